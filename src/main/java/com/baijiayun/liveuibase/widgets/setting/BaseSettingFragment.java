package com.baijiayun.liveuibase.widgets.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.baijiayun.liveuibase.widgets.dialog.BluetoothDeviceDialog;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.Set;

/**
 * A page of the settings: it reads and changes the room (the recorder, the speak queue, the room
 * control flags) through the router view model of its host, or of the one set before it is shown.
 */
public abstract class BaseSettingFragment extends BaseFragment {

    protected RouterViewModel routerViewModel;
    protected boolean isPortrait;

    public void setRouterViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (routerViewModel == null) {
            routerViewModel = new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
        }
        isPortrait = DisplayUtils.isPortrait(requireContext());
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    /** Releases the page's subscriptions; called when its view goes. */
    public abstract void dispose();

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    private LiveRoom liveRoom() {
        return routerViewModel.getLiveRoom();
    }

    protected void showToastMessage(String message) {
        showToast(message);
    }

    /** The room's WebRTC type; 0 for a room without WebRTC. */
    protected int getWebrtcType() {
        return liveRoom().getRoomInfo().webRTCType;
    }

    protected LPConstants.LPRoomType getRoomType() {
        return liveRoom().getRoomInfo().roomType;
    }

    protected boolean isClassStart() {
        return liveRoom().isClassStarted();
    }

    protected boolean isTeacherOrAssistant() {
        return liveRoom().isTeacherOrAssistant();
    }

    /**
     * Whether a student may speak: freely in a room other than a multi-user class, or there once
     * their speak apply was accepted.
     */
    protected boolean isStudentSpeakApply() {
        Integer speakApplyStatus = routerViewModel.getSpeakApplyStatus().getValue();
        return getRoomType() != LPConstants.LPRoomType.Multi || (speakApplyStatus != null && speakApplyStatus == 2);
    }

    protected boolean isAudioAttached() {
        return liveRoom().getRecorder().isAudioAttached();
    }

    protected boolean isVideoAttached() {
        return liveRoom().getRecorder().isVideoAttached();
    }

    /** Whether another user's camera publishes in place of this user's. */
    protected boolean isReplaceCamera() {
        return liveRoom().getSpeakQueueVM().isReplacedUser();
    }

    protected LPConstants.LPResolutionType getVideoDefinition() {
        return liveRoom().getRecorder().getVideoDefinition();
    }

    /** Null when the camera takes the definition, else why not. */
    protected LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        return liveRoom().getRecorder().setCaptureVideoDefinition(definition);
    }

    protected boolean getForbidRaiseHandStatus() {
        return liveRoom().getForbidRaiseHandStatus();
    }

    protected void switchForbidRaiseHand() {
        liveRoom().requestForbidRaiseHand(!getForbidRaiseHandStatus());
    }

    /** Whether the whole room's chat is banned. */
    protected boolean getForbidStatus() {
        return liveRoom().getChatVM().isChatForbidden();
    }

    /**
     * Asks to ban the room's chat or to lift the ban; false when this user may not, and nothing is
     * asked.
     */
    protected boolean switchForbidStatus() {
        if (!isTeacherOrAssistant()) {
            return false;
        }
        liveRoom().getChatVM().requestForbidAllChat(!getForbidStatus());
        return true;
    }

    protected boolean getForbidAllAudioStatus() {
        return liveRoom().getForbidAllAudioStatus();
    }

    protected void switchForbidAllAudio(boolean forbid) {
        liveRoom().requestForbidAllAudio(forbid);
    }

    protected Set<String> getHorizontalMirrorModeSet() {
        return liveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    protected Set<String> getVerticalMirrorModeSet() {
        return liveRoom().getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /** Mirrors everyone's video horizontally (open) or stops it. */
    protected void switchAllHorizonMirrorMode(boolean open) {
        liveRoom().getSpeakQueueVM().requestMirrorMode(true, null, open ? 1 : 0, null);
    }

    protected void switchAllVerticalMirrorMode(boolean open) {
        liveRoom().getSpeakQueueVM().requestMirrorMode(true, null, null, open ? 1 : 0);
    }

    protected LPPartnerConfig getPartnerConfig() {
        return liveRoom().getPartnerConfig();
    }

    protected boolean isMusicModeOn() {
        return liveRoom().getRecorder().isMusicModeOn();
    }

    protected void changeMusicMode(boolean on) {
        liveRoom().getRecorder().changeMusicMode(on);
    }

    private long lastSwitchTime;

    /** False, with the tip shown, when a switch comes within a second of the one before. */
    protected boolean checkClickable(String tip) {
        long now = System.currentTimeMillis();
        if (now - lastSwitchTime < 1000) {
            showToastMessage(tip);
            return false;
        }
        lastSwitchTime = now;
        return true;
    }

    protected LPConstants.TemplateType getTemplateType() {
        return liveRoom().getTemplateType();
    }

    /** Whether students are forbidden to turn the courseware's pages themselves. */
    protected boolean getStudentSwitchPPTState() {
        return liveRoom().getForbidStudentSwitchPPTStatus();
    }

    /** The student page-turn switch: position 0 (on) lets students turn pages, 1 forbids it. */
    protected void switchChangePPTEnable(int isOff) {
        liveRoom().requestForbidStudentSwitchPPT(isOff != 0);
    }

    /** Shows the courseware's remarks or hides them. */
    protected void setRemarksEnable(boolean enable) {
        routerViewModel.getPpt().setRemarksEnable(enable);
    }

    /** Scans for handwriting boards and opens the picker of the boards found and connected before. */
    protected void showBleDialog() {
        liveRoom().getZxybvm().initZXYB(requireContext());
        new BluetoothDeviceDialog(liveRoom())
                .setData(liveRoom().getZxybvm().getRecentBleDevices())
                .show(getChildFragmentManager(), "BluetoothDeviceDialog");
    }
}
