/*
 * Forwards AudioTrack stream callbacks to the event listeners of the AudioOutputSink held in
 * owner.sink, sending each a WebViewPigeonHandler built with a fixed code. Data requests and
 * tear-down send the same code, and the end of presentation sends another.
 */
package app.media;

import android.media.AudioTrack;

import app.subtitle.TypedHolder;

import app.webview.WebViewPigeonHandler;

public final class AudioStreamEventListener extends AudioTrack.StreamEventCallback {
  /**
   * owner.sink must hold an AudioOutputSink whenever a callback fires, or the cast in that
   * callback throws ClassCastException.
   */
  public final TypedHolder owner;

  public AudioStreamEventListener(TypedHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onDataRequest(AudioTrack audioTrack, int size) {
    ((AudioOutputSink) owner.sink).eventListeners.sendEvent(-1, new WebViewPigeonHandler(9));
  }

  @Override
  public final void onPresentationEnded(AudioTrack audioTrack) {
    ((AudioOutputSink) owner.sink).eventListeners.sendEvent(-1, new WebViewPigeonHandler(10));
  }

  @Override
  public final void onTearDown(AudioTrack audioTrack) {
    ((AudioOutputSink) owner.sink).eventListeners.sendEvent(-1, new WebViewPigeonHandler(9));
  }
}
