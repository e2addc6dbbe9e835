/*
 * Connects the message input view to the live room's chat. Text and emoji go to the whole room
 * with a quote and mentions, or to the private chat user held in the router, and pictures are
 * handed to the chat panel's view model. The router must be set before subscribe or any query,
 * since most methods reach the room or the private chat user through it. subscribe and unSubscribe
 * add and remove a forever observer on the router's private chat user, and destroy also disposes
 * the quick reply requests.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.liveuibase.chat.ChatViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends what the message input gives through the room's chat, to the room or to the private chat
 * user the router holds; pictures go through the chat panel's view model, which shows them while
 * they upload.
 */
public class MessageSendPresenter implements MessageSendContract.Presenter {
    private final MessageSendContract.View view;
    /**
     * Holds the quick reply requests so that unSubscribe can cancel one that is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RouterViewModel router;
    private ChatViewModel chatViewModel;
    /** A private chat user picked while the input is open changes its hint. */
    private final Observer<IUserModel> privateChatUserObserver = this::onPrivateChatUserChanged;

    public MessageSendPresenter(MessageSendContract.View view) {
        this.view = view;
    }

    private void onPrivateChatUserChanged(IUserModel user) {
        view.showPrivateChatChange();
    }

    public void setRouter(RouterViewModel router) {
        this.router = router;
    }

    /** Where pictures go; without one the picture button is hidden. */
    public void setChatViewModel(ChatViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
    }

    @Override
    public RouterViewModel getRouter() {
        return router;
    }

    @Override
    public void subscribe() {
        // observeForever is not tied to any lifecycle, so the observer stays registered until
        // unSubscribe removes it.
        router.getPrivateChatUser().observeForever(privateChatUserObserver);
    }

    @Override
    public void unSubscribe() {
        router.getPrivateChatUser().removeObserver(privateChatUserObserver);
        disposables.clear();
    }

    @Override
    public void destroy() {
        // Clearing first removes the router observer and cancels pending work; dispose then makes
        // the composite dispose anything added later at once, so a later getChatQuickReplyList
        // delivers nothing.
        unSubscribe();
        disposables.dispose();
    }

    @Override
    public boolean isLiveCanWhisper() {
        return router.getLiveRoom().getChatVM().canWhisper();
    }

    @Override
    public boolean canSendPicture() {
        return chatViewModel != null;
    }

    @Override
    public void choosePrivateChatUser() {
        view.showPrivateChatUserPanel();
    }

    @Override
    public void chooseEmoji() {
        view.showEmojiPanel();
    }

    @Override
    public void getChatQuickReplyList() {
        // The reply list is delivered on the main thread so the view can update its widgets; a
        // failed request is ignored and the view keeps whatever list it had.
        disposables.add(router.getLiveRoom().getChatVM().requestQuickReplyList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setChatQuickReplyList, throwable -> { }));
    }

    @Override
    public void sendPicture(String path) {
        // Requires chatViewModel to be set, which canSendPicture reports; with none this call
        // throws.
        chatViewModel.sendImageMessage(path);
        view.onPictureSend();
    }

    @Override
    public boolean isAllForbidden() {
        return router.getLiveRoom().getChatVM().isChatForbidden();
    }

    /** While the chat is banned a student may still write privately to a teacher or assistant. */
    @Override
    public boolean canWisperTeacherInForbidAllMode() {
        IUserModel user = getPrivateChatUser();
        // Only the chosen private chat user counts, not the sender: with a teacher as private chat
        // user this is true, and with no private chat user or a student it is false.
        return user != null && (user.getType() == LPConstants.LPUserType.Teacher || user.getType() == LPConstants.LPUserType.Assistant);
    }

    /** Teachers and assistants write while the chat is banned. */
    @Override
    public boolean useSecretMsgSendForbid() {
        LPConstants.LPUserType type = router.getLiveRoom().getCurrentUser().getType();
        return type == LPConstants.LPUserType.Teacher || type == LPConstants.LPUserType.Assistant;
    }

    /** The emoji whose box name ("[name]") or key in brackets the text is, else null. */
    @Override
    public LPExpressionModel getSingleEmoji(String text) {
        for (LPExpressionModel expression : router.getLiveRoom().getExpressions()) {
            // Both spellings match: for an expression with key smile the text "[smile]" matches
            // through the key, and its box name matches as it is; the first match in the room's
            // list wins.
            if (TextUtils.equals(text, expression.getBoxName()) || TextUtils.equals(text, "[" + expression.getKey() + "]")) {
                return expression;
            }
        }
        return null;
    }

    @Override
    public boolean isPrivateChat() {
        return getPrivateChatUser() != null;
    }

    @Override
    public IUserModel getPrivateChatUser() {
        return router.getPrivateChatUser().getValue();
    }

    @Override
    public void sendMessage(String message, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUserList) {
        router.getLiveRoom().getChatVM().sendMessage(message, reference, atUserList);
        // The view is told right after the hand-off to the chat view model; no reply from the room
        // is awaited.
        view.showMessageSuccess();
    }

    @Override
    public void sendEmoji(String emoji, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUserList) {
        router.getLiveRoom().getChatVM().sendEmoji(emoji, reference, atUserList);
        view.showMessageSuccess();
    }

    @Override
    public void sendMessageToUser(String message) {
        // Goes to whoever the router holds at this moment as the private chat user; isPrivateChat
        // tells whether there is one.
        router.getLiveRoom().getChatVM().sendMessageToUser(getPrivateChatUser(), message);
        view.showMessageSuccess();
    }

    @Override
    public void sendEmojiToUser(String emoji) {
        router.getLiveRoom().getChatVM().sendEmojiToUser(getPrivateChatUser(), emoji);
        view.showMessageSuccess();
    }
}
