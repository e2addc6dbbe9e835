/*
 * Receives playback lifecycle and progress events, each tied to the CastBean being played. Info
 * events come in two overloads, one with an int extra and one with a String extra.
 */
package app.zenleren.callback;

import com.hpplay.sdk.source.bean.CastBean;

public interface DownloadErrorHandler {

  void onLoading(CastBean playerBean);

  void onStart(CastBean playerBean);

  void onSeekComplete(CastBean playerBean, int position);

  void onPositionUpdate(CastBean playerBean, long position, long duration);

  void onVolumeChanged(CastBean playerBean, float volume);

  void onCompletion(CastBean playerBean, int duration);

  void onError(CastBean playerBean, int code, int extra);

  void onInfo(CastBean playerBean, int type, int extra);

  void onInfo(CastBean playerBean, int what, String extra);

  void onPause(CastBean playerBean);

  void onStop(CastBean playerBean);
}
