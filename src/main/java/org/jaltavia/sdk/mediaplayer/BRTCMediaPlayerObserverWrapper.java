/*
 * Adapts the core player's observer calls to the app-facing BRTCMediaPlayerListener. State and
 * reason arrive as integers and are turned into the listener's enums through their fromInt
 * methods, while play progress is passed through unchanged.
 */
package org.jaltavia.sdk.mediaplayer;

import org.jaltavia.webrtc.sdk.BRTCCoreMediaPlayer;

/** Hands the core player's state changes and progress to the app's listener, when one is set. */
public class BRTCMediaPlayerObserverWrapper implements BRTCCoreMediaPlayer.Observer {
    private volatile BRTCMediaPlayerListener externalListener;

    public void setExternalListener(BRTCMediaPlayerListener listener) {
        externalListener = listener;
    }

    @Override
    public void onPlayerStateChanged(int id, int state, int reason) {
        // The volatile field is read once into a local, so the null check and the call use the
        // same listener even if another thread replaces it in between.
        BRTCMediaPlayerListener listener = externalListener;
        if (listener != null) {
            // The message argument is always an empty string, as the core callback supplies none.
            listener.onPlayerStateChanged(id, BRTCMediaPlayerListener.BRTCMediaPlayerState.fromInt(state),
                    BRTCMediaPlayerListener.BRTCMediaPlayerReason.fromInt(reason), "");
        }
    }

    @Override
    public void onPlayProgress(int id, long currentMs, long durationMs) {
        BRTCMediaPlayerListener listener = externalListener;
        if (listener != null) {
            listener.onPlayProgress(id, currentMs, durationMs);
        }
    }
}
