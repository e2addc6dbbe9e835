/*
 * Shows a playback red-packet dialog with a 15-second countdown that starts in init and closes the
 * dialog when it runs out. Tapping the packet stops the countdown and requests the prize through
 * PlayerDataLoader, using the room, playback, user and token values from the arguments and
 * timeOffset formatted as HH:mm:ss. Either the result or an error swaps the packet view for a
 * detail view that shows the points, with 0 on error. showResult and prize stay on the instance,
 * so onConfigurationChanged can re-inflate the layout, call initView again and restore the same
 * view. onDestroyView disposes both subscriptions.
 */
package com.baijiayun.videoplayer.ui.playback.toolbox.redpacket;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baijiayun.bjyutils.TimeUtilsKt;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.bean.RedPacketBean;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentRedpacketBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RedPacketDialog extends BaseDialogFragment {
  /**
   * Countdown length in seconds. The timer takes exactly this many ticks, numbered 0 to 14.
   */
  private static final int DURATION = 15;
  public static final String ROOM_ID = "room_id";
  public static final String TIME_OFFSET = "time_offset";
  public static final String PLAYBACK_ID = "playback_id";
  public static final String USER_NUMBER = "user_number";
  public static final String USER_NAME = "user_name";
  public static final String TOKEN = "token";

  private BjyPbFragmentRedpacketBinding binding;
  private Disposable disposableOfTimer;
  private Disposable disposableOfResult;

  //抢红包成功后获取到的积分
  private boolean showResult;
  private int prize;

  private long timeOffset;
  private long playbackId;
  private long roomId;
  private String token;
  private String userNumber;
  private String userName;



  public RedPacketDialog() {

  }

  /**
   * Runs on every freshly inflated contentView, from init and after rotation, so the listeners and
   * the visible container are reapplied each time. If a request is still pending, the detail view
   * shows the current prize, which is 0, until applyResult updates it.
   */
  private void initView() {
    binding = BjyPbFragmentRedpacketBinding.bind(contentView);

    //更改背景色
    binding.countdownTv.setBackground(new DrawableBuilder().solidColor(0x33000000).cornerRadius(UtilsKt.getDp(14)).build());
    binding.assistantTv.setBackground(new DrawableBuilder().solidColor(0x1AFFFFFF).cornerRadius(UtilsKt.getDp(25)).build());
    binding.scoreBtn.setBackground(new DrawableBuilder().solidColor(0x4DFFFFFF).cornerRadius(UtilsKt.getDp(22)).build());

    //积分按钮关闭弹窗，点击红包打开
    binding.scoreBtn.setOnClickListener(v -> {
      dismissDialog(v);
    });
    binding.openIv.setOnClickListener(v -> {
      onOpenClicked(v);
    });
    if (showResult) {
      binding.containerRedpacket.setVisibility(View.GONE);
      binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
      binding.scoreTv.setText(String.valueOf(prize));
    } else {
      binding.containerRedpacket.setVisibility(View.VISIBLE);
      binding.containerRedpacketDetail.setVisibility(View.GONE);
    }
  }

  //点击打开红包
  private void onOpenClicked(View view) {
    //打开红包，直接关闭计时器
    RxUtils.dispose(disposableOfTimer);
    showResultView();
  }

  private void showResultView() {
    // Set before the request so that a rotation during the wait shows the detail view and not the
    // packet again.
    showResult = true;
    disposableOfResult = PlayerDataLoader.getInstance(contentView.getContext())
        .receiveRedPackage(playbackId, userNumber, userName, TimeUtilsKt.getDateFromSecond("HH:mm:ss", timeOffset), roomId, token).observeOn(AndroidSchedulers.mainThread())
        .subscribe(redPacketBean -> {
          applyResult(redPacketBean);
        }, throwable -> {
          applyError(throwable);
        });
  }

  private void applyResult(RedPacketBean redPacketBean) {
    binding.containerRedpacket.setVisibility(View.GONE);
    binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
    // Kept so that a re-inflated layout can show the same score.
    prize = redPacketBean.prize;
    binding.scoreTv.setText(String.valueOf(redPacketBean.prize));
  }

  private void applyError(Throwable throwable) {
    binding.containerRedpacket.setVisibility(View.GONE);
    binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
    // A failed request is shown as zero points and logged.
    prize = 0;
    binding.scoreTv.setText("0");
    LPLogger.e("redPacket error :"+throwable.getMessage());
  }
  //关闭弹窗
  private void dismissDialog(View view) {
    dismissAllowingStateLoss();
  }

  @Override
  public boolean isCanceledOnTouchOutside() {
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    getDialog().getWindow().setBackgroundDrawable(new DrawableBuilder().solidColor(Color.TRANSPARENT).build());
  }

  @Override
  public void setWindowParams(WindowManager.LayoutParams lp) {
    lp.dimAmount = 0.5f;
    lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

    if (hasWindowAnim()) {
      lp.windowAnimations = com.baijiayun.livebase.R.style.LiveBaseDialogAnim;
    }
    int screenWidth = DisplayUtils.getScreenWidthPixels(contextReference);
    int screenHeight = DisplayUtils.getScreenHeightPixels(contextReference);
    int min = Math.min(screenWidth, screenHeight);
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Portrait example at density 3 on a 1080 px short side: min(1080-210, 960) gives a width of
      // 870 px.
      lp.width = Math.min(min - UtilsKt.getDp(70), UtilsKt.getDp(320));
      lp.height = UtilsKt.getDp(450);
    }else {
      lp.width = UtilsKt.getDp(250);
      lp.height = Math.min(min - UtilsKt.getDp(40), UtilsKt.getDp(332));
    }
    //居中显示
    lp.gravity = Gravity.CENTER;
  }

  @Override
  public int getLayoutId() {
    return R.layout.bjy_pb_fragment_redpacket;
  }

  @Override
  public void init(Bundle savedInstanceState, Bundle arguments) {
    hideTitleBar();
    if (arguments != null) {
      // Missing keys fall back to 0 for the longs and null for the strings.
      roomId = arguments.getLong(ROOM_ID);
      token = arguments.getString(TOKEN);
      timeOffset = arguments.getLong(TIME_OFFSET);
      userNumber = arguments.getString(USER_NUMBER);
      userName = arguments.getString(USER_NAME);
      playbackId = arguments.getLong(PLAYBACK_ID);
    }
    initView();
    //显示初始倒计时
    binding.countdownTv.setText(getString(R.string.bjy_pb_countdown, DURATION));
    //启动定时器
    disposableOfTimer = Observable.interval(1, TimeUnit.SECONDS)
        .take(DURATION)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(aLong -> isAdded())
        .subscribe(aLong -> {
          updateCountdown(aLong);
        });
  }

  /**
   * 更新剩余时间
   */
  private void updateCountdown(Long aLong) {
    // Tick 0 shows 14 and tick 14 shows 0, and that last tick dismisses the dialog.
    binding.countdownTv.setText(getString(R.string.bjy_pb_countdown, DURATION - 1 - aLong));
    if (aLong + 1 == DURATION) {
      //关闭弹窗
      dismissAllowingStateLoss();
    }
  }

  //旋转屏幕时重新加载布局
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The old view is dropped, which is why initView must rebind binding to the new contentView.
    baseContent.removeAllViews();
    contentView = View.inflate(baseContent.getContext(), getLayoutId(), null);
    baseContent.addView(contentView);
    initView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //销毁页面需要移除对应的计时器
    RxUtils.dispose(disposableOfTimer);
    RxUtils.dispose(disposableOfResult);
  }
}
