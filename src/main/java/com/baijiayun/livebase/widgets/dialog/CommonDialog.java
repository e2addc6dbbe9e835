/*
 * Builds a configurable confirmation dialog. The chained setters only store values in fields.
 * onCreate inflates one shared layout and, from those fields, shows, hides and wires the icon,
 * texts, buttons, study-report entry and title bar, and onStart applies the window size and
 * background. Content is read once in onCreate, so content setters must be called before the
 * dialog is first shown, and among them only refreshPositive also updates an already bound button.
 * The ChoiceMode value decides which of the negative, blue positive and red positive buttons
 * appear; each of these runs its listener, if set, and then dismisses.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;

/**
 * 通用的Dialog，可根据给定内容弹出，样式如下
 * <p>
 * image -图标
 * title -标题
 * main_display_text -主题显示内容
 * subtitle - 副标题
 * ---button--
 * <p>
 * -------------------->有顺序,image>title。。。。
 * 可选
 * -------------------->此顺序进行显示与布局。如果没有给出对应的参数，那么不显示。
 * CommonDialog dialog = new CommonDialog(getContext(), CommonDialog.ChoiceMode.Double_Blue)
 * .setMainDisplayText("是否确认......")//主内容
 * .setSubtitleDisplayText("......")//副标题
 * .setPositive("取消",null)//展示蓝色/红色的肯定文字
 * .setNegative("访问",null)//展示灰色/红色的否定文字
 * .setIconDrawableId(R.mipmap.ic_launcher)
 * .setTitleBarVisible(false)
 * .setCancelOnPressBack(true);
 */

public class CommonDialog extends BaseDialog {
    /**
     * When left null, onStart builds the default rounded, stroked background from theme colors
     * instead.
     */
    private Drawable windowBg;
    /**
     * Null keeps the positive button's layout color; a set value goes straight into setTextColor,
     * so it must be a color value, not a resource id.
     */
    private Integer confirmButtonTextColor;
    /**
     * Read once in onCreate to choose the visible buttons; see ChoiceMode for how the sign and
     * magnitude of its number map to buttons.
     */
    private ChoiceMode choiceMode;
    /**
     * Defaults to 0, which is not a valid resource id, so getDrawable throws and the icon is
     * hidden unless a real id is set.
     */
    private int iconDrawableId;
    /**
     * Width defaults to the common dialog width dimen and height to WRAP_CONTENT; both are pushed
     * to the window on every onStart.
     */
    private int windowHeight, windowWidth;
    private String mainDisplayText;
    private String titleText;
    private Drawable customConfirmButtonBg;
    private Drawable customNegativeButtonBg;
    private String subtitleDisplayText;
    private String negativeText;
    private DialogInterface.OnClickListener onNegativeClickListener;
    private String positiveText;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private boolean isShowTitleBar;
    /**
     * Bound in onCreate to either the blue or the red positive view; it stays null before onCreate
     * or when the mode shows no positive button, which is why refreshPositive checks it.
     */
    private TextView positive;
    /**
     * When set, this color wins over the one negativeType would choose.
     */
    private Integer negativeButtonTextColor;

    /**
     * Nullable overrides applied at the end of onCreate; null keeps the layout styling.
     */
    private Integer mainTextColor;
    private Integer mainTextSize;
    private Integer subtitleTextColor;
    /**
     * Only consulted when negativeButtonTextColor is null: Gray uses the theme attribute color and
     * Red uses the warning color.
     */
    private NegativeType negativeType = NegativeType.Gray;

    private final Context context;
    private DialogInterface.OnClickListener onStudyReportClickListener;//学习报告点击事件
    /**
     * When true, onCreate shows the study-report view and wires it to report BUTTON_NEUTRAL.
     */
    boolean showStudyReport;

    /**
     * @param context 上下文
     * @param mode    模式
     */
    public CommonDialog(Context context, ChoiceMode mode) {
        // The translucent, title-less full-screen theme leaves the visible frame to the background
        // that onStart sets.
        this(context, mode, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Sets the default window size; setWindowSize can replace it before the dialog starts.
     */
    public CommonDialog(Context context, ChoiceMode mode, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.choiceMode = mode;
        this.windowWidth = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_dialog_container_width);//普通
        this.windowHeight = WindowManager.LayoutParams.WRAP_CONTENT;//普通
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because a root is passed, inflate attaches the layout to this wrap-content, centered
        // container and returns the container, which then becomes the content view.
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER);
        View content = inflater.inflate(R.layout.uibase_base_dialog_layout, container);

        setContentView(content);
        ImageView icon = content.findViewById(R.id.bjysc_base_dialog_icon);
        TextView mainDisplay = content.findViewById(R.id.bjysc_base_dialog_main_display);
        TextView subtitle = content.findViewById(R.id.bjysc_base_dialog_subtitle);
        TextView negative = content.findViewById(R.id.bjysc_base_dialog_negative);
        TextView positiveBlue = content.findViewById(R.id.bjysc_base_dialog_positive_blue);
        TextView positiveRed = content.findViewById(R.id.bjysc_base_dialog_positive_red);
        View studyReport = content.findViewById(R.id.bjysc_base_dialog_show_study_report);
        View titleContainer = content.findViewById(R.id.rl_title_container);

        //处理
        // icon
        Drawable iconDrawable;
        // An id of 0 or an unknown id makes getDrawable throw; the catch logs the id and leaves
        // iconDrawable null, so the icon is hidden instead of the dialog failing to build.
        try {
            iconDrawable = context.getDrawable(iconDrawableId);
        } catch (Exception e) {
            iconDrawable = null;
            LPLogger.e("CommonDialog", "iconDrawableId:(" + iconDrawableId + ") not found!!");
        }
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        // mainDisplay
        mainDisplay.setText(mainDisplayText);
        // subtitle
        if (TextUtils.isEmpty(subtitleDisplayText)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(subtitleDisplayText);
            subtitle.setVisibility(View.VISIBLE);
        }
        //negative
        if (!TextUtils.isEmpty(negativeText)) {
            // The negative button appears only for the Double modes (negative numbers) and
            // Single_Negative (3). Double_Blue (-1) passes through mode < 0, while Single_Blue (1)
            // hides the button even when negativeText was set.
            if (choiceMode.mode < 0 || choiceMode.mode == ChoiceMode.Single_Negative.mode) {
                negative.setText(negativeText);
                // Color precedence is the explicit negativeButtonTextColor first, then the theme
                // gray for NegativeType.Gray, otherwise the warning red.
                negative.setTextColor(negativeButtonTextColor != null ? negativeButtonTextColor :
                        (negativeType == NegativeType.Gray ?
                                //默认灰色样式
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color)
                                //红色样式
                                : getContext().getResources().getColor(R.color.base_warning_color)));
                // The listener receives BUTTON_NEGATIVE and runs before dismiss; the dialog is
                // dismissed whether or not a listener was given.
                negative.setOnClickListener(v -> {
                            if (onNegativeClickListener != null) {
                                onNegativeClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                            }
                            dismiss();
                        }
                );
                // Without a custom drawable the layout's own background stays.
                if (customNegativeButtonBg != null) {
                    negative.setBackground(customNegativeButtonBg);
                }
            } else {
                negative.setVisibility(View.GONE);
            }
        } else {
            negative.setVisibility(View.GONE);
        }


        //positive
        if (TextUtils.isEmpty(positiveText)) {
            positiveBlue.setVisibility(View.GONE);
            positiveRed.setVisibility(View.GONE);
        } else {
            //positive Blue
            if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Blue.mode) {
                // Reached when the absolute mode is 1, which covers Single_Blue and Double_Blue;
                // the red view is hidden.
                positive = positiveBlue;
                positiveRed.setVisibility(View.GONE);
            }
            //positive Red
            else if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Red.mode) {
                // An absolute mode of 2, which covers Single_Red and Double_Red, picks the red
                // view instead.
                positive = positiveRed;
                positiveBlue.setVisibility(View.GONE);
            }
            // For None (0) and Single_Negative (3) neither branch assigns positive, so on a first
            // onCreate it is still null and both positive views are hidden.
            if (positive != null) {
                positive.setVisibility(View.VISIBLE);
                positive.setText(positiveText);
                positive.setOnClickListener(v -> {
                            if (onPositiveClickListener != null) {
                                onPositiveClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                            }
                            dismiss();
                        }
                );
                // The custom background and text color override the blue or red styling only when
                // they are set.
                if (customConfirmButtonBg != null) {
                    positive.setBackground(customConfirmButtonBg);
                }
                if (confirmButtonTextColor != null) {
                    positive.setTextColor(confirmButtonTextColor);
                }
            } else {
                positiveBlue.setVisibility(View.GONE);
                positiveRed.setVisibility(View.GONE);
            }
        }
        //学习报告传入
        if (showStudyReport) {
            // The click reports BUTTON_NEUTRAL and then dismisses, in the same way as the other
            // buttons.
            studyReport.setVisibility(View.VISIBLE);
            studyReport.setOnClickListener(v -> {
                        if (onStudyReportClickListener != null) {
                            onStudyReportClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEUTRAL);
                        }
                        dismiss();
                    }
            );
        }
        //标题栏是否显示
        if (isShowTitleBar) {
            // An empty titleText falls back to the default exit-hint title string.
            titleContainer.setVisibility(View.VISIBLE);
            TextView title = titleContainer.findViewById(R.id.tv_title);
            title.setText(TextUtils.isEmpty(titleText) ? context.getString(R.string.live_exit_hint_title) : titleText);
            ImageView close = titleContainer.findViewById(R.id.iv_close);
            // The close icon dismisses without calling any of the click listeners.
            close.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        // These overrides come last, so they replace whatever the layout defined for the main and
        // subtitle text.
        if (mainTextColor != null) {
            mainDisplay.setTextColor(mainTextColor);
        }

        if (mainTextSize != null) {
            // The int is widened to float and, through TextView.setTextSize(float), interpreted as
            // sp.
            mainDisplay.setTextSize(mainTextSize);
        }

        if (subtitleTextColor != null) {
            subtitle.setTextColor(subtitleTextColor);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every show, so a size or background set between two shows takes effect the next
        // time the dialog starts.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        // The default background is the theme window color with the common corner radius and a 1
        // dp stroke in the base stroke color.
        getWindow().setBackgroundDrawable(windowBg == null ? new DrawableBuilder()//默认样式
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(UtilsKt.getDp(1))
                .strokeColor(context.getColor(R.color.base_bg_stroke))
                .build() : windowBg);
    }

    /**
     * 修改positive按钮的文字
     *
     * @param text positive按钮的文字
     * @return 当前对象
     */
    public CommonDialog refreshPositive(String text) {
        // Before onCreate only the field changes and is picked up later; after onCreate the bound
        // blue or red view is updated immediately.
        this.positiveText = text;
        if (positive != null) {
            positive.setText(positiveText);
        }
        return this;
    }

    /**
     * 是否按返回键可取消
     *
     * @param cancelOnPressBack 是否可取消
     * @return 当前对象
     */
    public CommonDialog setCancelOnPressBack(boolean cancelOnPressBack) {
        // Calls setCancelable, so it applies to the back key right away, even after the dialog is
        // shown.
        super.setCancelable(cancelOnPressBack);
        return this;
    }

    /**
     * 设置确认按钮字体颜色
     *
     * @param colorId 颜色值
     * @return 当前对象
     */
    public CommonDialog setConfirmButtonTextColor(int colorId) {
        this.confirmButtonTextColor = colorId;
        return this;
    }

    /**
     * 设置自定义按钮背景
     *
     * @param confirmButtonBg 确认按钮背景drawable
     * @param negativeBg      取消按钮背景drawable
     * @return 当前对象
     */
    public CommonDialog setCustomButtonBg(Drawable confirmButtonBg, Drawable negativeBg) {
        this.customConfirmButtonBg = confirmButtonBg;
        this.customNegativeButtonBg = negativeBg;
        return this;
    }

    /**
     * 设置模式类型
     *
     * @param mode 模式
     * @return 当前对象
     */
    public CommonDialog setDisplayMode(ChoiceMode mode) {
        // Takes effect only before onCreate, because button visibility is decided there once.
        this.choiceMode = mode;
        return this;
    }

    /**
     * 设置Icon图标的drawableId
     *
     * @param rid drawableId
     * @return 当前对象
     */
    public CommonDialog setIconDrawableId(int rid) {
        this.iconDrawableId = rid;
        return this;
    }

    /**
     * 设置主题显示内容
     *
     * @param innerText 主题显示内容
     * @return 当前对象
     */
    public CommonDialog setMainDisplayText(String innerText) {
        this.mainDisplayText = innerText;
        return this;
    }

    /**
     * 设置主内容文字颜色
     *
     * @param color 颜色值
     * @return 当前对象
     */
    public CommonDialog setMainTextColor(int color) {
        this.mainTextColor = color;
        return this;
    }


    /**
     * 设置主内容文字大小
     *
     * @param textSize textSize
     * @return 当前对象
     */
    public CommonDialog setMainTextSize(int textSize) {
        this.mainTextSize = textSize;
        return this;
    }

    /**
     * 设置否定的文案text及其点击监听回调
     *
     * @param onClickText      否定的文案text
     * @param onClickReplyText 点击后的回调
     * @return 当前对象
     */
    public CommonDialog setNegative(String onClickText, DialogInterface.OnClickListener onClickReplyText) {
        // A null or empty text hides the negative button whatever the mode.
        this.negativeText = onClickText;
        this.onNegativeClickListener = onClickReplyText;
        return this;
    }

    /**
     * 设置取消按钮文字颜色
     *
     * @param color 颜色值
     * @return 当前对象
     */
    public CommonDialog setNegativeButtonTextColor(int color) {
        this.negativeButtonTextColor = color;
        return this;
    }

    /**
     * 设置否定按钮的样式（默认灰色，自定义后可为红色）
     *
     * @param type negative的类型（默认灰色）
     * @return this
     */
    public CommonDialog setNegativeType(NegativeType type) {
        this.negativeType = type;
        return this;
    }

    /**
     * 设置肯定的文案text及其点击监听回调
     *
     * @param innnerText 肯定的文案
     * @param listener   监听
     * @return 当前对象
     */
    public CommonDialog setPositive(String innnerText, DialogInterface.OnClickListener listener) {
        // A null or empty text hides both positive views whatever the mode.
        this.positiveText = innnerText;
        this.onPositiveClickListener = listener;
        return this;
    }

    /**
     * 设置学习报告是否显示，默认不显示
     *
     * @param isShow   是否显示
     * @param listener 学习报告按钮点击的回调监听
     * @return 当前对象
     */
    public CommonDialog setStudyReportBtn(boolean isShow, DialogInterface.OnClickListener listener) {
        this.showStudyReport = isShow;
        this.onStudyReportClickListener = listener;
        return this;
    }

    /**
     * 设置子主题显示内容
     *
     * @param subtitleDisplayText 子主题显示内容
     * @return 当前对象
     */
    public CommonDialog setSubtitleDisplayText(String subtitleDisplayText) {
        this.subtitleDisplayText = subtitleDisplayText;
        return this;
    }

    /**
     * 设置子主题内容文字颜色
     *
     * @param color 颜色值
     * @return 当前对象
     */
    public CommonDialog setSubtitleTextColor(int color) {
        this.subtitleTextColor = color;
        return this;
    }

    /**
     * 设置标题文案
     *
     * @param text 标题文案
     * @return 当前对象
     */
    public CommonDialog setTitle(String text) {
        this.titleText = text;
        return this;
    }

    /**
     * 标题栏是否显示
     *
     * @param visible 是否可见，默认不显示
     * @return 当前对象
     */
    public CommonDialog setTitleBarVisible(boolean visible) {
        // Defaults to false, in which case onCreate sets the title container to GONE.
        this.isShowTitleBar = visible;
        return this;
    }

    /**
     * 设置展示样式的背景
     *
     * @param background 传入drawable
     * @return 当前对象
     */
    public CommonDialog setWindowBackground(Drawable background) {
        // Passing null restores the default background that onStart builds.
        this.windowBg = background;
        return this;
    }

    /**
     * 设置窗口大小
     *
     * @param width        宽
     * @param WindowHeight 高
     * @return 当前对象
     */
    public CommonDialog setWindowSize(int width, int WindowHeight) {
        // These are window LayoutParams sizes, so MATCH_PARENT or WRAP_CONTENT work as well as
        // pixel values; they are applied on the next onStart.
        this.windowWidth = width;
        this.windowHeight = WindowHeight;
        return this;
    }

    /**
     * 选择模式
     */
    public enum ChoiceMode {
        /**
         * The sign says whether the negative button is also shown (negative numbers mean two
         * buttons), and the magnitude picks the positive color: 1 is blue and 2 is red.
         * Single_Negative (3) shows only the negative button and None (0) shows neither, for
         * example Double_Red (-2) gives a negative button plus a red positive one.
         */
        None(0),
        Single_Negative(3),
        Single_Blue(1),
        Single_Red(2),
        Double_Blue(-1),
        Double_Red(-2);
        /**
         * onCreate compares these numbers rather than the enum order, so changing a value changes
         * which buttons appear.
         */
        final int mode;

        ChoiceMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * 否定选项的类型
     */
    public enum NegativeType {
        Gray,
        Red
    }


}
