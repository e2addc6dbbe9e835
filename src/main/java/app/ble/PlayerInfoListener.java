/*
 * Hides the given image view once the player reports that video rendering has started. Buffering
 * end is reported as handled, and every other info event is reported as unhandled.
 */
package app.ble;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final ImageView imageView;

    public PlayerInfoListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            return true;
        }
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            return false;
        }
        this.imageView.setVisibility(View.GONE);
        return false;
    }
}
