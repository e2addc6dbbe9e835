/*
 * Forwards platform and library callbacks to static handler methods, with each instance holding a
 * numeric kind and a target object. `accept` and the dialog `onClick` switch on kind to pick the
 * handler. Every other callback ignores kind and always calls one fixed handler. All casts are
 * unchecked, so a kind, target or argument of the wrong type fails with ClassCastException only
 * when the callback fires. Any throwable raised inside `accept`, checked ones included, reaches
 * the caller unwrapped.
 */
package app.media.buffer;

import emitters.EmitterImpl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baijia.bjydialog.DialogAction;
import com.baijia.bjydialog.MaterialDialog;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.bjyrtcengine.BRTCAdapter;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.flutter.bjy_playbackui_flutter.BJYPlaybackUIFlutterPlugin;
import com.baijiayun.flutter.bjy_playbackui_flutter.DownloadModuleKt;
import com.baijiayun.live.ui.pptpanel.pptmanage.PPTManageWindow;
import com.baijiayun.live.ui.pptpanel.pptmanage.PPTManageWindow$initCourseWareViewListener$1;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport;
import com.baijiayun.liveuibase.announcement.AnnouncementPresenter;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendPresenter;
import com.baijiayun.liveuibase.chat.privatechat.ChatUserAdapter;
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersDialogFragment;
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersPresenter;
import com.baijiayun.liveuibase.listeners.LPRoomListener;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketFragment;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPresenter;
import com.baijiayun.liveuibase.toolbox.redpacket.widget.MoveModel;
import com.baijiayun.liveuibase.toolbox.redpacket.widget.TransparentSurfaceView;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallDialogPresenter;
import com.baijiayun.liveuibase.toolbox.zxyb.WritingBoardWrapper;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;
import com.baijiayun.liveuibase.widgets.courseware.HomeworkSaveUtil;
import com.baijiayun.liveuibase.widgets.dialog.LPShareDialog;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.ppt.animppt.LPAnimPPTPresenter;
import com.baijiayun.playback.ppt.animppt.LPAnimPPTView;
import com.baijiayun.videoplayer.BJYVideoPlayerImpl;
import com.baijiayun.videoplayer.b0_2;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.x0_2;

import java.util.List;

import reactive.Emitter;
import reactive.OnSubscribe;

import org.jaltavia.webrtc.sdk.audio.VolumeChangeObserver;

import functions.Predicate;

// Routes each callback to the handler selected by kind, passing target along.
public final class ActionDispatcher
    implements functions.Consumer2,
        OnSubscribe,
        VolumeChangeObserver.VolumeChangeListener,
        BJYRtcEngine.BJYVideoCanvas.onVideoRenderModeChangedListener,
        Predicate,
        CallbackManager.OnRoomDismissedListener,
        MaterialDialog.SingleButtonCallback,
        ChatUserAdapter.ItemClickListener,
        TransparentSurfaceView.OnClickRedPacketListener,
        LPRecyclerItemClickSupport.OnItemClickListener {
  /**
   * Only `accept` and the dialog `onClick` read this, and any unlisted value falls to their
   * default branch; `BufferPipeline` builds kind 0 solely so the instance carries a reference back
   * to it.
   */
  public final int kind;
  /**
   * The required type depends on the kind and on which callback fires; it is cast at call time,
   * never at construction.
   */
  public final Object target;

  /**
   * Stores both values without checking that the kind and target match.
   */
  public ActionDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void accept(Object obj) {
    // The try block lets a checked exception from any handler leave `accept` through `sneakyThrow`
    // without being wrapped.
    try {
      switch (kind) {
        case 1:
          LPAnimPPTPresenter.a((LPAnimPPTPresenter) target, (LPResRoomDocListModel) obj);
          return;
        case 2:
          LPAnimPPTView.n((LPAnimPPTView) target, (Long) obj);
          return;
        case 3:
          BJYVideoPlayerImpl.a((OnVideoQuizListUpdateListener) target, (VideoQuizListModel) obj);
          return;
        case 4:
          b0_2.c((b0_2) target, (List) obj);
          return;
        // Kinds 10 and 12 take the same target type but reach different `DownloadModuleKt`
        // methods, so the number alone decides which runs.
        case 10:
          DownloadModuleKt.e((com.baijiayun.flutter.bjy_playbackui_flutter.c_2) target, obj);
          return;
        case 11:
          DownloadModuleKt.g((com.baijiayun.flutter.bjy_playbackui_flutter.d_2) target, obj);
          return;
        case 12:
          DownloadModuleKt.b((com.baijiayun.flutter.bjy_playbackui_flutter.c_2) target, obj);
          return;
        case 13:
          DownloadModuleKt.d((com.baijiayun.flutter.bjy_playbackui_flutter.e_2) target, obj);
          return;
        case 15:
          LPKVOSubject.a(
              (LPKVOSubject) target, (LPKVOSubject.OnParameterChangedListener) obj);
          return;
        case 16:
          AnnouncementPresenter.a((AnnouncementPresenter) target, (IAnnouncementModel) obj);
          return;
        case 17:
          MessageSendPresenter.b((MessageSendPresenter) target, (List) obj);
          return;
        case 19:
          ChatUsersPresenter.a((ChatUsersPresenter) target, (List) obj);
          return;
        case 23:
          // Here the target is a `MoveModel` rather than a presenter, and the argument must be a
          // Throwable.
          RedPacketPresenter.i((MoveModel) target, (Throwable) obj);
          return;
        case 24:
          TransparentSurfaceView.a((TransparentSurfaceView) target, (Long) obj);
          return;
        case 25:
          RollCallDialogPresenter.a((RollCallDialogPresenter) target, (Long) obj);
          return;
        case 26:
          WritingBoardWrapper.i((WritingBoardWrapper) target, (Boolean) obj);
          return;
        case 27:
          ChatMessageView.b((ChatMessageView) target, (Long) obj);
          return;
        // Covers 0, 5 to 9, 14, 18, 20 to 22 and anything above 27, so a dispatcher built for the
        // dialog kinds 14 or 20 would land here if used as a consumer.
        default:
          HomeworkSaveUtil.a((HomeworkSaveUtil) target, obj);
          return;
      }
    } catch (Throwable thrown) {
      // The `throw` is needed only so the compiler accepts the branch; `sneakyThrow` itself never
      // returns.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to T is erased at runtime, so the original throwable is thrown as is, and because T
   * is inferred as RuntimeException at the call site, `accept` needs no throws clause.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Ignores kind, so every instance used as this interface must hold a `DownloadManager`.
   */
  @Override
  public Object apply(Object obj) {
    return DownloadManager.d((DownloadManager) target, (DownloadModel) obj);
  }

  @Override
  public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    // Only 14 and 20 are distinguished; every other kind goes to `LotteryFragment`.
    switch (kind) {
      case 14:
        PPTManageWindow$initCourseWareViewListener$1.c(
            (PPTManageWindow) target, materialDialog, dialogAction);
        return;
      case 20:
        com.baijiayun.liveuibase.listeners.CallbackManager.a(
            (LPRoomListener.LPRoomExitCallback) target, materialDialog, dialogAction);
        return;
      default:
        LotteryFragment.u((LotteryFragment) target, materialDialog, dialogAction);
        return;
    }
  }

  /**
   * Ignores kind and passes the clicked position, user and view straight to the dialog fragment.
   */
  @Override
  public void onItemClick(int position, IUserModel userModel, View view) {
    ChatUsersDialogFragment.f((ChatUsersDialogFragment) target, position, userModel, view);
  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View view) {
    LPShareDialog.j((LPShareDialog) target, recyclerView, position, view);
  }

  @Override
  public void onRenderModeChanged(
      BJYRtcEngine.BJYVideoCanvas canvas, BJYRtcCommon.BJYRtcRenderMode renderMode) {
    // Ignores kind; the target must be the `BRTCAdapter` that owns the canvas listener.
    BRTCAdapter.a((BRTCAdapter) target, canvas, renderMode);
  }

  @Override
  public void onRoomDismissed() {
    // Ignores kind; the target must be the plugin instance.
    BJYPlaybackUIFlutterPlugin.f((BJYPlaybackUIFlutterPlugin) target);
  }

  @Override
  public void onVolumeChanged(int streamType, int volume, int maxVolume) {
    // Ignores kind and forwards all three volume values unchanged.
    JavaAudioDeviceModule.a((JavaAudioDeviceModule) target, streamType, volume, maxVolume);
  }

  @Override
  public void subscribe(Emitter emitter) {
    // The emitter must be an `EmitterImpl`; any other Emitter implementation fails the cast when
    // subscription starts.
    x0_2.a((x0_2) target, (EmitterImpl) emitter);
  }

  @Override
  public void onClick(MoveModel moveModel) {
    // Ignores kind; the target must be the `RedPacketFragment` that handles the clicked packet.
    RedPacketFragment.p((RedPacketFragment) target, moveModel);
  }
}
