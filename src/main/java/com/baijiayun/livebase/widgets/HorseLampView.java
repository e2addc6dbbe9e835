/*
 * Shows LPHorseLamp text inside the view, either rolling one or two lines from right to left or
 * blinking them at random spots. startHorseLamp stores the lamp, and startMarqueeTape tears down
 * the previous run and starts the chosen mode; size changes rerun it through a posted
 * restartMarqueeTape. In roll mode the loop runs through HorseLampCallback: each finished
 * animation pushes a value into an emitter, which after a delay calls showMarqueeRoll or
 * showSecondMarqueeRoll to roll again. Blink mode instead uses an interval subscription that moves
 * a fixed TextView on the main thread.
 */
package com.baijiayun.livebase.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.AutoSizeableTextView;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.models.LPHorseLamp;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HorseLampView extends RelativeLayout {
    /**
     * Shared source of the random top and left margins, so each roll or blink lands at a new spot.
     */
    private final Random random = new Random();
    private LPHorseLamp horseLamp;
    /**
     * Blink-mode text views for the first and second line, kept so the next startMarqueeTape can
     * remove them.
     */
    private TextView textViewBlink;
    private TextView textViewBlinkDouble;
    /**
     * Subscriptions for the first and second line in either mode; both are disposed on restart and
     * on detach.
     */
    private Disposable disposeOfMarqueeDouble;
    private Disposable disposeOfMarquee;
    /**
     * Current roll animators of the first and second line, cancelled on restart and on detach.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimatorDouble;
    /**
     * Emitters set by HorseLampCallback when the roll streams are subscribed; onNext on them
     * schedules the next roll after that stream's delay.
     */
    ObservableEmitter marqueeEmitter;
    ObservableEmitter secondMarqueeEmitter;

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //更新跑马灯宽度
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the restart until after the current layout pass, so the width, height and
        // measured size used for margins and distances already hold the new size.
        post(this::restartMarqueeTape);
    }


    /**
     * cancel fires onAnimationEnd on the listeners, which removes the rolling text view; the
     * listeners are cleared afterwards so the old animator calls nothing more.
     */
    private void cancelMarqueeTapeAnimation() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }
        if (objectAnimatorDouble != null) {
            objectAnimatorDouble.cancel();
            objectAnimatorDouble.removeAllListeners();
        }
    }


    /**
     * A null lamp is stored but starts nothing, and restartMarqueeTape then does nothing either; a
     * run already in progress is left as is.
     */
    public void startHorseLamp(LPHorseLamp horseLamp) {
        this.horseLamp = horseLamp;
        if (horseLamp != null) {
            startMarqueeTape();
        }
    }

    /**
     * Builds and adds a text view just off the right edge, aligned to the parent end with a right
     * margin of minus its width, at a random top inside its band. Opacities from 0 to 1 are scaled
     * to an alpha byte, e.g. 0.5 gives Math.round(127.5) = 128; Color.parseColor throws
     * IllegalArgumentException on an unparsable color.
     */
    private TextView getTextView(LPHorseLamp marquee, boolean secondTextView) {
        TextView textView = new TextView(getContext());
        textView.setText(marquee.value);
        textView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(marquee.color), Math.round(marquee.opacity * 255)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, marquee.fontSize);
        textView.setSingleLine();
        textView.setPadding(20, 10, 20, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(marquee.backgroundColor), Math.round(marquee.backgroundOpacity * 255)));
        boolean bold = (marquee.fontBold == 1);
        textView.getPaint().setFakeBoldText(bold);

        // Measures the view before layout; index 0 is used as the width and index 1 as the height.
        int[] size = DisplayUtils.getUnDisplayViewSize(textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 滚动高度
        // 1. 文字高度 >= 容器高度，显示容器高度，起始位置为0
        // 2.文字高度 < 容器高度，显示文字高度，垂直方向随机位置
        // 单条滚动时，高度设置为容器高度，双条滚动同理
        int halfContainerHeight = getHeight() / 2;
        // With one line the band is the whole height; any other count splits it into two halves,
        // and the second line uses the lower one.
        if (marquee.count == 1) { // 当滚动条数为 1 的时候
            if (size[1] >= getHeight()) { // 当自身的高度大于父容器的高度
                textView.setHeight(getHeight());
                size[1] = getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                } else if (textView instanceof AutoSizeableTextView) {
                    ((AutoSizeableTextView) textView).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }
                layoutParams.topMargin = 0;
            } else {
                // Random top within the free space: for height 400 and text height 60,
                // nextInt(340) gives 0 to 339. This branch runs only when the text is shorter, so
                // the bound is positive.
                layoutParams.topMargin = random.nextInt(Math.abs(getHeight() - size[1]));
            }
        } else {// double
            if (size[1] >= halfContainerHeight) {
                textView.setHeight(halfContainerHeight);
                size[1] = halfContainerHeight;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                } else if (textView instanceof AutoSizeableTextView) {
                    ((AutoSizeableTextView) textView).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }
                layoutParams.topMargin = secondTextView ? halfContainerHeight : 0;
            } else {
                layoutParams.topMargin = random.nextInt(Math.abs(halfContainerHeight - size[1])) + (secondTextView ? halfContainerHeight : 0);
            }
        }

        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.rightMargin = -size[0];
        addView(textView, layoutParams);
        return textView;
    }

    /**
     * Runs on the main thread when the first stream's delayed value arrives; the value becomes the
     * second-line flag, and the view only ever emits false.
     */
    void showMarqueeRoll(Boolean bo) {
        showMarqueeTapeRoll(horseLamp, bo);
    }

    /**
     * Always rolls the second line; the emitted value is not used.
     */
    void showSecondMarqueeRoll(Boolean bo) {
        showMarqueeTapeRoll(horseLamp, true);
    }

    /**
     * The distance is text width plus container width, so the text travels from just off the right
     * edge to just off the left. Speed is about 30 pixels per second in whole seconds: 300 + 900 =
     * 1200 pixels gives 40 s, and under 30 pixels gives a zero duration.
     */
    private void showMarqueeTapeRoll(LPHorseLamp marquee, boolean secondTextView) {
        TextView textView = getTextView(marquee, secondTextView);
        int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        int x = unDisplayViewSize[0] + getMeasuredWidth();
        int duration = x / 30;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationX", -x);
        objectAnimator.setDuration(duration * 1000L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // On end the view is removed and the loop continues: with one line the first stream is
        // fed, so the line rolls again after displayRollDuration seconds; with two, only the
        // second line's end feeds it, so the pair restarts once the second line is done.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                HorseLampView.this.removeView(textView);
                if (marquee.count == 1) {
                    marqueeEmitter.onNext(false);
                } else {
                  if (secondTextView) {
                    marqueeEmitter.onNext(false);
                  }
                }
            }
        });
        objectAnimator.start();
        if (secondTextView) {
            objectAnimatorDouble = objectAnimator;
        } else {
            this.objectAnimator = objectAnimator;
            if (marquee.count == 2) {
                secondMarqueeEmitter.onNext(false);
            }
        }
    }

    /**
     * Adds one blink text view and returns the subscription that moves it; viewHeight is the band
     * height, the whole view for one line or half for two, and the second line's band starts at
     * viewHeight.
     */
    private Disposable startMarqueeBlinkAnimator(LPHorseLamp marquee, int viewHeight, boolean secondTextView) {
        TextView textView = getTextView(marquee, secondTextView);
        int[] size = DisplayUtils.getUnDisplayViewSize(textView);
        // 设置文字左右移动的距离
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (secondTextView) {
            textViewBlinkDouble = textView;
        } else {
            textViewBlink = textView;
        }
      // The first tick comes at once, then one every displayBlinkDuration seconds; each tick sets
      // layout params without the parent-end rule, so the position comes from the left and top
      // margins only.
      return Observable.interval(0, marquee.displayBlinkDuration, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(aLong -> {
            int startTop;
            if (secondTextView) {
              startTop = viewHeight;
            } else {
              startTop = 0;
            }
            // 文字高度不小于容器高度时从起始位置显示，否则垂直方向随机位置
            if (size[1] >= viewHeight) {
              layoutParams.topMargin = startTop;
            } else {
              layoutParams.topMargin = random.nextInt(Math.abs(viewHeight - size[1])) + startTop;
            }

            if (getMeasuredWidth() <= size[0]) {
              // When the text is at least as wide as the view, the left margin is drawn around a
              // quarter of the text width: for width 400, r from nextInt runs 0 to 399, -r/4*3
              // runs 0 down to -297, and adding 100 gives 100 down to -197.
              layoutParams.leftMargin = -random.nextInt(Math.abs(size[0])) / 4 * 3 + size[0] / 4;
            } else {
              // Otherwise the text fits, and its left edge lands anywhere from 0 up to just before
              // the leftover width.
              layoutParams.leftMargin = random.nextInt(Math.abs(getWidth() - size[0]));
            }
            textView.setLayoutParams(layoutParams);
            textView.invalidate();
          });

    }

    /**
     * Old blink views and subscriptions are cleared first, so a restart does not stack a new run
     * on the old one.
     */
    private void startMarqueeTape() {
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
        if (textViewBlink != null) {
            removeView(textViewBlink);
        }
        if (textViewBlinkDouble != null) {
            removeView(textViewBlinkDouble);
        }
        // Any displayMode other than roll is treated as blink.
        if ("roll".equals(horseLamp.displayMode)) { // 滚动
            cancelMarqueeTapeAnimation();
            // Observable.create runs the source's subscribe during subscribe, so both emitters are
            // stored before the first roll below, which relies on them; the first stream's values
            // arrive displayRollDuration seconds later on the main thread.
            disposeOfMarquee = Observable.create(new HorseLampCallback(this, 0))
              .delay(horseLamp.displayRollDuration, TimeUnit.SECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new HorseLampCallback(this, 1));

            if (horseLamp.count == 2) { // 双条滚动
                disposeOfMarqueeDouble = Observable.create(new HorseLampCallback(this, 2))
                  .delay(2, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HorseLampCallback(this, 3));
            }
            // Starts the loop directly; later rolls come only through the emitters.
            showMarqueeTapeRoll(horseLamp, false);
        } else { // 闪现
            if (textViewBlink != null) {
                removeView(textViewBlink);
            }
            // Measured height at start time; with two lines each gets half, e.g. 400 gives bands 0
            // to 199 and 200 to 399.
            final int height = getMeasuredHeight();
            if (horseLamp.count == 1) {
              disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, height, false);
            } else { // double
                if (textViewBlinkDouble != null) {
                    removeView(textViewBlinkDouble);
                }
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, height / 2, false);
                disposeOfMarqueeDouble = startMarqueeBlinkAnimator(horseLamp, height / 2, true);
            }
        }
    }

    /**
     * Stops the animations and subscriptions, so no ticks or delayed rolls touch the view after it
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelMarqueeTapeAnimation();
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
    }

    public HorseLampView(Context context) {
        this(context, null);
    }

    public HorseLampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

  void setMarqueeEmitter(ObservableEmitter marqueeEmitter) {
    this.marqueeEmitter = marqueeEmitter;
  }

  void setSecondMarqueeEmitter(ObservableEmitter secondMarqueeEmitter) {
    this.secondMarqueeEmitter = secondMarqueeEmitter;
  }

  /**
   * Posted from onSizeChanged; does nothing until a lamp has been set.
   */
  void restartMarqueeTape() {
    if (horseLamp != null) {
      startMarqueeTape();
    }
  }
}
