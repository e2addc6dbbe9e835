package com.baijiayun.livecore.context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPAnnouncementModel;
import com.baijiayun.livecore.media.LPPlayer;
import com.baijiayun.livecore.media.LPRecorder;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPEnterRoomModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPRoomInfo;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.baijiayun.livecore.network.LPRoomServer;
import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.impl.LPChatViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.viewmodels.impl.LPLiveEEViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPRoomControlViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPLiveShowViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPOnlineUsersViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPStudyRoomViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPToolBoxViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPZXYBViewModel;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * A room the user has entered: the room info, the current user and the room's view models. The
 * enter request (HTTP) gives the room, the user and a token; the token logs the user in on the
 * room's WebSocket.
 */
public class LiveRoom implements LPSDKContext {

    private final LPWebServer webServer = createWebServer();
    private final LPGlobalViewModel globalVM = new LPGlobalViewModel(this);
    private final LPLiveEEViewModel liveEEVM = new LPLiveEEViewModel(this);
    private final LPToolBoxViewModel toolBoxVM = new LPToolBoxViewModel(this);
    private final LPZXYBViewModel zxybvm = new LPZXYBViewModel();
    private final StudyRoomVM studyRoomVM = new LPStudyRoomViewModel(this);
    private final LPRecorder recorder = new LPRecorder(this);
    private final LPPlayer player = new LPPlayer();
    private LiveShowVM liveShowVM;
    /** Set by the room's class_start and class_end frames. */
    private volatile boolean classStarted;
    /** What the teacher lets assistants do, from the last admin_auth frame; null before one. */
    private volatile LPAdminAuthModel adminAuth;
    private final io.reactivex.subjects.PublishSubject<LPAdminAuthModel> adminAuthChange = io.reactivex.subjects.PublishSubject.create();
    private final LPRoomInfo roomInfo;
    private final LPUserModel currentUser;
    private final String roomToken;
    private LPRoomServer roomServer;
    private LPSpeakQueueViewModel speakQueueVM;
    private LPRoomControlViewModel roomControlVM;
    private LPChatViewModel chatVM;
    private LPOnlineUsersViewModel onlineUserVM;
    private com.baijiayun.livecore.viewmodels.impl.LPSpeakApplyViewModel speakApplyVM;
    private com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel whiteboardVM;
    /** The login or logout waiting for its answer; a broken socket fails it. */
    private ObservableEmitter<?> pending;
    private boolean quit;
    private final PublishSubject<IAnnouncementModel> announcementChange = PublishSubject.create();
    private final PublishSubject<LPConstants.LPEndType> loginConflict = PublishSubject.create();
    private final PublishSubject<LPError> roomServerLoss = PublishSubject.create();
    private final PublishSubject<Boolean> classStart = PublishSubject.create();
    private final PublishSubject<LPError> kickOut = PublishSubject.create();
    private final PublishSubject<Boolean> classEnd = PublishSubject.create();
    private final PublishSubject<LPKVModel> broadcastCache = PublishSubject.create();

    private LiveRoom(LPEnterRoomModel enterRoomModel) {
        roomInfo = enterRoomModel.roomInfo;
        classStarted = roomInfo.classStarted;
        currentUser = enterRoomModel.user;
        roomToken = enterRoomModel.token;
    }

    private static LPWebServer createWebServer() {
        return new Retrofit.Builder().baseUrl(LiveSDK.getHttpUrl()).client(OkHttpClientSingleton.getInstance())
                .addConverterFactory(LPGsonConverterFactory.create(LPJsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(LPWebServer.class);
    }

    public static Observable<LPEnterRoomModel> requestEnterRoom(LPJoinCodeEnterRoomModel model) {
        JsonObject request = new JsonObject();
        request.addProperty("code", model.joinCode);
        request.addProperty("user_name", model.userName);
        request.addProperty("user_avatar", model.userAvatar);
        return createWebServer().requestEnterRoom(request).map(result -> result.data);
    }

    public static Observable<LPEnterRoomModel> requestEnterRoom(LPSignEnterRoomModel model) {
        JsonObject request = new JsonObject();
        request.addProperty("room_id", model.roomId);
        request.addProperty("sign", model.sign);
        request.add("user", LPJsonUtils.toJsonObject(model.user));
        return createWebServer().requestEnterRoom(request).map(result -> result.data);
    }

    /** Enters by join code; errors are LPException or HttpException with the server's code and message. */
    public static Observable<LiveRoom> enterRoom(LPJoinCodeEnterRoomModel model) {
        return requestEnterRoom(model).flatMap(enterRoomModel -> new LiveRoom(enterRoomModel).login());
    }

    public static Observable<LiveRoom> enterRoom(LPSignEnterRoomModel model) {
        return requestEnterRoom(model).flatMap(enterRoomModel -> new LiveRoom(enterRoomModel).login());
    }

    private Observable<LiveRoom> login() {
        return Observable.create(emitter -> {
            pending = emitter;
            roomServer = new LPRoomServer(LiveSDK.getRoomServerUrl(), e -> {
                // After the login a broken socket fails nothing that waits; it is the room's loss.
                if (!pending.tryOnError(e) && !quit) {
                    roomServerLoss.onNext(LPError.getNewError(e));
                }
            });
            createViewModels();
            roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
                @Override
                public void onResponseModel(LPJsonModel model) {
                    int code = model.data.get("code").getAsInt();
                    if (code == 0) {
                        speakQueueVM.requestSpeakState();
                        roomControlVM.requestRoomControl();
                        onlineUserVM.setOnlineUsers(model.data.getAsJsonArray("user_list"));
                        chatVM.requestMessagePull(null, 0);
                        speakApplyVM.requestHandsUpList();
                        roomServer.send("cloud_record_state_req", new JsonObject());
                        whiteboardVM.requestState();
                        roomServer.send("branch_hall_list_req", new JsonObject());
                        liveShowVM.refreshProductList();
                        recorder.enterRtcRoom();
                        emitter.onNext(LiveRoom.this);
                        emitter.onComplete();
                    } else {
                        roomServer.close();
                        emitter.tryOnError(new LPException(code, model.data.get("msg").getAsString()));
                    }
                }
            }, "login_res");
            JsonObject frame = new JsonObject();
            frame.addProperty("token", roomToken);
            roomServer.send("login_req", frame);
        });
    }

    /**
     * The view models that listen to the room's socket, made before the login so that they hear
     * every frame after it.
     */
    private void createViewModels() {
        speakQueueVM = new LPSpeakQueueViewModel(this, currentUser);
        speakQueueVM.setOnOwnSpeakClosed(recorder::onSpeakClosed);
        speakQueueVM.getObservableOfMirrorMode()
                .filter(mirror -> mirror.isToAll || currentUser.userId.equals(mirror.userId))
                .subscribe(recorder::setMirrorMode);
        roomControlVM = new LPRoomControlViewModel(this);
        chatVM = new LPChatViewModel(this);
        onlineUserVM = new LPOnlineUsersViewModel(this);
        globalVM.listenRoomFrames();
        liveShowVM = new LPLiveShowViewModel(this);
        toolBoxVM.listen();
        roomServer.registerResponseListenerAndModel(LPKVModel.class, new Listener<LPKVModel>() {
            @Override
            public void onResponseModel(LPKVModel model) {
                broadcastCache.onNext(model);
            }
        }, "broadcast_cache_res");
        speakApplyVM = new com.baijiayun.livecore.viewmodels.impl.LPSpeakApplyViewModel(this, currentUser);
        whiteboardVM = new com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel(this);
        docListVM = new com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel(this);
        cloudFileVM = new com.baijiayun.livecore.viewmodels.impl.LPCloudFileViewModel(this);
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                globalVM.getObservableOfBranchHallInfoList().onNext(LPJsonUtils.gson.fromJson(model.data.get("list"),
                        new com.google.gson.reflect.TypeToken<List<com.baijiayun.livecore.models.LPBranchHallListInfo>>() { }.getType()));
            }
        }, "branch_hall_list");
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                cloudRecording = model.data.get("recording").getAsBoolean();
            }
        }, "cloud_record");
        roomServer.registerResponseListenerAndModel(LPKVModel.class, new Listener<LPKVModel>() {
            @Override
            public void onResponseModel(LPKVModel model) {
                globalVM.getPublishSubjectForBroadcastRev().onNext(model);
            }
        }, "broadcast_receive");
        Listener<LPAnnouncementModel> announcement = new Listener<LPAnnouncementModel>() {
            @Override
            public void onResponseModel(LPAnnouncementModel model) {
                announcementChange.onNext(model);
            }
        };
        roomServer.registerResponseListenerAndModel(LPAnnouncementModel.class, announcement, "announcement_res");
        roomServer.registerResponseListenerAndModel(LPAnnouncementModel.class, announcement, "announcement_change");
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                loginConflict.onNext(LPConstants.LPEndType.values()[model.data.get("end_type").getAsInt()]);
            }
        }, "login_conflict");
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                classStarted = true;
                if (model.data != null && model.data.has("start_time")) {
                    roomInfo.classStartTime = model.data.get("start_time").getAsLong();
                }
                classStart.onNext(true);
            }
        }, "class_start");
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                classStarted = false;
                classEnd.onNext(true);
            }
        }, "class_end");
        roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
            @Override
            public void onResponseModel(LPJsonModel model) {
                kickOut.onNext(LPError.getNewError(LPError.CODE_ERROR_LOGIN_KICK_OUT, "kicked out of the room"));
            }
        }, "kick_out");
        roomServer.registerResponseListenerAndModel(LPAdminAuthModel.class, new BJYWSServer.OnResponseModelListener<LPAdminAuthModel>() {
            @Override
            public void onResponseModel(LPAdminAuthModel model) {
                adminAuth = model;
                adminAuthChange.onNext(model);
            }

            @Override
            public void onError(Exception exception) {
            }
        }, "admin_auth");
    }

    /**
     * Logs out and closes the socket; it answers true once the server has let the user go. A room
     * already quit answers at once.
     */
    public Observable<Boolean> quitRoom() {
        if (quit) {
            return Observable.just(true);
        }
        quit = true;
        recorder.exitRtcRoom();
        return Observable.<Boolean>create(emitter -> {
            pending = emitter;
            roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
                @Override
                public void onResponseModel(LPJsonModel model) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }, "logout_res");
            if (!roomServer.send("logout_req", new JsonObject())) {
                emitter.tryOnError(new LPException(LPError.CODE_ERROR_ROOMSERVER_LOSE_CONNECTION, "the room server is not connected"));
            }
        }).doFinally(roomServer::close);
    }

    private abstract static class Answer implements BJYWSServer.OnResponseModelListener<LPJsonModel> {
        @Override
        public void onError(Exception exception) {
        }
    }

    private abstract static class Listener<T> implements BJYWSServer.OnResponseModelListener<T> {
        @Override
        public void onError(Exception exception) {
        }
    }

    /** The room's announcement, each time it is answered or changed; on the socket's thread. */
    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return announcementChange;
    }

    /** Asks the room server for the announcement; it comes through getObservableOfAnnouncementChange. */
    public void requestAnnouncement() {
        roomServer.send("announcement_req", new JsonObject());
    }

    /** Changes the room's announcement; the server takes it from a teacher or an assistant only. */
    public void changeRoomAnnouncement(String content, String link) {
        JsonObject frame = new JsonObject();
        frame.addProperty("content", content);
        frame.addProperty("link", link);
        roomServer.send("announcement_change_req", frame);
    }

    /** The room's broadcasts (broadcast_receive {key, value}) as others send them. */
    public Observable<LPKVModel> getObservableOfBroadcast() {
        return globalVM.getPublishSubjectForBroadcastRev();
    }

    /** The cached value of a broadcast key, as requestBroadcastCache asked for it. */
    public Observable<LPKVModel> getObservableOfBroadcastCache() {
        return broadcastCache;
    }

    /** Sends a value under a key to the room's other users; cache keeps it on the server for later askers. */
    public void sendBroadcast(String key, Object value, boolean cache) {
        JsonObject frame = new JsonObject();
        frame.addProperty("key", key);
        frame.add("value", LPJsonUtils.gson.toJsonTree(value));
        frame.addProperty("cache", cache);
        roomServer.send("broadcast_send", frame);
    }

    /** Asks the server for the cached value of a key; it comes through getObservableOfBroadcastCache. */
    public void requestBroadcastCache(String key) {
        JsonObject frame = new JsonObject();
        frame.addProperty("key", key);
        roomServer.send("broadcast_cache_req", frame);
    }

    /** The end type of a login of the same user elsewhere, which took this one's place in the room. */
    public Observable<LPConstants.LPEndType> getObservableOfLoginConflict() {
        return loginConflict;
    }

    /** The room server's connection broke after the login (not by quitRoom). */
    public Observable<LPError> getObservableOfRoomServerLoss() {
        return roomServerLoss;
    }

    /** A teacher or an assistant took this user out of the room. */
    public Observable<LPError> getObservableOfKickOut() {
        return kickOut;
    }

    public Observable<Boolean> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Boolean> getObservableOfClassEnd() {
        return classEnd;
    }

    /** Starts the class; the server takes it from a teacher or an assistant only. */
    public void requestClassStart() {
        roomServer.send("class_start_req", new JsonObject());
    }

    /** Ends the class; the server takes it from a teacher or an assistant only. */
    public void requestClassEnd() {
        roomServer.send("class_end_req", new JsonObject());
    }

    /** Whether the groups of the class are all gathered in the parent room, as the room info says. */
    public boolean isAllInParentRoom() {
        return roomInfo.allInParentRoom;
    }

    public LPUserModel getCurrentUser() {
        return currentUser;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    /** The presenter; null when nobody presents. */
    public IUserModel getPresenterUser() {
        return speakQueueVM.getPresenterUser();
    }

    public boolean getForbidRaiseHandStatus() {
        return roomControlVM.getForbidRaiseHandStatus();
    }

    /** Whether raising hands is forbidden, now and on each change. */
    public Observable<Boolean> getObservableOfForbidRaiseHand() {
        return roomControlVM.getObservableOfForbidRaiseHand();
    }

    /** Asks the server to forbid raising hands or to allow it again; a teacher or assistant may. */
    public void requestForbidRaiseHand(boolean forbid) {
        roomControlVM.requestForbidRaiseHand(forbid);
    }

    public boolean getForbidAllAudioStatus() {
        return roomControlVM.getForbidAllAudioStatus();
    }

    /** Whether everyone's audio is forbidden, now and on each change. */
    public Observable<Boolean> getObservableOfForbidAllAudioStatus() {
        return roomControlVM.getObservableOfForbidAllAudioStatus();
    }

    /** Asks the server to forbid everyone's audio or to allow it again; a teacher or assistant may. */
    public void requestForbidAllAudio(boolean forbid) {
        roomControlVM.requestForbidAllAudio(forbid);
    }

    public boolean getForbidStudentSwitchPPTStatus() {
        return roomControlVM.getForbidStudentSwitchPPTStatus();
    }

    /** Whether students are forbidden to turn the courseware's pages, now and on each change. */
    public Observable<Boolean> getObservableOfForbidStudentSwitchPPT() {
        return roomControlVM.getObservableOfForbidStudentSwitchPPT();
    }

    /** Asks the server to forbid students to turn pages or to allow it again; a teacher or assistant may. */
    public void requestForbidStudentSwitchPPT(boolean forbid) {
        roomControlVM.requestForbidStudentSwitchPPT(forbid);
    }

    /** A teacher's change of this assistant's permissions (admin_auth). */
    public Observable<LPAdminAuthModel> getObservableOfAdminAuth() {
        return adminAuthChange;
    }

    /** A teacher gives this user the H5 courseware's touch (true) or takes it back (h5_ppt_auth). */
    public Observable<Boolean> getObservableOfH5PPTAuth() {
        return globalVM.getObservableOfH5PPTAuth();
    }

    /** Another room's class is relayed into this one (status true) or no longer (broadcast_begin). */
    public Observable<com.baijiayun.livecore.models.LPBroadcastBeginModel> getObservableOfBroadcastBegin() {
        return globalVM.getObservableOfBroadcastBegin();
    }

    /** Whether a user put on stage opens the camera too, not only the microphone (partner config). */
    public boolean getAutoOpenCameraStatus() {
        return getPartnerConfig().autoOpenCamera;
    }

    /** A teacher or an assistant. */
    public boolean isAdmin() {
        return currentUser.type == LPConstants.LPUserType.Teacher || currentUser.type == LPConstants.LPUserType.Assistant;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    /** The emojis the room's chat offers. */
    public List<LPExpressionModel> getExpressions() {
        return roomInfo.expressions == null ? new ArrayList<>() : roomInfo.expressions;
    }

    public String getCustomizeTeacherLabel() {
        return roomInfo.customizeTeacherLabel;
    }

    public String getCustomizeAssistantLabel() {
        return roomInfo.customizeAssistantLabel;
    }

    /** Whether the room plays another room's broadcast rather than its own class. */
    public boolean isBroadcasting() {
        return roomInfo.isBroadcasting;
    }

    public LPConstants.LPMediaType getRoomMediaType() {
        return roomInfo.mediaType;
    }

    /** Whether switching the PPT and the main video switches it for everyone. */
    public boolean isSyncPPTVideo() {
        return roomInfo.syncPPTVideo;
    }

    public LPLiveEEViewModel getLiveEEVM() {
        return liveEEVM;
    }

    public LiveShowVM getLiveShowVM() {
        return liveShowVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    /** The handwriting board. */
    public LPZXYBViewModel getZxybvm() {
        return zxybvm;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public StudyRoomVM getStudyRoomVM() {
        return studyRoomVM;
    }

    public LPRecorder getRecorder() {
        return recorder;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public LPPartnerConfig getPartnerConfig() {
        return roomInfo.partnerConfig;
    }

    public LPConstants.TemplateType getTemplateType() {
        return roomInfo.templateType;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public LPAdminAuthModel getAdminAuth() {
        return adminAuth;
    }

    public boolean isTeacherOrAssistant() {
        return currentUser.type == LPConstants.LPUserType.Teacher || currentUser.type == LPConstants.LPUserType.Assistant;
    }

    /**
     * A teacher or assistant of a group rather than of the whole room.
     */
    public boolean isGroupTeacherOrAssistant() {
        return isTeacherOrAssistant() && currentUser.getGroup() != 0;
    }

    /**
     * Whether the user is in the whole room (group 0) rather than in a group.
     */
    public boolean isParentRoom() {
        return currentUser.getGroup() == 0;
    }

    @Override
    public LPGlobalViewModel getGlobalVM() {
        return globalVM;
    }

    @Override
    public LPRoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public String getRoomToken() {
        return roomToken;
    }

    @Override
    public LPWebServer getWebServer() {
        return webServer;
    }

    @Override
    public LPRoomServer getRoomServer() {
        return roomServer;
    }

    private volatile boolean cloudRecording;

    /** Whether the room is being recorded (cloud_record after the login and on each change). */
    public boolean isCloudRecording() {
        return cloudRecording;
    }

    /** Starts or stops the room's cloud recording; the server takes it from a teacher or an assistant only. */
    public void requestCloudRecord(boolean start) {
        JsonObject frame = new JsonObject();
        frame.addProperty("start", start);
        roomServer.send("cloud_record_req", frame);
    }

    /** The courseware's page and the shapes drawn on it, as the room shares them. */
    public com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel getWhiteboardVM() {
        return whiteboardVM;
    }

    /** Raised hands: raising, lowering, the list and the answers. */
    public com.baijiayun.livecore.viewmodels.impl.LPSpeakApplyViewModel getSpeakApplyVM() {
        return speakApplyVM;
    }

    /** Whether the room lets students raise their hands at all (room info "has_student_raise"). */
    public boolean hasStudentRaise() {
        return roomInfo.hasStudentRaise;
    }

    /** Whether the current user only audits the class. */
    public boolean isAudition() {
        return currentUser.isAudition;
    }

    private com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel docListVM;
    private com.baijiayun.livecore.viewmodels.impl.LPCloudFileViewModel cloudFileVM;

    /** The room's courseware documents and homework. */
    public com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel getDocListVM() {
        return docListVM;
    }

    /** The current user's cloud disk. */
    public com.baijiayun.livecore.viewmodels.impl.LPCloudFileViewModel getCloudFileVM() {
        return cloudFileVM;
    }

    /** Whether the user has a cloud disk: the room belongs to an organization account. */
    public boolean isOrganizationUser() {
        return roomInfo.isOrganization;
    }

    /** A red packet the teacher publishes (red_packet). */
    public synchronized Observable<com.baijiayun.livecore.models.PublishRedPacketModel> getObservableOfRedPacket() {
        if (redPacket == null) {
            redPacket = PublishSubject.create();
            roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
                @Override
                public void onResponseModel(LPJsonModel model) {
                    redPacket.onNext(LPJsonUtils.gson.fromJson(model.data, com.baijiayun.livecore.models.PublishRedPacketModel.class));
                }
            }, "red_packet");
        }
        return redPacket;
    }

    private PublishSubject<com.baijiayun.livecore.models.PublishRedPacketModel> redPacket;

    /**
     * Reports a chat message for the reasons given (report_req {reasons, message_id}): true once the
     * server keeps it (report_res code 0), else an LPException with the server's code and message,
     * or a lost connection's. Answers on the main thread.
     */
    public Observable<Boolean> report(List<String> reasons, com.baijiayun.livecore.models.imodels.IMessageModel message) {
        return Observable.<Boolean>create(emitter -> {
            roomServer.registerResponseListenerAndModel(LPJsonModel.class, new Answer() {
                @Override
                public void onResponseModel(LPJsonModel model) {
                    int code = model.data.get("code").getAsInt();
                    if (code == 0) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    } else {
                        emitter.tryOnError(new LPException(code, model.data.get("msg").getAsString()));
                    }
                }
            }, "report_res");
            JsonObject frame = new JsonObject();
            frame.add("reasons", LPJsonUtils.gson.toJsonTree(reasons));
            frame.addProperty("message_id", message.getId());
            if (!roomServer.send("report_req", frame)) {
                emitter.tryOnError(new LPException(LPError.CODE_ERROR_ROOMSERVER_LOSE_CONNECTION, "the room server is not connected"));
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** The room's teacher among the users in it; null while no teacher is in. */
    public IUserModel getTeacherUser() {
        for (IUserModel user : onlineUserVM.getOnlineUserList()) {
            if (user.getType() == LPConstants.LPUserType.Teacher) {
                return user;
            }
        }
        return null;
    }
}
