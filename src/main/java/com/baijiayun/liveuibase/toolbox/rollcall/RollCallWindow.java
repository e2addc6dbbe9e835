/*
 * Shows the roll-call window a student answers, and closes it through the router listener when the
 * user answers or when the presenter reports a timeout. It builds the themed content view, wires
 * up the answer button, and shows a countdown whose ticks the presenter pushes in. The presenter
 * must be set through setPresenter before the answer button is clicked, because confirmRollCall
 * calls it directly. Styling differs between portrait and landscape.
 */
package com.baijiayun.liveuibase.toolbox.rollcall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * @descrip 点名窗
 */
public class RollCallWindow extends BaseWindow implements RollCallDialogContract.View {

    private RollCallDialogContract.Presenter presenter;

    public RollCallWindow(Context container) {
        super(container);
        // init runs after the superclass constructor, so $ and context must already be ready for
        // the lookups it makes.
        init();
        allowTouch = true;
    }

    // Entry point used by the shared click listener for the answer button
    public static void onAnswerClick(RollCallWindow window, View view) {
        window.confirmRollCall(view);
    }

    public void init() {
        LPLogger.d("点名页面");
        $.id(R.id.tv_roll_call_answer).clicked(v -> onAnswerClick(this, v));
        // Portrait styles only the answer button, using the product color and 4dp corners, while
        // landscape gives the whole container the common window background instead.
        if (DisplayUtils.isPortrait(context)) {
            $.id(R.id.tv_roll_call_answer).background(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(UtilsKt.getDp(4))
                    .build());
        } else {
            $.id(R.id.tv_roll_call_container).background(ThemeDataUtil.getCommonWindowBg(context));
        }
    }

    private void confirmRollCall(View v) {
        presenter.rollCallConfirm();
        // Confirms with the presenter first, then asks the router to dismiss the window with the
        // same false flag used on timeout.
        routerListener.onDismissRollCall(false);
    }

    @Override
    public View onCreateView(Context context) {
        setNeedShowShadow(true);
        View contentView = View.inflate(context, R.layout.uibase_dialog_roll_call, null);
        // In portrait, the first two of the four corner radii are 20dp and the last two are 0,
        // while landscape uses the shared window background.
        if (DisplayUtils.isPortrait(context)) {
            contentView.setBackground(DrawableBuilderFactory.newBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                    .cornerRadii(UtilsKt.getDp(20), UtilsKt.getDp(20), 0, 0)
                    .build());
        } else {
            contentView.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        }

        return contentView;
    }

    @Override
    public void timeOutSoDismiss() {
        routerListener.onDismissRollCall(false);
    }

    @Override
    public void timerDown(int time) {
        // Skips the update while $ is null. For a time of 5, the tip shows the count-down string
        // formatted with "5".
        if ($ != null) {
            ((TextView) $.id(R.id.tv_roll_call_tip).view()).setText(getString(R.string.base_live_roll_call_count_down, String.valueOf(time)));
        }
    }

    @Override
    public void setPresenter(RollCallDialogContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
