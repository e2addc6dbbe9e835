/*
 * When invoked with an OutputSession that equals its controller's current session, marks the
 * listener's MediaRenderer as advancing its position and posts a PositionUpdateTask carrying the
 * stored delay to the renderer's event handler. A superseded session, a null listener reference or
 * a null handler leaves everything unchanged.
 */
package app.media;

import android.os.Handler;

public final class DelayedPostCallback implements support.ListenerEvent {
  public final long delay;

  public DelayedPostCallback(long delay) {
    this.delay = delay;
  }

  @Override
  public void invoke(Object hidedVideoPlayError) {
    OutputSession mVideoPlayController = (OutputSession) hidedVideoPlayError;
    OutputController it = mVideoPlayController.owner;
    if (!mVideoPlayController.equals(it.currentSession)) {
    } else {
      holder.Ref g = it.listenerRef;
      if (g == null) {
      } else {
        MediaRenderer f = (MediaRenderer) g.value;
        f.positionAdvancing = true;
        shared.DownloadTask2 parse = f.eventDispatcher;
        Handler mH = (Handler) parse.first;
        if (mH == null) {
        } else {
          mH.post(new PositionUpdateTask(parse, delay));
        }
      }
    }
  }
}
