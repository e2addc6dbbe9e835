/*
 * Keeps a local copy of the room's speakers, presenter and mirror sets, updated from room-socket
 * frames, and turns other stage frames into Rx streams. speak_state_res replaces the whole copy
 * and emits the active-user list and the presenter; media_publish, presenter_change and
 * mirror_mode then patch single parts of it. Raised hands are not tracked here: the speak-apply
 * methods delegate to the room's LPSpeakApplyViewModel, reached by casting the context to
 * LiveRoom, and add a 30-second countdown for this user's own request. Listeners are registered
 * during construction, some of them from a field initializer and an instance initializer that run
 * before the constructor body.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The room's speakers as the server's media frames give them: who publishes audio or video (the
 * active users), who presents, and whose video the teacher mirrors. The state comes with
 * speak_state_res after the login and follows media_publish, presenter_change and mirror_mode; a
 * speak_close of this user ends its own publishing.
 */
public class LPSpeakQueueViewModel extends LPBaseViewModel implements SpeakQueueVM {

    private final IUserModel currentUser;
    /**
     * Keyed by user id. The LinkedHashMap keeps the order in which users first appeared, and a
     * later put for the same id updates the entry without moving it. Every read and write locks on
     * the map itself.
     */
    private final Map<String, IMediaModel> activeUsers = new LinkedHashMap<>();
    /**
     * Empty until the first speak_state_res or presenter_change. It is only ever replaced as a
     * whole, so volatile is enough for readers.
     */
    private volatile String presenter = "";
    private volatile IUserModel presenterUser;
    /**
     * Unmodifiable sets that setMirror swaps whole, so a reader never sees a set while it is being
     * filled; both are empty until the first state or mirror frame.
     */
    private volatile Set<String> horizontalMirrorModeSet = Collections.emptySet();
    private volatile Set<String> verticalMirrorModeSet = Collections.emptySet();
    private final PublishSubject<IMediaModel> mediaPublish = PublishSubject.create();
    /**
     * A BehaviorSubject, so a late subscriber still gets the last list. It emits only from
     * speak_state_res; a media_publish frame changes the map but not this stream.
     */
    private final BehaviorSubject<List<IMediaModel>> activeUserChange = BehaviorSubject.create();
    private final PublishSubject<String> presenterChange = PublishSubject.create();
    private final PublishSubject<LPMirrorModeModel> mirrorMode = PublishSubject.create();
    /** Told when the server ends this user's own publishing (a teacher closed it). */
    private Runnable onOwnSpeakClosed;

    public LPSpeakQueueViewModel(LPSDKContext lpsdkContext, IUserModel currentUser) {
        super(lpsdkContext);
        this.currentUser = currentUser;
        // Runs before this constructor's own listeners. The subjects it feeds are declared further
        // down, but field initializers run before the constructor body, so they are already set by
        // then.
        listenStageFrames();
        listen("media_publish", frame -> onMedia(LPJsonUtils.gson.fromJson(frame.get("media"), LPMediaModel.class)));
        listen("speak_state_res", this::onState);
        // Only a speak_close naming this user reaches the callback. Frames for other users are
        // ignored, and so is this user's frame when no callback is set.
        listen("speak_close", frame -> {
            if (frame.get("user_id").getAsString().equals(currentUser.getUserId()) && onOwnSpeakClosed != null) {
                onOwnSpeakClosed.run();
            }
        });
        listen("presenter_change", frame -> {
            // The field is updated before the emit, so a subscriber that calls getPresenter sees
            // the new id.
            setPresenter(frame);
            presenterChange.onNext(presenter);
        });
        listen("mirror_mode", frame -> {
            // The sets are replaced from every mirror_mode frame whatever its code; only a frame
            // with code 0 is passed on to subscribers as a model.
            setMirror(frame);
            if (frame.get("code").getAsInt() == 0) {
                mirrorMode.onNext(LPJsonUtils.gson.fromJson(frame, LPMirrorModeModel.class));
            }
        });
    }

    /** Asks the server for the speakers, the presenter and the mirror modes; sent after the login. */
    public void requestSpeakState() {
        getLPSDKContext().getRoomServer().send("speak_state_req", new JsonObject());
    }

    /**
     * A user stays active while any one of audio, video or keepAlive is on. For example, audio
     * off, video off and keepAlive on keeps the entry; all three off removes it. mediaPublish
     * fires for every frame, outside the lock.
     */
    private void onMedia(LPMediaModel media) {
        synchronized (activeUsers) {
            if (media.audioOn || media.videoOn || media.keepAlive) {
                activeUsers.put(media.user.userId, media);
            } else {
                activeUsers.remove(media.user.userId);
            }
        }
        mediaPublish.onNext(media);
    }

    private void onState(JsonObject frame) {
        synchronized (activeUsers) {
            // The map is cleared and rebuilt in the server's order, so users missing from
            // active_users drop out. A repeated id keeps its first position with the later model.
            activeUsers.clear();
            for (JsonElement each : frame.getAsJsonArray("active_users")) {
                LPMediaModel media = LPJsonUtils.gson.fromJson(each, LPMediaModel.class);
                activeUsers.put(media.user.userId, media);
            }
        }
        // Presenter and mirror sets are stored before the two emits, so subscribers reading the
        // getters see this frame's values.
        setPresenter(frame);
        setMirror(frame);
        activeUserChange.onNext(getActiveUserList());
        presenterChange.onNext(presenter);
    }

    private void setPresenter(JsonObject frame) {
        // presenter_id must be present in the frame. presenterUser becomes null unless presenter
        // is a JSON object, for example when it is absent or JSON null.
        presenter = frame.get("presenter_id").getAsString();
        presenterUser = frame.has("presenter") && frame.get("presenter").isJsonObject()
                ? LPJsonUtils.gson.fromJson(frame.get("presenter"), LPUserModel.class) : null;
    }

    private void setMirror(JsonObject frame) {
        // Both arrays must be present: Gson's getAsJsonArray returns null for a missing key, and
        // toSet would then fail on it.
        horizontalMirrorModeSet = toSet(frame.getAsJsonArray("horizontal_mirror"));
        verticalMirrorModeSet = toSet(frame.getAsJsonArray("vertical_mirror"));
    }

    private static Set<String> toSet(JsonArray ids) {
        // The LinkedHashSet keeps the server's order and drops repeated ids.
        Set<String> set = new LinkedHashSet<>();
        ids.forEach(id -> set.add(id.getAsString()));
        return Collections.unmodifiableSet(set);
    }

    public void setOnOwnSpeakClosed(Runnable onOwnSpeakClosed) {
        this.onOwnSpeakClosed = onOwnSpeakClosed;
    }

    @Override
    public List<IMediaModel> getActiveUserList() {
        synchronized (activeUsers) {
            // The copy is made under the lock, so the caller can iterate or change it without
            // touching the map.
            return new ArrayList<>(activeUsers.values());
        }
    }

    @Override
    public boolean isPresenterUser(IUserModel user) {
        // An empty presenter matches nobody, even a user whose id is also empty. An id that equals
        // presenter exactly gives true.
        return user != null && !TextUtils.isEmpty(presenter) && presenter.equals(user.getUserId());
    }

    /** The presenter's user id; empty when nobody presents. */
    @Override
    public String getPresenter() {
        return presenter;
    }

    /** The presenter; null when nobody presents. */
    public IUserModel getPresenterUser() {
        return presenterUser;
    }

    /** Whether another user publishes in place of the current user. */
    @Override
    public boolean isReplacedUser() {
        return !TextUtils.isEmpty(currentUser.getUserNumberReplaceMe());
    }

    /** Ends the speaking of the user with this id; the server lets a teacher or assistant do it. */
    @Override
    public void closeOtherSpeak(String userId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("user_id", userId);
        getLPSDKContext().getRoomServer().send("close_speak_req", frame);
    }

    /**
     * Asks the server to mirror everyone's (toAll) or one user's video; a null mode stays as it is.
     */
    @Override
    public void requestMirrorMode(boolean toAll, String userId, Integer horizonMirrorMode, Integer verticalMirrorMode) {
        JsonObject frame = new JsonObject();
        frame.addProperty("to_all", toAll);
        // Gson stores a null Integer as JSON null, so both mode keys are always in the frame.
        frame.addProperty("user_id", userId);
        frame.addProperty("horizon_mirror_mode", horizonMirrorMode);
        frame.addProperty("vertical_mirror_mode", verticalMirrorMode);
        getLPSDKContext().getRoomServer().send("mirror_mode_req", frame);
    }

    /** The ids of the users whose video is mirrored horizontally. */
    @Override
    public Set<String> getHorizontalMirrorModeSet() {
        return horizontalMirrorModeSet;
    }

    @Override
    public Set<String> getVerticalMirrorModeSet() {
        return verticalMirrorModeSet;
    }

    @Override
    public Observable<LPMirrorModeModel> getObservableOfMirrorMode() {
        // Unlike getObservableOfActiveUsers, this and the subjects returned below have no
        // observeOn, so they emit on whichever thread runs the frame listener.
        return mirrorMode;
    }

    /** Each media frame: a user started, changed or stopped publishing. */
    @Override
    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return mediaPublish;
    }

    /**
     * The active users as the server gave them after the login, on the main thread (the screens
     * that show them subscribe there); a later subscriber gets them too.
     */
    @Override
    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return activeUserChange.observeOn(AndroidSchedulers.mainThread());
    }

    /** The presenter's user id on each change; empty when the presenter left. */
    @Override
    public Observable<String> getObservableOfPresenterChange() {
        return presenterChange;
    }

    @Override
    public void requestMicApply() {
        getLPSDKContext().getRoomServer().send("speak_apply_req", new JsonObject());
    }

    /** How long a raised hand waits for the teacher, in seconds. */
    private static final int SPEAK_APPLY_SECONDS = 30;
    /**
     * Fed by listenStageFrames. They are hot PublishSubjects, so a subscriber sees only frames
     * that arrive after it subscribes.
     */
    private final PublishSubject<LPSpeakInviteModel> speakInvite = PublishSubject.create();
    private final PublishSubject<LPMediaModel> mediaDeny = PublishSubject.create();
    private final PublishSubject<LPResRoomMediaControlModel> mediaControl = PublishSubject.create();
    private final PublishSubject<Boolean> studentDrawingAuth = PublishSubject.create();
    private final PublishSubject<Boolean> micApply = PublishSubject.create();
    private final PublishSubject<List<String>> followReadStart = PublishSubject.create();
    private final PublishSubject<Boolean> followReadEnd = PublishSubject.create();
    /**
     * The running countdown of this user's raised hand. It is null before the first request and
     * after a stop.
     */
    private Disposable speakApplyCountDown;

    /** The frames that put a user on stage or take them off, besides the raised hands. */
    private void listenStageFrames() {
        listen("speak_invite", frame -> speakInvite.onNext(LPJsonUtils.gson.fromJson(frame, LPSpeakInviteModel.class)));
        listen("media_deny", frame -> mediaDeny.onNext(LPJsonUtils.gson.fromJson(frame, LPMediaModel.class)));
        listen("media_remote_control", frame -> mediaControl.onNext(LPJsonUtils.gson.fromJson(frame, LPResRoomMediaControlModel.class)));
        listen("drawing_auth", frame -> {
            // Only drawing_auth frames naming this user are emitted; frames for others are
            // dropped.
            if (frame.get("user_id").getAsString().equals(currentUser.getUserId())) {
                studentDrawingAuth.onNext(frame.get("auth").getAsBoolean());
            }
        });
        // Emitted for every mic_apply_res, with no check of whom it names.
        listen("mic_apply_res", frame -> micApply.onNext(frame.get("agree").getAsBoolean()));
        listen("follow_read_start", frame -> {
            List<String> numbers = new ArrayList<>();
            frame.getAsJsonArray("user_numbers").forEach(each -> numbers.add(each.getAsString()));
            followReadStart.onNext(numbers);
        });
        // Carries no data; true only signals that follow-reading ended.
        listen("follow_read_end", frame -> followReadEnd.onNext(true));
    }

    /** The raised hands are the room's speak-apply view model's (hands_up_list, speak_apply_res). */
    private LPSpeakApplyViewModel applyVM() {
        // The context must be the LiveRoom, or this cast throws. Each call asks the room again
        // rather than keeping a reference.
        return ((com.baijiayun.livecore.context.LiveRoom) getLPSDKContext()).getSpeakApplyVM();
    }

    /** Each speak_apply_res as a model; a code other than 0 is a refusal. */
    private Observable<LPResRoomMediaControlModel> speakApplyRes(boolean refused) {
        // A frame without code counts as not refused. For example, code 3 goes to the refusal
        // stream, while code 0 or a missing code goes to the response stream.
        return applyVM().getObservableOfSpeakApplyRes()
                .filter(frame -> (frame.has("code") && frame.get("code").getAsInt() != 0) == refused)
                .map(frame -> {
                    LPResRoomMediaControlModel model = LPJsonUtils.gson.fromJson(frame, LPResRoomMediaControlModel.class);
                    // The model gets a fresh user holding only the frame's user_id, the one field
                    // the callers below compare.
                    model.user = new LPUserModel();
                    model.user.userId = frame.get("user_id").getAsString();
                    return model;
                });
    }

    @Override
    public Observable<Object> getObservableOfSpeakApply() {
        // skip(1) drops the list the BehaviorSubject replays at subscription, so only later
        // hands_up_list frames notify. The cast hides the list, leaving a bare change signal.
        return applyVM().getObservableOfHandsUpList().skip(1).cast(Object.class);
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfSpeakApplyDeny() {
        // Only refusals of this user's hand, whereas getObservableOfSpeakResponse passes on
        // non-refusals for every user.
        return speakApplyRes(true).filter(model -> model.user.userId.equals(currentUser.getUserId()));
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfSpeakResponse() {
        return speakApplyRes(false);
    }

    @Override
    public List<IUserModel> getApplyList() {
        return applyVM().getHandsUpList();
    }

    @Override
    public void requestSpeakApply(OnSpeakApplyCountDownListener listener) {
        // Any earlier countdown is disposed first, so at most one countdown runs per view model.
        stopSpeakApplyCountDown();
        getLPSDKContext().getRoomServer().send("speak_apply_req", new JsonObject());
        // an answer to this user's hand ends the wait
        speakApplyCountDown = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .takeUntil(applyVM().getObservableOfSpeakApplyRes().filter(frame -> frame.get("user_id").getAsString().equals(currentUser.getUserId())))
                .take(SPEAK_APPLY_SECONDS)
                .subscribe(second -> {
                    listener.onTimeCountDown((int) (second + 1), SPEAK_APPLY_SECONDS);
                    // Reached only on the last tick, when second is 29.
                    if (second + 1 == SPEAK_APPLY_SECONDS) {
                        listener.onTimeOut();
                    }
                });
    }

    @Override
    public void cancelSpeakApply() {
        // The countdown is stopped before the cancel is sent, so onTimeOut cannot fire for a hand
        // that was already lowered.
        stopSpeakApplyCountDown();
        getLPSDKContext().getRoomServer().send("speak_apply_cancel_req", new JsonObject());
    }

    private void stopSpeakApplyCountDown() {
        if (speakApplyCountDown != null) {
            speakApplyCountDown.dispose();
            speakApplyCountDown = null;
        }
    }

    @Override
    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        return speakInvite;
    }

    @Override
    public void sendSpeakInvite(int invite) {
        JsonObject frame = new JsonObject();
        // The int is sent as given; no range is checked here.
        frame.addProperty("invite", invite);
        getLPSDKContext().getRoomServer().send("speak_invite_res", frame);
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaDeny() {
        return mediaDeny;
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaControl() {
        return mediaControl;
    }

    @Override
    public PublishSubject<Boolean> getPublishSubjectOfStudentDrawingAuth() {
        return studentDrawingAuth;
    }

    @Override
    public Observable<Boolean> getObservableOfMicApply() {
        return micApply;
    }

    @Override
    public Observable<List<String>> getObservableOfFollowReadStart() {
        return followReadStart;
    }

    @Override
    public Observable<Boolean> getObservableOfFollowReadEnd() {
        return followReadEnd;
    }

    /**
     * Built during construction, so its speak_apply_res listener is registered before the
     * constructor body's listeners. It parses each frame independently of LPSpeakApplyViewModel's
     * own listener for the same type.
     */
    private final Observable<com.baijiayun.livecore.models.LPSpeakApplyResModel> speakApplyResResult =
            frames("speak_apply_res", com.baijiayun.livecore.models.LPSpeakApplyResModel.class);

    @Override
    public Observable<com.baijiayun.livecore.models.LPSpeakApplyResModel> getObservableOfSpeakApplyResResult() {
        return speakApplyResResult;
    }

    /** The frames of this type from now on, each read as that model. */
    private <T> Observable<T> frames(String messageType, Class<T> model) {
        // Each call creates its own subject and registers its own listener, so only frames that
        // arrive after the call are seen.
        PublishSubject<T> subject = PublishSubject.create();
        listen(messageType, frame -> subject.onNext(LPJsonUtils.gson.fromJson(frame, model)));
        return subject;
    }

    @Override
    public boolean sendSpeakInviteReq(String userId, boolean invite) {
        JsonObject frame = new JsonObject();
        frame.addProperty("to", userId);
        // The boolean is sent as a number: true gives 1, false gives 0.
        frame.addProperty("invite", invite ? 1 : 0);
        send("speak_invite_req", frame);
        // Returns true whatever happens to the send.
        return true;
    }

    @Override
    public void controlRemoteUser(String userId, boolean audioOn, boolean videoOn) {
        JsonObject frame = new JsonObject();
        frame.addProperty("user_id", userId);
        frame.addProperty("audio_on", audioOn);
        frame.addProperty("video_on", videoOn);
        send("media_remote_control_req", frame);
    }

    /**
     * Empty until the first mix_template frame.
     */
    private volatile String mixTemplate = "";
    private final PublishSubject<String> mixModeMediaPublish = PublishSubject.create();

    {
        // The instance initializer runs during construction, together with the field initializers,
        // before the constructor body.
        listen("mix_template", frame -> {
            mixTemplate = frame.get("template").getAsString();
            mixModeMediaPublish.onNext(mixTemplate);
        });
    }

    @Override
    public boolean isMixModeOn() {
        // Both this and isMixStreamClass read the same room-info flag on each call.
        return getLPSDKContext().getRoomInfo().isMixStream;
    }

    @Override
    public boolean isMixStreamClass() {
        return getLPSDKContext().getRoomInfo().isMixStream;
    }

    @Override
    public String getMixTemplate() {
        return mixTemplate;
    }

    /** mix_template {template}: the room mixes the speakers in this layout now. */
    @Override
    public Observable<String> getObservableOfMixModeMediaPublish() {
        return mixModeMediaPublish;
    }

    @Override
    public void requestMixTemplate(String presenterId, String userId, LPUserModel user, String template) {
        JsonObject frame = new JsonObject();
        frame.addProperty("presenter_id", presenterId);
        frame.addProperty("user_id", userId);
        // The user is serialized whole with the shared Gson, keeping its field names.
        frame.add("user", LPJsonUtils.gson.toJsonTree(user));
        frame.addProperty("template", template);
        send("mix_template_req", frame);
    }
}
