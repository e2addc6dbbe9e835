/*
 * Keeps the room's chat state in step with the room socket. Each server message type gets a
 * listener in the constructor. Each listener updates the message list, the chat-ban flag or the
 * sticky messages, then emits on a subject. Callers read snapshots through the getters and the
 * subjects' observables, and send requests as JSON frames through the base class's send. Replies
 * to sent requests arrive only on those listeners, so state changes on an answer from the server,
 * never on the request itself. Quick replies and image uploads pair one request with its answer
 * inside a single Observable. The message wall registers its listener lazily, on first use.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livebase.utils.LPChatMessageParser;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.LPResMessagePullModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The room's chat over the room socket. The client sends message_send, message_revoke,
 * message_sticky, message_pull_req, quick_reply_list_req and message_translate_req; the server
 * answers with message_receive (a message, flat in the frame), message_refused (a send it did not
 * take, with the room's chat ban), message_revoke, message_sticky_change, message_pull_res,
 * forbid_all_chat_change, quick_reply_list_res and message_translate_res.
 */
public class LPChatViewModel extends LPBaseViewModel implements ChatVM {

    /**
     * Copy-on-write, so onRevoke can remove entries while iterating: the loop walks a snapshot.
     * Readers on other threads also see a consistent list.
     */
    private final List<IMessageModel> messageList = new CopyOnWriteArrayList<>();
    private final PublishSubject<IMessageModel> receiveMessage = PublishSubject.create();
    private final PublishSubject<List<IMessageModel>> notifyDataChange = PublishSubject.create();
    private final PublishSubject<LPMessageRevoke> msgRevoke = PublishSubject.create();
    private final PublishSubject<LPResMessagePullModel> messagePull = PublishSubject.create();
    private final PublishSubject<LPRoomForbidChatResult> forbidAllChatStatus = PublishSubject.create();
    /**
     * Starts as an empty list, so getStickyMessages has a value before the server sends any. New
     * subscribers get the latest list at once.
     */
    private final BehaviorSubject<List<IMessageModel>> stickyMessages = BehaviorSubject.createDefault(Collections.emptyList());
    private final PublishSubject<List<String>> quickReplyList = PublishSubject.create();
    private final PublishSubject<LPMessageTranslateModel> messageTranslate = PublishSubject.create();
    private final PublishSubject<LPJsonModel> imageUpload = PublishSubject.create();
    /**
     * Written by forbid_all_chat_change, by message_refused and by room-wide history pulls. Read
     * without locking by isChatForbidden.
     */
    private volatile boolean forbidAll;

    public LPChatViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        BJYWSServer server = lpsdkContext.getRoomServer();
        // Every incoming message is appended and emitted one by one. No notifyDataChange is sent
        // for it.
        server.registerResponseListenerAndModel(LPMessageModel.class, new Listener<LPMessageModel>() {
            @Override
            public void onResponseModel(LPMessageModel model) {
                onMessage(model);
            }
        }, "message_receive");
        // Whatever kind of ban the frame carries, onForbidAllChat reports it as a room-wide ban.
        server.registerResponseListenerAndModel(LPRoomForbidChatResult.class, new Listener<LPRoomForbidChatResult>() {
            @Override
            public void onResponseModel(LPRoomForbidChatResult model) {
                onForbidAllChat(model.isForbid);
            }
        }, "forbid_all_chat_change");
        server.registerResponseListenerAndModel(LPRoomForbidChatResult.class, new Listener<LPRoomForbidChatResult>() {
            @Override
            public void onResponseModel(LPRoomForbidChatResult model) {
                // A send refused for the ban tells the ban as the server keeps it.
                onForbidAllChat(model.isForbid);
            }
        }, "message_refused");
        server.registerResponseListenerAndModel(LPMessageRevoke.class, new Listener<LPMessageRevoke>() {
            @Override
            public void onResponseModel(LPMessageRevoke model) {
                onRevoke(model);
            }
        }, "message_revoke");
        server.registerResponseListenerAndModel(LPResMessagePullModel.class, new Listener<LPResMessagePullModel>() {
            @Override
            public void onResponseModel(LPResMessagePullModel model) {
                onMessagePull(model);
            }
        }, "message_pull_res");
        // A sticky change carries its list in the same model as a pull answer. Only the sticky
        // field is used, and it replaces the whole sticky list.
        server.registerResponseListenerAndModel(LPResMessagePullModel.class, new Listener<LPResMessagePullModel>() {
            @Override
            public void onResponseModel(LPResMessagePullModel model) {
                stickyMessages.onNext(new ArrayList<>(model.sticky));
            }
        }, "message_sticky_change");
        server.registerResponseListenerAndModel(QuickReplyList.class, new Listener<QuickReplyList>() {
            @Override
            public void onResponseModel(QuickReplyList model) {
                quickReplyList.onNext(model.quickReplies);
            }
        }, "quick_reply_list_res");
        server.registerResponseListenerAndModel(LPMessageTranslateModel.class, new Listener<LPMessageTranslateModel>() {
            @Override
            public void onResponseModel(LPMessageTranslateModel model) {
                messageTranslate.onNext(model);
            }
        }, "message_translate_res");
        server.registerResponseListenerAndModel(LPJsonModel.class, new Listener<LPJsonModel>() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                imageUpload.onNext(model);
            }
        }, "image_upload_res");
    }

    /**
     * Gives every registered listener an empty onError, so errors reported for these message types
     * are ignored and no subject ever errors.
     */
    private abstract static class Listener<T> implements BJYWSServer.OnResponseModelListener<T> {
        @Override
        public void onError(Exception exception) {
        }
    }

    /** The answer to quick_reply_list_req. */
    public static class QuickReplyList extends com.baijiayun.livebase.models.LPDataModel {
        /**
         * Maps the quick_replies field of the answer frame.
         */
        @com.google.gson.annotations.SerializedName("quick_replies")
        public List<String> quickReplies;
    }

    private void onMessage(LPMessageModel model) {
        messageList.add(model);
        receiveMessage.onNext(model);
    }

    /**
     * The listeners for forbid_all_chat_change and message_refused both pass through here. The
     * flag is written before emitting, so a subscriber that calls isChatForbidden already sees the
     * new value.
     */
    private void onForbidAllChat(boolean forbid) {
        forbidAll = forbid;
        LPRoomForbidChatResult result = new LPRoomForbidChatResult();
        result.type = LPConstants.LPForbidChatType.TYPE_ALL;
        result.isForbid = forbid;
        forbidAllChatStatus.onNext(result);
    }

    /**
     * Removes every matching message, not just the first: a revoke listing user numbers clears all
     * of those senders' messages. notifyDataChange is emitted even when nothing matched.
     */
    private void onRevoke(LPMessageRevoke revoke) {
        for (IMessageModel message : messageList) {
            if (isRevoked(revoke, message)) {
                messageList.remove(message);
            }
        }
        msgRevoke.onNext(revoke);
        notifyDataChange.onNext(getMessageList());
    }

    /**
     * A message is taken back when the revoke names it, lists its id, or lists its sender's
     * number.
     */
    public static boolean isRevoked(LPMessageRevoke revoke, IMessageModel message) {
        // Example: a revoke with userNumbers ["42"] and no matching ids removes every message
        // whose sender's number is "42". The sender check is skipped for messages with no sender.
        return TextUtils.equals(revoke.messageId, message.getId())
                || (revoke.ids != null && revoke.ids.contains(message.getId()))
                || (revoke.userNumbers != null && message.getFrom() != null && revoke.userNumbers.contains(message.getFrom().getNumber()));
    }

    /**
     * History joins the list without the messages it already holds, in the order of their send
     * time.
     */
    private void onMessagePull(LPResMessagePullModel model) {
        // A pull with no peer is the room-wide chat, so its answer also carries the room's ban
        // state and sticky messages. Pulls for a private peer leave both untouched.
        if (model.peer == null) {
            forbidAll = model.forbidAll;
            stickyMessages.onNext(new ArrayList<>(model.sticky));
        }
        List<IMessageModel> merged = new ArrayList<>(messageList);
        // indexOf checks against merged, which grows as messages are added, so a message repeated
        // within one answer is also added only once.
        for (LPMessageModel message : model.messages) {
            if (indexOf(merged, message.id) < 0) {
                merged.add(message);
            }
        }
        // Example: the list holds A(t=5) and B(t=9), and a pull brings B and C(t=7). B is skipped,
        // C is added, and the sort gives A, C, B. The sort is stable, so equal timestamps keep
        // their order.
        Collections.sort(merged, Comparator.comparing(IMessageModel::getTimestamp));
        // The list is replaced by the merged copy, not edited in place.
        messageList.clear();
        messageList.addAll(merged);
        messagePull.onNext(model);
        notifyDataChange.onNext(getMessageList());
    }

    /**
     * Linear search by id. Returns -1 when no message has the id.
     */
    private static int indexOf(List<IMessageModel> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<IMessageModel> getMessageList() {
        // Returns a copy, so callers may change it freely without touching the view model's list.
        return new ArrayList<>(messageList);
    }

    @Override
    public Observable<IMessageModel> getObservableOfReceiveMessage() {
        return receiveMessage;
    }

    @Override
    public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return notifyDataChange;
    }

    @Override
    public Observable<LPMessageRevoke> getObservableOfMsgRevoke() {
        return msgRevoke;
    }

    @Override
    public Observable<LPResMessagePullModel> getObservableOfMessagePull() {
        return messagePull;
    }

    @Override
    public void requestMessagePull(String peerId, int page) {
        JsonObject frame = new JsonObject();
        frame.addProperty("peer", peerId);
        frame.addProperty("page", page);
        send("message_pull_req", frame);
    }

    @Override
    public void sendMessage(String content, LPMessageReferenceModel reference, Collection<LPMessageAtUserModel> atUserList) {
        send(message(null, content, reference, atUserList));
    }

    @Override
    public void sendEmoji(String emoji, LPMessageReferenceModel reference, Collection<LPMessageAtUserModel> atUserList) {
        send(message(null, emoji, reference, atUserList));
    }

    @Override
    public void sendMessageToUser(IUserModel toUser, String content) {
        send(message(toUser, content, null, null));
    }

    @Override
    public void sendEmojiToUser(IUserModel toUser, String emoji) {
        send(message(toUser, emoji, null, null));
    }

    @Override
    public void sendImageMessage(IUserModel toUser, String url, int width, int height) {
        // message() may already set a data field from the parser. The add below replaces it with
        // the image data, because JsonObject.add overwrites an existing member.
        JsonObject frame = message(toUser, LPChatMessageParser.toImageMessage(url), null, null);
        LPMessageDataModel data = new LPMessageDataModel();
        data.type = "image";
        data.url = url;
        data.width = width;
        data.height = height;
        frame.add("data", LPJsonUtils.gson.toJsonTree(data));
        send(frame);
    }

    /**
     * The frame of a message: its text, the emoji it is when the text is one emoji key in
     * brackets, the receiver, the quoted message and the mentioned users.
     */
    private JsonObject message(IUserModel toUser, String content, LPMessageReferenceModel reference,
                               Collection<LPMessageAtUserModel> atUserList) {
        // Shared by every send method. Frames for the room leave out "to", while whispers set it
        // to the receiver's user id.
        JsonObject frame = new JsonObject();
        frame.addProperty("content", content);
        // A room with no expressions list still gets a parser, over an empty list.
        List<LPExpressionModel> expressions = getLPSDKContext().getRoomInfo().expressions;
        LPMessageDataModel data = new LPChatMessageParser(expressions == null ? new ArrayList<>() : expressions)
                .getDataFromContent(content, 0, 0);
        // When the parser finds nothing it returns null, and the frame then carries only the plain
        // content.
        if (data != null) {
            frame.add("data", LPJsonUtils.gson.toJsonTree(data));
        }
        if (toUser != null) {
            frame.addProperty("to", toUser.getUserId());
        }
        if (reference != null) {
            frame.add("reference", LPJsonUtils.gson.toJsonTree(reference));
        }
        // An empty mention collection adds no field, the same as null. The collection is copied to
        // a list before serializing.
        if (atUserList != null && !atUserList.isEmpty()) {
            frame.add("at_user_list", LPJsonUtils.gson.toJsonTree(new ArrayList<>(atUserList)));
        }
        return frame;
    }

    private void send(JsonObject message) {
        send("message_send", message);
    }

    @Override
    public boolean isChatForbidden() {
        return forbidAll;
    }

    @Override
    public void requestForbidAllChat(boolean forbid) {
        JsonObject frame = new JsonObject();
        frame.addProperty("forbid", forbid);
        // Only asks for the change. forbidAll and the ban subject update when the server answers
        // with forbid_all_chat_change.
        getLPSDKContext().getRoomServer().send("forbid_all_chat", frame);
    }

    @Override
    public Observable<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus() {
        return forbidAllChatStatus;
    }

    @Override
    public boolean enableUserAtUser() {
        // Read from the room info on each call, so these flags follow whatever the room info holds
        // at that moment.
        return getLPSDKContext().getRoomInfo().enableUserAtUser;
    }

    @Override
    public boolean canWhisper() {
        return getLPSDKContext().getRoomInfo().enableWhisper;
    }

    @Override
    public void requestMsgRevoke(String messageId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_id", messageId);
        send("message_revoke", frame);
    }

    @Override
    public List<IMessageModel> getStickyMessages() {
        // The latest list from a pull or a sticky change, or the empty default before either
        // arrives.
        return stickyMessages.getValue();
    }

    @Override
    public Observable<List<IMessageModel>> getObservableOfStickyMessages() {
        return stickyMessages;
    }

    @Override
    public void requestStickyMessage(String messageId, boolean sticky) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_id", messageId);
        frame.addProperty("sticky", sticky);
        send("message_sticky", frame);
    }

    /**
     * The room's quick replies, asked once per subscription.
     */
    @Override
    public Observable<List<String>> requestQuickReplyList() {
        // mergeWith subscribes to the subject before running the action, so the request goes out
        // only once its answer is listened for. take(1) ends the stream after the first list, and
        // the result completes once both sides have completed.
        return quickReplyList.take(1).mergeWith(Completable.fromAction(() -> send("quick_reply_list_req", new JsonObject())));
    }

    @Override
    public void requestTranslateMessage(String messageId, String text, String fromLanguage, String toLanguage) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_id", messageId);
        frame.addProperty("text", text);
        frame.addProperty("from", fromLanguage);
        frame.addProperty("to", toLanguage);
        send("message_translate_req", frame);
    }

    @Override
    public Observable<LPMessageTranslateModel> getObservableOfMessageTranslate() {
        return messageTranslate;
    }

    /**
     * Sends image_upload_req {request_id, name, content (base64)}; image_upload_res {request_id,
     * code, msg, url} answers it.
     */
    @Override
    public Observable<String> requestUploadImage(String path) {
        // One id per call. Resubscribing to the returned Observable sends the file again under the
        // same id.
        String requestId = UUID.randomUUID().toString();
        // The subject sees every image_upload_res. The filter passes only the answer carrying this
        // call's request id, so concurrent uploads do not take each other's answers.
        return imageUpload.filter(answer -> requestId.equals(answer.data.get("request_id").getAsString()))
                .take(1)
                .map(answer -> {
                    // Any code other than 0 ends the stream with an LPException holding the
                    // server's code and message. Code 0 yields the URL.
                    int code = answer.data.get("code").getAsInt();
                    if (code != 0) {
                        throw new LPException(code, answer.data.get("msg").getAsString());
                    }
                    return answer.data.get("url").getAsString();
                })
                // Sent once the answer is listened for, so a quick answer is not missed.
                .mergeWith(Completable.fromAction(() -> {
                    JsonObject frame = new JsonObject();
                    frame.addProperty("request_id", requestId);
                    frame.addProperty("name", Paths.get(path).getFileName().toString());
                    try {
                        // Reads the whole file into memory and encodes it as standard Base64
                        // without line breaks.
                        frame.addProperty("content", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path))));
                    } catch (IOException e) {
                        // A read failure is thrown inside the action, so it reaches the subscriber
                        // as an error and no frame is sent.
                        throw new LPException(LPError.CODE_ERROR_INVALID_PARAMS, "cannot read " + path);
                    }
                    send("image_upload_req", frame);
                }));
    }

    private PublishSubject<LPMessageModel> msgWall;

    @Override
    public synchronized Observable<LPMessageModel> getObservableOfMsgWall() {
        if (msgWall == null) {
            msgWall = PublishSubject.create();
            getLPSDKContext().getRoomServer().registerResponseListenerAndModel(LPMessageModel.class, new Listener<LPMessageModel>() {
                @Override
                public void onResponseModel(LPMessageModel model) {
                    msgWall.onNext(model);
                }
            }, "message_wall_change");
        }
        return msgWall;
    }
}
