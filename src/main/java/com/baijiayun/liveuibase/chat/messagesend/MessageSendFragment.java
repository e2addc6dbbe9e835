/*
 * Builds the chat input dialog: a length-limited text field with @-mention spans, a quoted-message
 * banner, mutually exclusive emoji and private-chat-user panels, picture picking, and a row of
 * quick-reply chips ranked by click count. setPresenter must run before init, because init and
 * nearly every handler call the presenter; the presenter is nulled again in onDestroy. Sending
 * funnels through sendMessage, which checks the forbid rules, tells one lone emoji apart from
 * text, routes to private or public presenter calls and clears the shared reference state on the
 * router. Quick-reply counts are read from private preferences in init, merged against the
 * presenter's list in setChatQuickReplyList, raised on each chip click and written back in
 * onDestroy. The emojiFragment and chatUsersDialogFragment fields record which panel is open, and
 * the toggle methods keep at most one of them set.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.BaseMessageSendFragment;
import com.baijiayun.livebase.widgets.emoji.EmojiFragment;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChooseAtUserDialog;
import com.baijiayun.liveuibase.chat.LengthFilter;
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersDialogFragment;
import com.baijiayun.liveuibase.widgets.chat.MsgEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc: 发送消息文本输入
 */
public class MessageSendFragment extends BaseMessageSendFragment implements MessageSendContract.View {

    /**
     * Typing exactly this single string opens the @-user picker, and it is also the prefix passed
     * to every at-span.
     */
    private static final String AT = "@";
    /**
     * Name of the private preferences file that maps quick-reply text to its click count.
     */
    private static final String QUICK_REPLY_FILE_NAME = "live_ui_quick_reply";
    /**
     * Input limit for non-student users; students get the partner-configured limit instead, see
     * initEditText.
     */
    private static final int MAX_TEXT_LENGTH = 400;
    private MessageSendContract.Presenter presenter;
    private EmojiFragment emojiFragment;
    private ChatUsersDialogFragment chatUsersDialogFragment;
    /**
     * Quick-reply text mapped to click count; the chip order is derived from these counts, highest
     * first.
     */
    private Map<String, Integer> mChatQuickReplyMap;
    /**
     * Limit chosen in initEditText; it is reused to cap the cursor position when a quick reply is
     * copied into the input.
     */
    private int maxTextLength;
    /**
     * Consumed once by init, which opens the private-user picker instead of focusing the input and
     * then resets it.
     */
    private boolean autoChoosePrivateChatUser = false;
    /**
     * When non-empty, init puts this text into the input with the cursor at its end.
     */
    private String autoEnterMessage = "";

    /**
     * The picker opens only if the online user VM's private user list has entries; with an empty
     * list the typed @ stays as plain text.
     */
    private void chooseAtUser() {
        if (presenter.getRouter().getLiveRoom().getOnlineUserVM().getPrivateUser().isEmpty()) {
            return;
        }
        ChooseAtUserDialog dialog = new ChooseAtUserDialog();
        dialog.show(getChildFragmentManager(), "ChooseAtUserDialog");
    }

    /**
     * Falls back to an empty StateListDrawable when the fragment has no context, so callers always
     * get a non-null background.
     */
    private Drawable getInputBG() {
        StateListDrawable background = new StateListDrawable();
        Context context = getContext();
        if (context == null) {
            return background;
        }
        Drawable enabledDrawable = new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(context.getColor(R.color.base_bg_stroke))
                .strokeWidth(1).build();

        Drawable disabledDrawable = new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(context.getColor(R.color.base_bg_stroke))
                .strokeWidth(1).build();
        // A negated attribute id matches when that state is absent, so the second entry covers the
        // disabled field.
        background.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        background.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        return background;
    }

    /**
     * Two observers feed at-spans into the input. getAtUser inserts a span directly.
     * getChooseAtUser answers the picker that a typed @ opened, so it first removes that @. Each
     * observer sets its LiveData back to null after use, so one value is inserted once; the null
     * checks skip the re-delivery caused by that reset.
     */
    private void initAtUser() {
        presenter.getRouter().getAtUser().observe(this, atUserModel -> {
            if (atUserModel != null) {
                // The tab appended after the name ends the span, e.g. user "Li" becomes "@Li\t".
                LPMessageAtUserModel lpMessageUserModel = new LPMessageAtUserModel(atUserModel.getName(), atUserModel.getNumber());

                ((MsgEditText) etMsgSend).addAtSpan(AT, atUserModel.getName() + "\t", lpMessageUserModel);

                presenter.getRouter().getAtUser().setValue(null);

            }
        });
        presenter.getRouter().getChooseAtUser().observe(this, atUserModel -> {
            if (atUserModel != null) {
                LPMessageAtUserModel lpMessageUserModel = new LPMessageAtUserModel(atUserModel.getName(), atUserModel.getNumber());

                // Drops the "@" the user typed to open the picker; addAtSpan writes its own
                // prefix, and without this step the text would read "@@name".
                UtilsKt.deleteLastChar(etMsgSend);
                ((MsgEditText) etMsgSend).addAtSpan(AT, atUserModel.getName() + "\t", lpMessageUserModel);

                presenter.getRouter().getChooseAtUser().setValue(null);

                // Brings the keyboard back 500 ms after the picker result, and only while the
                // activity exists and is not finishing.
                etMsgSend.postDelayed(() -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(etMsgSend, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }, 500L);
            }
        });
    }

    /**
     * Sets up the quoted-message banner. It consumes every touch so taps never reach the views
     * beneath it. Its close button clears the router's reference model, and the observer then
     * hides the banner.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initReference() {
        View vReference = $.id(R.id.layout_reference).view();
        QueryPlus $R = QueryPlus.with(vReference);
        vReference.setBackground(new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_bg_color))
                .build());
        // 拦截触摸事件
        vReference.setOnTouchListener((v, event) -> true);
        // Setting null here also removes the quote from the next send, since sendMessage reads the
        // same LiveData.
        $R.id(R.id.close_iv).clicked(v -> presenter.getRouter().getReferenceModel().setValue(null));
        ((TextView) $R.id(R.id.content_tv).view()).setMaxLines(presenter.getRouter().isLiveEE() ? 2 : 1);
        ((TextView) $R.id(R.id.content_tv).view()).setEllipsize(TextUtils.TruncateAt.END);
        // A pair whose first element is non-null shows the banner, with the sender name and the
        // second element as text (empty when null), and disables the private-chat button. Any
        // other value hides the banner and enables the button again. The content shows two lines
        // in the isLiveEE case and one line otherwise, ellipsized at the end.
        presenter.getRouter().getReferenceModel().observe(this, lpMessageReferenceModelStringEntry -> {
            if (lpMessageReferenceModelStringEntry != null && lpMessageReferenceModelStringEntry.getFirst() != null) {
                $.id(R.id.dialog_private_chat_btn).enable(false);
                $.id(R.id.layout_reference).visibility(View.VISIBLE);
                LPMessageReferenceModel referenceModel = lpMessageReferenceModelStringEntry.getFirst();
                $R.id(R.id.name_tv).text(referenceModel.from.name);
                $R.id(R.id.content_tv).text(lpMessageReferenceModelStringEntry.getSecond() == null ? "" : lpMessageReferenceModelStringEntry.getSecond());
            } else {
                $.id(R.id.dialog_private_chat_btn).enable(true);
                $.id(R.id.layout_reference).visibility(View.GONE);
            }
        });
        // 如果允许user @ user，则初始化
        if (presenter.getRouter().getLiveRoom().getChatVM().enableUserAtUser()) {
            // When the chat VM does not allow user-at-user, no at-span observers exist and typed @
            // never opens the picker (see the filter in initEditText).
            initAtUser();
        }
    }

    public static MessageSendFragment newInstance() {
        return new MessageSendFragment();
    }

    /**
     * Assigns the base class's send button, input and emoji icon fields before anything uses them,
     * then applies the presenter's whisper and picture permissions to the layout.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState, Bundle arguments) {
        super.hideTitleBar();
        tvSend = $.id(R.id.dialog_message_send_btn).view();
        etMsgSend = $.id(R.id.dialog_message_send_et).view();
        ivChatEmoji = $.id(R.id.dialog_message_emoji).view();
        setEmojiContainer($.id(R.id.dialog_message_send_emoji).view());

        // When whispering is not allowed, both the private-chat button and its separator line are
        // hidden.
        if (presenter.isLiveCanWhisper()) {
            showPrivateChatChange();
        } else {
            $.id(R.id.dialog_private_chat_btn).gone();
            $.id(R.id.dialog_interval_line).gone();
        }
        $.id(R.id.dialog_message_send_pic).clicked(view -> onPickPictureClick(view));
        if (presenter.canSendPicture()) {
            $.id(R.id.dialog_message_send_pic).visible();
        } else {
            $.id(R.id.dialog_message_send_pic).gone();
        }
        $.id(R.id.dialog_message_send_container).background(getInputBG());
        //切换私聊,或者群聊
        $.id(R.id.dialog_private_chat_btn).clicked(v -> onChoosePrivateUserClick(v));
        // Sending starts disabled; the text watcher enables it once the input is non-empty.
        $.id(R.id.dialog_message_send_btn).enable(false);
        // The one-shot auto-pick flag skips focusing the input so the user picker opens in its
        // place.
        if (autoChoosePrivateChatUser) {
            presenter.choosePrivateChatUser();
            autoChoosePrivateChatUser = false;
        } else {
            $.id(R.id.dialog_message_send_et).view().requestFocus();
        }
        // Posting defers the prefill to the input's message queue; the cursor is then placed at
        // the end, e.g. "hi" gives selection 2.
        if (!TextUtils.isEmpty(autoEnterMessage)) {
            EditText textView = $.id(R.id.dialog_message_send_et).view();
            textView.post(() -> {
                textView.setText(autoEnterMessage);
                textView.setSelection(autoEnterMessage.length());
            });
        }
        // The stored values are read as the Integer counts that onDestroy writes with putInt.
        SharedPreferences sharedPref = contextReference.getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE);
        mChatQuickReplyMap = (sharedPref == null) ? new HashMap<>() : (Map<String, Integer>) sharedPref.getAll();
        // Asks the presenter for the quick-reply list; setChatQuickReplyList is the view method
        // that merges such a list into the loaded counts.
        presenter.getChatQuickReplyList();
        initReference();
    }

    /**
     * Shows the keyboard after 100 ms. A tap on the input closes any open panel through
     * onEmojiOrUsersToggleClick.
     */
    @Override
    public void initEditText() {
        super.initEditText();
        $.id(R.id.dialog_message_send_et).view().postDelayed(() -> showSoftInputForEditText(), 100);
        $.id(R.id.dialog_message_send_et).clicked(v -> {
            onEmojiOrUsersToggleClick(v);
        });

        // Students get the partner config's messageStudentSendMax, floored at 1: a config of 0 or
        // less still allows one character, while 200 stays 200. All other user types get 400.
        if (presenter.getRouter().liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) {
            maxTextLength = Math.max(1, presenter.getRouter().liveRoom.getPartnerConfig().messageStudentSendMax);
        } else {
            maxTextLength = MAX_TEXT_LENGTH;
        }
        // The length filter runs first. The second filter always returns the source unchanged, so
        // it never edits text. It opens the picker only when the inserted text is exactly "@", no
        // private-chat user is set and user-at-user is enabled; pasted text that merely contains @
        // does not trigger it.
        etMsgSend.setFilters(new InputFilter[]{new LengthFilter(getContext(), maxTextLength),
                (source, start, end, dest, dstart, dend) -> {
                    if (TextUtils.equals(source, AT) && presenter.getRouter().getPrivateChatUser().getValue() == null &&
                            presenter.getRouter().getLiveRoom().getChatVM().enableUserAtUser()) {
                        chooseAtUser();
                    }
                    return source;
                }});
        // The send action sends only while the send button is enabled, i.e. the input is
        // non-empty. It returns true in every case, so the IME action is always consumed.
        etMsgSend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND && $.id(R.id.dialog_message_send_btn).view().isEnabled()) {
                sendMessage();
            }
            return true;
        });
        // A non-empty partner messageTabTitle is formatted into the hint; otherwise the default
        // hint is used. showPrivateChatChange applies the same rule when leaving private chat.
        etMsgSend.setHint(!TextUtils.isEmpty(presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle) ?
                getString(R.string.live_input_chat_1, presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle) :
                getString(R.string.live_input_chat));
    }

    /**
     * Shows the keyboard only while the activity is alive and not finishing, so delayed posts
     * after teardown do nothing.
     */
    private void showSoftInputForEditText() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void initEmojiView() {
        //显示表情
        $.id(R.id.dialog_message_emoji).clicked(v -> {
            onEmojiClick(v);
        });
    }

    @Override
    public void initSendTextView() {
        // The button shows no text; the send_btn drawable is its whole look, and its enabled state
        // follows the text watcher.
        $.id(R.id.dialog_message_send_btn).clicked(v -> onSendClick(v));
        $.id(R.id.dialog_message_send_btn).text("");
        $.id(R.id.dialog_message_send_btn).background(contextReference.getDrawable(R.drawable.send_btn));
    }

    /**
     * Tapping the input closes the users panel if it is open, otherwise the emoji panel, and only
     * one of them is closed. The keyboard is then requested only when the input method manager
     * reports inactive.
     */
    private void onEmojiOrUsersToggleClick(View v) {
        if (chatUsersDialogFragment != null) {
            $.id(R.id.dialog_private_chat_users).gone();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(chatUsersDialogFragment);
            fragmentTransaction.commit();
            chatUsersDialogFragment = null;
        } else if (emojiFragment != null) {
            hideEmojiFragment();
            emojiFragment = null;
        }
        InputMethodManager imm = null;
        if (getActivity() != null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null && !imm.isActive()) {
            imm.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onEmojiClick(View v) {
        presenter.chooseEmoji();
    }

    private void onSendClick(View v) {
        sendMessage();
    }

    /**
     * Opens a single-image album picker themed with the product color. Only a result of exactly
     * one photo is sent through the presenter; other sizes are ignored, and failures are shown as
     * a toast.
     */
    private void onPickPictureClick(View v) {
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setScreenOrientation(0)
                .setMainElementsColor(ThemeDataUtil
                        .getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color))
                .build();

        BJCommonImageCropHelper.openImageSingleAblum(contextReference, BJCommonImageCropHelper.PhotoCropType.None, themeConfig,
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        if (resultList.size() == 1) {
                            presenter.sendPicture(resultList.get(0).getPhotoPath());
                        }
                    }

                    @Override
                    public void onHandlerFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    private void onChoosePrivateUserClick(View v) {
        presenter.choosePrivateChatUser();
    }


    @Override
    public List<LPExpressionModel> getEmojiList() {
        // The panel's emoji list comes straight from the live room's expressions.
        return presenter.getRouter().liveRoom.getExpressions();
    }

    @Override
    public Drawable getKeyboardIcon() {
        return contextReference.getDrawable(R.drawable.live_ic_emotion);
    }

    @Override
    public Drawable getEmojiIcon() {
        return contextReference.getDrawable(R.drawable.live_ic_emotion);
    }

    /**
     * Acts as a three-way toggle. With no panel open, it hides the keyboard and shows the emoji
     * panel 100 ms later. With the users panel open, it hides the keyboard, removes that panel and
     * shows emoji at once. With emoji already open, it removes emoji and requests the keyboard.
     */
    @Override
    public void showEmojiPanel() {
        if (emojiFragment == null && chatUsersDialogFragment == null) {
            InputMethodManager imm = null;
            if (getActivity() != null) {
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (imm != null && imm.isActive()) {   //如果是切换键盘和表情栏命令，隐藏键盘
                imm.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
            }
            // The delay gives the keyboard hide time to take effect before the emoji panel
            // appears; emojiFragment is set only inside this post, so it stays null for those 100
            // ms.
            contentView.postDelayed(() -> {
                showEmojiFragment();
                emojiFragment = getEmojiFragment();
            }, 100);
        } else {
            if (chatUsersDialogFragment != null) {
                InputMethodManager imm = null;
                if (getActivity() != null) {
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm != null && imm.isActive()) {   //如果是切换键盘和表情栏命令，隐藏键盘
                    imm.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
                }
                $.id(R.id.dialog_private_chat_users).gone();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(chatUsersDialogFragment);
                fragmentTransaction.commit();
                chatUsersDialogFragment = null;
                showEmojiFragment();
                emojiFragment = getEmojiFragment();
            } else {
                // Closing emoji here removes the fragment directly, while the other toggles use
                // hideEmojiFragment.
                $.id(R.id.dialog_message_send_emoji).gone();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(emojiFragment);
                fragmentTransaction.commit();
                emojiFragment = null;
                InputMethodManager imm = null;
                if (getActivity() != null) {
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm != null) {
                    imm.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Persists quick-reply counts by clearing the file and rewriting every entry, so replies
     * pruned by setChatQuickReplyList also disappear from storage. apply() writes in the
     * background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter = null;
        SharedPreferences.Editor fileSp = getContext().getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE).edit();
        fileSp.clear();
        for (Map.Entry<String, Integer> entry : mChatQuickReplyMap.entrySet()) {
            fileSp.putInt(entry.getKey(), entry.getValue());
        }
        fileSp.apply();
    }

    /**
     * Drops the users panel reference once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chatUsersDialogFragment != null) {
            chatUsersDialogFragment = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bjy_dialog_message_send;
    }

    /**
     * Sends the input and clears the reference and emoji tag afterwards. The first gate blocks
     * sending when everything is forbidden, no whisper-to-teacher exception applies and the secret
     * send is not in use. The trimmed text goes to getSingleEmoji; null means the input is not one
     * emoji and is sent as text.
     */
    private void sendMessage() {
        if (presenter.isAllForbidden() && !presenter.canWisperTeacherInForbidAllMode() && !presenter.useSecretMsgSendForbid()) {
            showToast(getString(R.string.live_forbid_send_message));
            dismissAllowingStateLoss();
            return;
        }

        // Collected before branching because both the text and emoji paths pass the at-user set to
        // the presenter.
        Set<LPMessageAtUserModel> atUserList = ((MsgEditText) etMsgSend).getAtUserList();

        LPExpressionModel originEmoModel = presenter.getSingleEmoji(etMsgSend.getText().toString().trim());
        //非单个表情，发送普通文字信息
        if (originEmoModel == null) {
            // Private text is sent untrimmed and without quote or at-users. Public text re-checks
            // the all-forbidden rule, this time without the teacher-whisper exception.
            if (presenter.isPrivateChat()) {
                presenter.sendMessageToUser(((EditText) $.id(R.id.dialog_message_send_et).view()).getEditableText().toString());
            } else {
                if (presenter.isAllForbidden() && !presenter.useSecretMsgSendForbid()) {
                    showToast(getString(R.string.live_forbid_send_message));
                    dismissAllowingStateLoss();
                    return;
                }
                // The quote comes from the router's reference pair; with no pair, null is sent.
                LPMessageReferenceModel lpMessageReferenceModel = presenter.getRouter().getReferenceModel().getValue() != null ?
                        presenter.getRouter().getReferenceModel().getValue().getFirst() : null;
                presenter.sendMessage(etMsgSend.getEditableText().toString(), lpMessageReferenceModel, atUserList);
            }
            // Only the text path dismisses the dialog here; the emoji path returns without
            // dismissing.
            dismissAllowingStateLoss();
        } else {
            //单个表情
            Object tag = etMsgSend.getTag();

            // The tag may hold the emoji model picked from the panel. It replaces the parsed model
            // when name or key match, so the panel's own instance is what gets sent.
            if (tag instanceof LPExpressionModel && tag != originEmoModel) {
                LPExpressionModel validEmoModel = (LPExpressionModel) tag;
                if (TextUtils.equals(validEmoModel.name, originEmoModel.name) || TextUtils.equals(validEmoModel.key, originEmoModel.key)) {
                    originEmoModel = validEmoModel;
                }
            }
            if (presenter.isPrivateChat()) {
                // Emoji go out as their key in square brackets, e.g. key "smile" becomes
                // "[smile]".
                presenter.sendEmojiToUser("[" + originEmoModel.getKey() + "]");
            } else {
                if (presenter.isAllForbidden() && !presenter.useSecretMsgSendForbid()) {
                    showToast(getString(R.string.live_forbid_send_message));
                    dismissAllowingStateLoss();
                    return;
                }
                LPMessageReferenceModel lpMessageReferenceModel = presenter.getRouter().getReferenceModel().getValue() != null ?
                        presenter.getRouter().getReferenceModel().getValue().getFirst() : null;
                presenter.sendEmoji("[" + originEmoModel.getKey() + "]", lpMessageReferenceModel, atUserList);
            }
        }
        // Clearing the reference hides the banner through its observer and keeps the next message
        // from quoting it; clearing the tag stops a stale panel emoji from being reused.
        presenter.getRouter().getReferenceModel().setValue(null);
        etMsgSend.setTag(null);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams windowParams) {
        super.setWindowParams(windowParams);
        // Replaces the window animation after the base class has filled the remaining parameters.
        windowParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim;
    }

    @Override
    public SimpleTextWatcher getTextWatcher() {
        // Enables sending for any non-empty text, whitespace included; empty text disables it.
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                $.id(R.id.dialog_message_send_btn).enable(!TextUtils.isEmpty(s));
            }
        };
    }

    @Override
    public void onPictureSend() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showMessageSuccess() {
        // The input is emptied before dismissal, so the text does not come back if the same
        // instance is shown again.
        $.id(R.id.dialog_message_send_et).text("");
        dismissAllowingStateLoss();
    }

    /**
     * In private chat, the hint becomes the private-chat label plus the partner's name passed
     * through getEncodePhoneNumber, and the button is selected with white text. Otherwise it
     * restores the default hint and the unselected theme color. It returns early when whispering
     * is disabled.
     */
    @Override
    public void showPrivateChatChange() {
        if (!presenter.isLiveCanWhisper()) {
            return;
        }
        if (presenter.isPrivateChat()) {
            ((EditText) $.id(R.id.dialog_message_send_et).view()).setHint(getString(R.string.private_chat) +
                    UtilsKt.getEncodePhoneNumber(presenter.getPrivateChatUser().getName()));
            $.id(R.id.dialog_private_chat_btn).view().setSelected(true);
            ((TextView) $.id(R.id.dialog_private_chat_btn).view()).setTextColor(getResources().getColor(R.color.base_white));

        } else {
            ((EditText) $.id(R.id.dialog_message_send_et).view()).setHint(!TextUtils.isEmpty(presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle) ?
                    getString(R.string.live_input_chat_1, presenter.getRouter().getLiveRoom().getPartnerConfig().messageTabTitle) :
                    getString(R.string.live_input_chat));
            $.id(R.id.dialog_private_chat_btn).view().setSelected(false);
            ((TextView) $.id(R.id.dialog_private_chat_btn).view()).setTextColor(ThemeDataUtil
                    .getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_assistant_text_color));
        }
    }

    @Override
    public void setPresenter(MessageSendContract.Presenter presenter) {
        // Passes the presenter to the base class as well, so both layers call the same instance.
        super.setBasePresenter(presenter);
        this.presenter = presenter;
    }

    /**
     * Mirrors showEmojiPanel for the users panel. With nothing open, it hides the keyboard and
     * opens the panel 100 ms later. With emoji open, it swaps to users at once. With users open,
     * it removes the panel and requests the keyboard only if the input method reports inactive.
     */
    @Override
    public void showPrivateChatUserPanel() {
        if (!presenter.isLiveCanWhisper()) {
            return;
        }
        if (chatUsersDialogFragment == null && emojiFragment == null) {   //当聊天用户列表没打开时
            InputMethodManager imm = null;
            if (getActivity() != null) {
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (imm != null && imm.isActive()) {   //如果是切换键盘和表情栏命令，隐藏键盘
                imm.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
            }
            contentView.postDelayed(() -> openPrivateChatUserPanel(), 100);
        } else {
            if (emojiFragment != null) {
                InputMethodManager imm = null;
                if (getActivity() != null) {
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm != null && imm.isActive()) { //如果是切换键盘和表情栏命令，隐藏键盘
                    imm.hideSoftInputFromWindow($.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
                }
                hideEmojiFragment();
                emojiFragment = null;
                $.id(R.id.dialog_private_chat_users).visible();
                chatUsersDialogFragment = new ChatUsersDialogFragment();
                // The users panel is given the current private-chat user so that user is marked as
                // selected.
                if (presenter.isPrivateChat()) {
                    chatUsersDialogFragment.initPrivateChatLabel(presenter.getPrivateChatUser());
                }
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.dialog_private_chat_users, chatUsersDialogFragment, null);
                fragmentTransaction.commit();
            } else {
                $.id(R.id.dialog_private_chat_users).gone();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(chatUsersDialogFragment);
                fragmentTransaction.commit();
                chatUsersDialogFragment = null;
                InputMethodManager imm = null;
                if (getActivity() != null) {
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm != null && !imm.isActive()) {
                    imm.showSoftInput($.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Runs from the delayed post and builds a fresh users fragment each time, marking the current
     * private user when private chat is active. It does nothing if its first check fails.
     */
    private void openPrivateChatUserPanel() {
        if ($ == null) {
            return;
        }
        $.id(R.id.dialog_private_chat_users).visible();
        chatUsersDialogFragment = new ChatUsersDialogFragment();

        if (presenter.isPrivateChat()) {
            chatUsersDialogFragment.initPrivateChatLabel(presenter.getPrivateChatUser());
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.dialog_private_chat_users, chatUsersDialogFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Merges the presenter's list into the counts. New texts start at 0, texts still listed keep
     * their count, and stale keys are dropped. Those keys are collected first so the map is not
     * modified while iterating its key set. Example: {A:3, B:1} merged with [A, C] gives {A:3,
     * C:0}. An empty result hides the chip row and its divider.
     */
    @Override
    public void setChatQuickReplyList(List<String> quickReplyList) {
        for (String msg : quickReplyList) {
            if (!mChatQuickReplyMap.containsKey(msg)) {
                mChatQuickReplyMap.put(msg, 0);
            }
        }
        // 移除不需要的
        List<String> tempList = new ArrayList<>();
        for (String key : mChatQuickReplyMap.keySet()) {
            if (!quickReplyList.contains(key)) {
                tempList.add(key);
            }
        }
        for (String key : tempList) {
            mChatQuickReplyMap.remove(key);
        }
        if (mChatQuickReplyMap.isEmpty()) {
            $.id(R.id.dialog_quick_reply_sclv).gone();
            $.id(R.id.dialog_divider_line).gone();
        } else {
            $.id(R.id.dialog_quick_reply_sclv).visible();
            $.id(R.id.dialog_divider_line).visible();
            updateChatQuickReplyArea();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the chips on every resume, so clicks made earlier show up in the new order.
        updateChatQuickReplyArea();
    }

    /**
     * Arguments are swapped to sort descending: counts 3 and 1 put the 3 first. The casts assume
     * Integer values.
     */
    private static int compareByCountDesc(Map.Entry o1, Map.Entry o2) {
        return ((Integer) o2.getValue()).compareTo((Integer) o1.getValue());

    }

    /**
     * Rebuilds every chip from the counts, highest first; equal counts keep the map's iteration
     * order because the sort is stable. An empty map leaves the container untouched. Each chip is
     * one line of at most 20 ems, ellipsized at the end.
     */
    private void updateChatQuickReplyArea() {
        if (!mChatQuickReplyMap.isEmpty()) {
            List<Map.Entry<String, Integer>> list = new ArrayList<>(mChatQuickReplyMap.entrySet());
            Collections.sort(list, MessageSendFragment::compareByCountDesc);

            // 设置横滑快捷回复
            ViewGroup container = $.id(R.id.dialog_quick_reply_container).view();
            container.removeAllViews();
            for (Map.Entry entry : list) {
                TextView tv = new TextView(getContext());
                tv.setMaxLines(1);
                tv.setMaxEms(20);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextColor(Color.parseColor("#FF999999"));
                tv.setText((String) entry.getKey());
                tv.setBackground(contextReference.getDrawable(R.drawable.bjy_bg_chat_quick_reply));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins and setPadding take raw pixels, so chip spacing does not scale with
                // screen density.
                layoutParams.setMargins(20, 0, 20, 0);
                tv.setPadding(11, 4, 11, 4);
                tv.setOnClickListener((v) -> onQuickReplyClick(tv, v));
                ((LinearLayout) $.id(R.id.dialog_quick_reply_container).view()).addView(tv, layoutParams);
            }
        }
    }

    /**
     * The copy is posted to the input's queue, while the count goes up at once. The new order
     * appears only on the next rebuild (resume or list merge), not immediately.
     */
    private void onQuickReplyClick(TextView quickReplyTV, View view) {
        // 添加快捷回复内容到输入框
        EditText editText = $.id(R.id.dialog_message_send_et).view();
        editText.post(() -> copyQuickReplyToInput(editText, quickReplyTV));

        // The lookup key is the chip's own text, which came from a map key, so the entry exists
        // while the map is unchanged.
        int count = mChatQuickReplyMap.get(quickReplyTV.getText()) + 1;
        mChatQuickReplyMap.put((String) quickReplyTV.getText(), count);
    }

    private void copyQuickReplyToInput(EditText editText, TextView quickReplyTV) {
        editText.setText(quickReplyTV.getText());
        // The cursor is capped at maxTextLength: a 15-character reply with a limit of 10 puts the
        // cursor at 10, and a 5-character reply puts it at 5.
        editText.setSelection(Math.min(maxTextLength, quickReplyTV.getText().length()));
    }

    /**
     * Takes effect only if called before init, which reads and resets the flag.
     */
    public void setAutoChoosePrivateChatUser(boolean autoChoosePrivateChatUser) {
        this.autoChoosePrivateChatUser = autoChoosePrivateChatUser;
    }

    /**
     * Read only in init; setting it afterwards does not change the input.
     */
    public void setEnterMessage(String message) {
        autoEnterMessage = message;
    }
}
