package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.context.LPSDKContext;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The room control flags as the server keeps them: raising hands forbidden and everyone's audio
 * forbidden. The flags come with room_control after the login
 * and after each change; a refused change brings the unchanged flags back, so the switches follow
 * the server.
 */
public class LPRoomControlViewModel extends LPBaseViewModel {

    private final BehaviorSubject<Boolean> forbidRaiseHand = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> forbidAllAudio = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> forbidStudentSwitchPPT = BehaviorSubject.createDefault(false);

    public LPRoomControlViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        getLPSDKContext().getRoomServer().registerResponseListenerAndModel(LPJsonModel.class,
                new BJYWSServer.OnResponseModelListener<LPJsonModel>() {
                    @Override
                    public void onResponseModel(LPJsonModel model) {
                        forbidRaiseHand.onNext(model.data.get("forbid_raise_hand").getAsBoolean());
                        forbidAllAudio.onNext(model.data.get("forbid_all_audio").getAsBoolean());
                        if (model.data.has("forbid_student_switch_ppt")) {
                            forbidStudentSwitchPPT.onNext(model.data.get("forbid_student_switch_ppt").getAsBoolean());
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                    }
                }, "room_control");
    }

    /** Asks the server for the flags; sent after the login. */
    public void requestRoomControl() {
        getLPSDKContext().getRoomServer().send("room_control_req", new JsonObject());
    }

    public boolean getForbidRaiseHandStatus() {
        return forbidRaiseHand.getValue();
    }

    /** The flag now and on each room_control, on the main thread. */
    public Observable<Boolean> getObservableOfForbidRaiseHand() {
        return forbidRaiseHand.observeOn(AndroidSchedulers.mainThread());
    }

    public boolean getForbidAllAudioStatus() {
        return forbidAllAudio.getValue();
    }

    /** The flag now and on each room_control, on the main thread. */
    public Observable<Boolean> getObservableOfForbidAllAudioStatus() {
        return forbidAllAudio.observeOn(AndroidSchedulers.mainThread());
    }

    /** Asks the server to forbid raising hands or allow it again; a teacher or assistant may. */
    public void requestForbidRaiseHand(boolean forbid) {
        requestChange("forbid_raise_hand", forbid);
    }

    /** Asks the server to forbid everyone's audio or allow it again; a teacher or assistant may. */
    public void requestForbidAllAudio(boolean forbid) {
        requestChange("forbid_all_audio", forbid);
    }

    public boolean getForbidStudentSwitchPPTStatus() {
        return forbidStudentSwitchPPT.getValue();
    }

    /** The flag now and on each room_control, on the main thread. */
    public Observable<Boolean> getObservableOfForbidStudentSwitchPPT() {
        return forbidStudentSwitchPPT.observeOn(AndroidSchedulers.mainThread());
    }

    /** Asks the server to forbid students to turn the courseware's pages or allow it again. */
    public void requestForbidStudentSwitchPPT(boolean forbid) {
        requestChange("forbid_student_switch_ppt", forbid);
    }

    private void requestChange(String flag, boolean value) {
        JsonObject frame = new JsonObject();
        frame.addProperty(flag, value);
        getLPSDKContext().getRoomServer().send("room_control_change_req", frame);
    }
}
