/*
 * Player abstraction that SdkManager drives. It connects with app credentials and a bind callback,
 * accepts cast, browse and result listeners, and takes commands, audio frames and mute state.
 * invoke and sendCommand take untyped varargs, so their meaning depends on the implementation.
 */
package app.zenleren.callback;

import android.content.Context;

import callback.StateCallback;

import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialogCallback;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;

import request.RequestContext;

public interface PlayerApi {

  void setPlayerInfo(LelinkPlayerInfo info);

  void setCallback(StateCallback callback);

  void parseQrCode(String qrCode, ScreenMirrorDialogCallback listener);

  void parsePinCode(String pinCode, ScreenMirrorDialogCallback listener);

  Object invoke(Object... objects);

  void connect(Context context, String appId, String appSecret, RequestContext bindCallback);

  void disconnect();

  void sendCommand(int what, Object... objects);

  void pushAudio(byte[] bytes, AudioFrameBean bean);

  void setCastListener(DownloadErrorHandler listener);

  void setBrowseListener(BrowseListener listener);

  void setResultProvider(ResultProvider listener);

    void setMuted(boolean mute, boolean isLava);
}
