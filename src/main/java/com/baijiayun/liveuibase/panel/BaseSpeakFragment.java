package com.baijiayun.liveuibase.panel;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.speaklist.Playable;
import com.baijiayun.liveuibase.speaklist.SpeakPositionHelper;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.speaklist.item.LocalItem;
import com.baijiayun.liveuibase.speaklist.item.RemoteItem;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The speaker list of a room: once the room is entered (initSuccess) each speaker who publishes
 * gets an item in the list, in the position helper's order, and leaves it when they stop; this
 * user's own item follows the recorder. The presenter's item goes to the main video instead.
 * Subclasses give the container, the items' size and how items go in and out.
 */
public abstract class BaseSpeakFragment extends BasePadFragment {
    protected static final String TAG = "BaseSpeakFragment";
    private final SpeakPositionHelper positionHelper = new SpeakPositionHelper();
    private boolean initialized;
    private final CompositeDisposable roomDisposables = new CompositeDisposable();

    public SpeakPositionHelper getPositionHelper() {
        return positionHelper;
    }

    public abstract ViewGroup getSpeakContainer();

    public abstract ViewGroup.LayoutParams getSpeakLayoutParams();

    public abstract void removeSwitchable(Switchable switchable);

    public abstract void addView(View view, int index, Switchable switchable);

    /** Whether the list shows media besides the speakers' cameras (a shared screen or video). */
    public boolean supportExtMedia() {
        return true;
    }

    /** Only the presenter and this user stay while a follow-read runs. */
    public void followReadStart() {
        takeItemActions(positionHelper.removeAllItemExcludePresenterAndMe());
    }

    @Override
    public void observeActions() {
        super.observeActions();
        getRouterViewModel().getActionNavigateToMain().observe(getViewLifecycleOwner(), entered -> {
            if (Boolean.TRUE.equals(entered) && !initialized) {
                initialized = true;
                initSuccess();
            } else if (Boolean.TRUE.equals(entered)) {
                // Entered again (a branch hall, a reconnect): the list follows the new room.
                followRoom();
            }
        });
    }

    /** The room is entered: the list follows the speakers and this user's recorder. */
    public void initSuccess() {
        followRoom();
        getRouterViewModel().getNotifyFollowReadStart().observe(getViewLifecycleOwner(), users -> {
            if (users != null && !users.isEmpty()) {
                followReadStart();
            }
        });
    }

    /** Empties the list, then follows the speakers and this user's recorder in the room entered now. */
    private void followRoom() {
        roomDisposables.clear();
        takeItemActions(positionHelper.removeAll());
        LiveRoom liveRoom = getRouterViewModel().getLiveRoom();
        for (IMediaModel media : liveRoom.getSpeakQueueVM().getActiveUserList()) {
            onMedia(media);
        }
        roomDisposables.add(liveRoom.getSpeakQueueVM().getObservableOfMediaPublish()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMedia));
        roomDisposables.add(Observable.combineLatest(liveRoom.getRecorder().getObservableOfCameraOn(),
                        liveRoom.getRecorder().getObservableOfMicOn(), (video, audio) -> new boolean[]{video, audio})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (!liveRoom.getSpeakQueueVM().isPresenterUser(liveRoom.getCurrentUser())) {
                        notifyLocalPlayableChange(state[0], state[1]);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        roomDisposables.clear();
        super.onDestroyView();
    }

    private void onMedia(IMediaModel media) {
        LiveRoom liveRoom = getRouterViewModel().getLiveRoom();
        String userId = media.getUser().getUserId();
        if (userId.equals(liveRoom.getCurrentUser().getUserId()) || liveRoom.getSpeakQueueVM().isPresenterUser(media.getUser())) {
            return;
        }
        Playable item = positionHelper.getSpeakItemByIdentity(userId);
        if (item == null) {
            if (!media.isAudioOn() && !media.isVideoOn()) {
                return;
            }
            item = new RemoteItem(getSpeakContainer(), media, getRouterViewModel());
        } else {
            ((RemoteItem) item).refreshMedia(media);
        }
        takeItemActions(positionHelper.processItemActions(item));
    }

    /** This user's own item, made when they first publish. */
    public LocalItem createLocalPlayableItem() {
        return new LocalItem(getSpeakContainer(), getRouterViewModel());
    }

    /** This user's camera or microphone changed: their item goes in, is refreshed, or goes out. */
    public void notifyLocalPlayableChange(boolean shouldStreamVideo, Boolean playable) {
        Playable item = positionHelper.getSpeakItemByIdentity(getRouterViewModel().getLiveRoom().getCurrentUser().getUserId());
        boolean hasAudio = playable != null ? playable : getRouterViewModel().getLiveRoom().getRecorder().isAudioAttached();
        if (item == null && (shouldStreamVideo || hasAudio)) {
            item = createLocalPlayableItem();
        }
        if (item != null) {
            takeItemActions(positionHelper.processItemActions(item));
            item.refreshPlayable();
        }
    }

    /** Puts the items in the list or takes them out, as the position helper says. */
    public void takeItemActions(List<SpeakPositionHelper.ItemAction> actions) {
        for (SpeakPositionHelper.ItemAction action : actions) {
            Switchable switchable = (Switchable) action.item;
            if (action.add) {
                switchable.setSwitchableStatus(SwitchableStatus.SpeakList);
                addView(switchable.getView(), action.index, switchable);
            } else {
                removeSwitchable(switchable);
                action.item.stopStreaming();
            }
        }
    }
}
