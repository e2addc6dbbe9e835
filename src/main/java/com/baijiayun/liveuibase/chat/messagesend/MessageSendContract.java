/*
 * Splits the message input into a View, which shows panels, hints and send results, and a
 * Presenter, which answers what the input may do and hands text, emoji and pictures on to the
 * room. The presenter calls back into the view after its actions, so a view must receive its
 * presenter through setPresenter before the user can act.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.List;
import java.util.Set;

/**
 * The message input: what its dialog shows and what its presenter sends.
 */
public interface MessageSendContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onPictureSend();

        void showMessageSuccess();

        void showPrivateChatChange();

        void showPrivateChatUserPanel();

        void showEmojiPanel();

        void setChatQuickReplyList(List<String> quickReplyList);
    }

    interface Presenter extends BasePresenter {
        RouterViewModel getRouter();

        boolean isLiveCanWhisper();

        boolean canSendPicture();

        void choosePrivateChatUser();

        void chooseEmoji();

        void getChatQuickReplyList();

        void sendPicture(String path);

        boolean isAllForbidden();

        boolean canWisperTeacherInForbidAllMode();

        boolean useSecretMsgSendForbid();

        LPExpressionModel getSingleEmoji(String text);

        boolean isPrivateChat();

        IUserModel getPrivateChatUser();

        /**
         * Room-wide sends carry an optional quoted message and the set of mentioned users, while
         * the ToUser variants go to the current private chat user instead.
         */
        void sendMessage(String message, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUserList);

        void sendEmoji(String emoji, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUserList);

        void sendMessageToUser(String message);

        void sendEmojiToUser(String emoji);
    }
}
