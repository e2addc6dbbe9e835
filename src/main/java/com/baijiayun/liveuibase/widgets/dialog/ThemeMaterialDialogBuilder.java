/*
 * Builds MaterialDialogs coloured from the room theme's attributes. The colours are set in the
 * constructor, so any colour a caller sets later on the builder replaces them.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

/**
 * MaterialDialog.Builder in the room theme's colours (ThemeDataUtil, so theme overrides apply);
 * callers may still set their own button colours.
 */
public class ThemeMaterialDialogBuilder extends MaterialDialog.Builder {

    public ThemeMaterialDialogBuilder(Context context) {
        super(context);
        backgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color));
        // The title and the content share the main text colour.
        titleColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        contentColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        // The confirm button takes the theme's product colour, and the cancel button its own
        // dialog colour.
        positiveColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color));
        negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color));
    }
}
