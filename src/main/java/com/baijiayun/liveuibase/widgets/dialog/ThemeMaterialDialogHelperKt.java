/*
 * Shows a confirm and cancel dialog for switching between a group room and the parent room, themed
 * with the product color. Its message depends on the room's current state. Confirming runs the
 * caller's callback and then closes the dialog, while cancel only closes it.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeMaterialDialogHelperKt {
    public static void onClassSwitchConfirmed(Function0<Unit> result, MaterialDialog dialog, DialogAction which) {
        confirmClassSwitch(result, dialog, which);
    }

    /**
     * When isAllInParentRoom() is true the message uses the group-room prompt, otherwise the
     * parent-room prompt. Only a positive handler is registered, so the callback runs only on
     * confirm.
     */
    public static final void showClassSwitchDialog(Context context, RouterViewModel routerViewModel, Function0<Unit> result) {
        (new ThemeMaterialDialogBuilder(context)).title("")
                .content(routerViewModel.getLiveRoom().isAllInParentRoom() ?
                        R.string.bjy_live_switch_group_room_yes_or_no : R.string.bjy_live_switch_parent_room_yes_or_no)
                .positiveText(R.string.base_live_confirm).negativeText(R.string.base_live_cancel)
                .widgetColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .positiveColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .negativeColor(context.getColor(R.color.base_warning_color))
                .onPositive((dialog, which) -> onClassSwitchConfirmed(result, dialog, which)).show();
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private static final void confirmClassSwitch(Function0<Unit> result, MaterialDialog dialog, DialogAction which) {
        result.invoke();
        dialog.dismiss();
    }
}
