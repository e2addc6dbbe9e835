/*
 * Resolves UI colors and rounded drawables from the current Android theme, with a process-wide
 * override map that can replace theme colors. initThemeConfig fills that static map from a
 * CustomColor, keyed by theme attribute id. getColorFromThemeConfigByAttrId checks the map first
 * and falls back to the theme, and the ColorStateList and drawable helpers here build on that
 * lookup. clearConfig empties the map, so later lookups return plain theme values until
 * initThemeConfig runs again. The map is a shared static HashMap with no synchronization.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.CustomColor;

import java.util.HashMap;
import java.util.Map;

public class ThemeDataUtil {
    /**
     * Null until initThemeConfig first runs with a non-null CustomColor; after that the same
     * instance is cleared and refilled, never reset to null. Keys are theme attribute ids, values
     * parsed ARGB ints.
     */
    private static HashMap<Integer, Integer> themeConfig;

    public static void clearConfig(){
        // Before the first init there is nothing to clear; afterwards the map object survives, so
        // getThemeConfig returns an empty map rather than null.
        if (themeConfig != null) {
            themeConfig.clear();
        }
    }

    /**
     * 获取主题的配置颜色
     */
    public static int getColorByAttributeId(Context context, int colorAttributeId) {
        TypedValue typedValue = new TypedValue();

        try {
            // A missing attribute does not throw: resolveAttribute returns false and data stays 0,
            // which is fully transparent. The catch covers thrown exceptions such as a null
            // context.
            context.getTheme().resolveAttribute(colorAttributeId, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            LPLogger.e("颜色没找到！" + colorAttributeId);
            return 0;
        }
    }

    public static int getResIdByAttributeId(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        // resourceId stays 0 when the attribute is missing or holds an inline value instead of a
        // resource reference; getColorFromThemConfigByColorId compares this id against color
        // resource ids.
        return typedValue.resourceId;
    }

    /**
     * 获取主题颜色，优先从配置中拿取
     */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        // The theme color is resolved even when an override exists, so a failed theme lookup is
        // still logged before the override wins.
        int sourceColor = getColorByAttributeId(context, attrId);
        if (themeConfig != null) {
            Integer integer = themeConfig.get(attrId);
            if (integer != null) {
                return integer;
            }
        }
        return sourceColor;
    }

    /**
     * 带透明度的颜色
     */
    public static int getColorFromThemeConfigByAttrIdWithAlpha(Context context, int attrId, float alpha) {
        int color = getColorFromThemeConfigByAttrId(context, attrId);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // alpha is clamped to [0, 1] and rounded to the nearest step of 255, e.g. 0.5f gives
        // (int)(127.5 + 0.5) = 128. The source color's own alpha is dropped, so an E6 override
        // ends with the requested alpha.
        int alpha1 = (int) (Math.max(0, Math.min(1, alpha)) * 255 + 0.5f);
        return Color.argb(alpha1, red, green, blue);
    }

    /**
     * 获取配置颜色
     */
    public static int getColorFromThemConfigByColorId(Context context, int colorId) {
        // With no config there is nothing to match, and an invalid colorId throws from getColor
        // here instead of taking the logged red fallback below.
        if (themeConfig == null) {
            return context.getColor(colorId);
        }

        // Reverse lookup: for each overridden attribute it asks the theme which resource that
        // attribute points to, and returns the override when that resource is colorId. HashMap
        // order is unspecified, so if two attributes point to the same resource either override
        // may win.
        for (Map.Entry<Integer, Integer> entry : themeConfig.entrySet()) {
            // Null keys or values become 0; attribute 0 resolves to no resource id.
            int attrId = entry.getKey() == null ? 0 : entry.getKey();
            int color = entry.getValue() == null ? 0 : entry.getValue();

            if (colorId == getResIdByAttributeId(context, attrId)) {
                return color;
            }
        }

        try {
            return context.getColor(colorId);
        } catch (Exception exception) {
            LPLogger.e("(" + colorId + ") 不是 color res id");
            exception.printStackTrace();
            // A non-color id returns opaque red instead of propagating the exception.
            return Color.RED;
        }
    }

    public static ColorStateList getColorEnableWhite2NegativeText(Context context) {
        if (context == null) {
            // A null context gets a list with no state specs instead of an exception; the four
            // getColor helpers below use the same guard.
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        // ColorStateList picks the first spec that matches and pairs colors with specs by index,
        // so the enabled entry must come before its negation.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                context.getColor(R.color.base_white),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color)};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getColorCheckWhite2MainText(Context context) {
        if (context == null) {
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                context.getColor(R.color.base_white),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getColorSelectMainText2Warning(Context context) {
        if (context == null) {
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                context.getColor(R.color.base_warning_color),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getColorSelectProduct2MainText(Context context) {
        if (context == null) {
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getColorSelectWhite2MainText(Context context) {
        if (context == null) {
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                context.getColor(R.color.base_white),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getColorEnableProduct2NegativeBG(Context context) {
        if (context == null) {
            return new ColorStateList(new int[][]{}, new int[]{Color.TRANSPARENT});
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color),
                getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)};

        return new ColorStateList(states, colors);
    }

    /**
     * 自定义颜色的圆角背景
     */
    public static Drawable getCustomLabelBg(Context context, int color) {
        if (context == null) {
            // Returns null instead of a drawable when there is no context; every drawable helper
            // except the two-argument getBiggerHalfCornerWindowBg does this, so callers must
            // handle null.
            return null;
        }

        // The caller's color is used as given, without consulting the override map.
        return new DrawableBuilder()
            .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .solidColor(color)
            .build();
    }

    /**
     * 页面的逻辑容器
     */
    public static Drawable getCommonWindowBg(Context context) {
        if (context == null) {
            return null;
        }

        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }


    public static Drawable getDrawableProductButtonBg(Context context) {
        if (context == null) {
            return null;
        }

        return new DrawableBuilder().solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    public static Drawable getDrawableNegativeButtonBg(Context context) {
        if (context == null) {
            return null;
        }

        return new DrawableBuilder().solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /**
     * 页面的逻辑容器浅色边框
     */
    public static Drawable getCommonWindowBgWithBorder(Context context) {
        if (context == null) {
            return null;
        }

        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(1)
                .strokeColor(context.getColor(R.color.base_bg_stroke))
                .build();
    }

    /**
     * 弹框的逻辑容器
     */
    public static Drawable getPopWindowBg(Context context) {
        if (context == null) {
            return null;
        }

        // Same window color as getCommonWindowBgWithBorder but with the bigger radius, built
        // through the factory.
        return DrawableBuilderFactory.newBuilder().solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius))
                .strokeWidth(1)
                .strokeColor(context.getColor(R.color.base_bg_stroke))
                .build();
    }

    /**
     * 可用态为主题色、不可用态为取消按钮背景色的圆角背景
     */
    public static Drawable getEnableProductBgWithCorner(Context context) {
        if (context == null) {
            return null;
        }

        // The fill is a state list, so it switches between the product color and the negative
        // background as the view's enabled state changes.
        return new DrawableBuilder().solidColorStateList(getColorEnableProduct2NegativeBG(context))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /**
     * 用户角标背景
     */
    public static Drawable getUserTagBg(Context context) {
        if (context == null) {
            return null;
        }

        // Only corners and stroke are set; the stroke follows the product color override, and its
        // width is 1 dp converted to pixels by getDp.
        return new DrawableBuilder()
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .strokeWidth(UtilsKt.getDp(1))
                .build();
    }

    public static Drawable getBiggerHalfCornerWindowBg(Context context) {
        if (context == null) {
            return null;
        }

        // The first two radii get the bigger radius and the last two are 0.
        return DrawableBuilderFactory.newBuilder().solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius),
                        context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius),
                        0, 0
                )
                .build();
    }

    // The first corner is always rounded; the flag picks whether the second or the fourth one is rounded too.
    public static Drawable getBiggerHalfCornerWindowBg(Context context, boolean startUpper) {
        int radius, secondCorner, fourthCorner;
        // Both branches read the same radius; the flag only moves the second rounded corner. For
        // example, startUpper true gives (r, 0, 0, r) and false gives (r, r, 0, 0). Unlike the
        // one-argument overload there is no null check, so a null context throws
        // NullPointerException.
        if (startUpper) {
            radius = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius);
            fourthCorner = radius;
            secondCorner = 0;
        } else {
            radius = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius);
            secondCorner = radius;
            fourthCorner = 0;
        }

        return DrawableBuilderFactory.newBuilder().solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(radius, secondCorner, 0, fourthCorner)
                .build();
    }

    public static HashMap<Integer, Integer> getThemeConfig() {
        // Returns the live map, not a copy, and null before the first init.
        return themeConfig;
    }

    public static void initThemeConfig(CustomColor customColor) {
        // A null CustomColor leaves any earlier config in place.
        if (customColor == null) {
            return;
        }
        // Clearing the existing map means no entry from a previous init survives this one.
        if (themeConfig == null) {
            themeConfig = new HashMap<>();
        } else {
            themeConfig.clear();
        }
        // The product color is a fixed value, not taken from customColor.
        putColor2ThemeConfig(R.attr.base_theme_live_product_color, "#1e5eff");
        putColor2ThemeConfig(R.attr.base_theme_window_bg_color, customColor.windowBgColor);
        // Inserts an E6 alpha byte after each '#', e.g. "#112233" becomes "#E6112233" (alpha 230
        // of 255). windowBgColor must be in six-digit form, since "#FF112233" would become ten
        // digits and parseColor would reject it; a null windowBgColor leaves it null. Note that
        // this writes back into customColor.
        customColor.brandContainerColor = customColor.windowBgColor == null ? null : customColor.windowBgColor.replace("#", "#E6");
        putColor2ThemeConfig(R.attr.base_theme_brand_container_color, customColor.brandContainerColor);
        putColor2ThemeConfig(R.attr.base_theme_room_bg_color, customColor.roomBgColor);
        putColor2ThemeConfig(R.attr.base_theme_blackboard_color, customColor.blackboardColor);
        putColor2ThemeConfig(R.attr.base_theme_bottom_menu_text_color, customColor.bottomMenuTextColor);
        putColor2ThemeConfig(R.attr.base_theme_window_main_text_color, customColor.mainTextColor);
        putColor2ThemeConfig(R.attr.base_theme_window_assistant_text_color, customColor.assistantTextColor);
        putColor2ThemeConfig(R.attr.base_theme_dialog_negative_bg_color, customColor.negativeBgColor);
        putColor2ThemeConfig(R.attr.base_theme_dialog_negative_text_color, customColor.negativeTextColor);
        putColor2ThemeConfig(R.attr.base_theme_dialog_positive_text_color, customColor.positiveTextColor);
    }

    private static void putColor2ThemeConfig(int colorAttrId, String colorHex) {
        // A null, empty or '#'-less string leaves that attribute without an override, so lookups
        // fall back to the theme. A string with '#' that parseColor still rejects throws
        // IllegalArgumentException out of initThemeConfig and leaves the map partly filled.
        if (TextUtils.isEmpty(colorHex) || !colorHex.contains("#")) {
            return;
        }
        themeConfig.put(colorAttrId, Color.parseColor(colorHex));
    }
}
