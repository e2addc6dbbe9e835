/*
 * Hosts the playback chat fragment in a frame container and decides when the component shows.
 * Event -80053 attaches a PBChatFragment for the room, event -80064 records whether chat should be
 * shown, and screen toggles re-evaluate visibility. The component sets itself visible only in
 * landscape, when PBUIUtils.isChatFloatRight holds for the room and the recorded flag is true.
 * Component event -80034 adjusts the container's bottom margin.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.playback.chat.PBChatFragment;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;

public class ChatComponent extends BaseComponent {

    private PBChatFragment chatFragment;
    private FrameLayout container;
    private PBRoom pbRoom;
    /**
     * Holds the last bool_data from event -80064. It starts false, so chat stays hidden until such
     * an event asks for it.
     */
    private boolean isShowChat;

    public ChatComponent(Context context, PBRoom pbRoom) {
        super(context);
        this.pbRoom = pbRoom;
        container = findViewById(R.id.chat_content_container);
    }

    @Override
    public void setKey() {
        key = "chat_component";
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode == -80053) {
            addChatFragment(pbRoom);
        } else if (eventCode == -80064) {
            // Stored even outside landscape, so a later screen toggle or fragment attach can apply
            // it.
            isShowChat = bundle.getBoolean("bool_data");
            // In any other layout this event leaves the current visibility as it is.
            if (isLandscape && PBUIUtils.isChatFloatRight(pbRoom)) {
                if (isShowChat) {
                    setComponentVisibility(View.VISIBLE);
                } else {
                    setComponentVisibility(View.GONE);
                }
            }
        } else if (eventCode == EVENT_TOGGLE_SCREEN) {
            // Unlike -80064, a toggle into any other layout forces the component gone.
            if (isLandscape && PBUIUtils.isChatFloatRight(pbRoom)) {
                if (isShowChat) {
                    setComponentVisibility(View.VISIBLE);
                } else {
                    setComponentVisibility(View.GONE);
                }
            } else {
                setComponentVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        if (eventCode == -80034) {
            boolean showTimeFloatView = bundle.getBoolean("bool_data");
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
            // When the flag is true the margin is 68 dp converted to pixels by getDp. When it is
            // false the margin is 0.
            lp.bottomMargin = showTimeFloatView ? UtilsKt.getDp(68) : 0;
            container.setLayoutParams(lp);
        }
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_chat_component, null);
    }

    private void addChatFragment(PBRoom pbRoom) {
        // A FragmentActivity is needed for its support fragment manager. With any other context
        // nothing happens, not even a visibility update.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity context = (FragmentActivity) getContext();
            // The null check means repeated -80053 events attach the fragment only once. Later
            // events just re-run the visibility check.
            if (chatFragment == null) {
                chatFragment = new PBChatFragment();
                chatFragment.setRoom(pbRoom);
                FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                ft.add(R.id.chat_content_container, chatFragment, "chat_fragment");
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state. The transaction may then be lost if that state is restored.
                ft.commitAllowingStateLoss();
            }
            if (isLandscape && PBUIUtils.isChatFloatRight(pbRoom)) {
                if (isShowChat) {
                    setComponentVisibility(View.VISIBLE);
                } else {
                    setComponentVisibility(View.GONE);
                }
            } else {
                setComponentVisibility(View.GONE);
            }

        }
    }
}
