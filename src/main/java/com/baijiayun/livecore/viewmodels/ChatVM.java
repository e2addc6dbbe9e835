package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.LPResMessagePullModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

/**
 * The room's chat: the messages the current user may see (the room's and the private ones to or
 * from them), sending, the chat ban, sticky messages, recall and translation.
 */
public interface ChatVM {

    /**
     * The messages in the order the server sent them.
     */
    List<IMessageModel> getMessageList();

    /**
     * Each message that arrives, the user's own included.
     */
    Observable<IMessageModel> getObservableOfReceiveMessage();

    /**
     * The whole list again after history arrived or messages were taken back.
     */
    Observable<List<IMessageModel>> getObservableOfNotifyDataChange();

    Observable<LPMessageRevoke> getObservableOfMsgRevoke();

    /**
     * Each page of history, as {@link #requestMessagePull} asked for it.
     */
    Observable<LPResMessagePullModel> getObservableOfMessagePull();

    /**
     * Asks for a page of history (0 the newest); peerId names a private peer, null the room.
     */
    void requestMessagePull(String peerId, int page);

    void sendMessage(String content, LPMessageReferenceModel reference, Collection<LPMessageAtUserModel> atUserList);

    /**
     * emoji is the emoji's key in brackets, e.g. "[smile]".
     */
    void sendEmoji(String emoji, LPMessageReferenceModel reference, Collection<LPMessageAtUserModel> atUserList);

    void sendMessageToUser(IUserModel toUser, String content);

    void sendEmojiToUser(IUserModel toUser, String emoji);

    /**
     * toUser null sends the picture to the room.
     */
    void sendImageMessage(IUserModel toUser, String url, int width, int height);

    /**
     * Whether the whole room's chat is banned.
     */
    boolean isChatForbidden();

    Observable<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus();

    /**
     * Asks the server to ban the whole room's chat or to lift the ban; a teacher or assistant may.
     */
    void requestForbidAllChat(boolean forbid);

    boolean enableUserAtUser();

    /**
     * Whether the room allows private chat.
     */
    boolean canWhisper();

    /**
     * Asks the server to take back a message; it tells every client that may see it.
     */
    void requestMsgRevoke(String messageId);

    List<IMessageModel> getStickyMessages();

    Observable<List<IMessageModel>> getObservableOfStickyMessages();

    void requestStickyMessage(String messageId, boolean sticky);

    Observable<List<String>> requestQuickReplyList();

    void requestTranslateMessage(String messageId, String text, String fromLanguage, String toLanguage);

    Observable<LPMessageTranslateModel> getObservableOfMessageTranslate();

    /**
     * Uploads a picture file for an image message; the answer is the url the server keeps it at.
     * Fails with an LPException when the file cannot be read or the server refuses it.
     */
    Observable<String> requestUploadImage(String path);

    /**
     * A message a teacher or assistant put on the message wall (state 1) or took off it (0).
     */
    Observable<com.baijiayun.livecore.models.LPMessageModel> getObservableOfMsgWall();
}
