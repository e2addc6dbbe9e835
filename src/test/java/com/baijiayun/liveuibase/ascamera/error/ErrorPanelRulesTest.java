/*
 * Hosts ErrorFragment in a small FragmentActivity and clicks its buttons to see what the panel
 * asks of the host. show builds the Host and sets its reconnect answer. It then initialises the
 * activity's ErrorViewModel with the handler way and content before adding the fragment, and idles
 * the main looper so the panel is drawn. Host records each AsCameraListener call as a string in
 * asked, so a test compares the whole sequence of calls, while finishing is read from the
 * activity.
 */
package com.baijiayun.liveuibase.ascamera.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.AsCameraListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The error panel's choices: what its positive button asks of the host by the handler way and
 * whether the panel shows for a lost connection, its negative button always leaves, and init keeps
 * a label it is given empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPanelRulesTest {

    /** A host of the panel that records what the panel asks of it. */
    public static class Host extends FragmentActivity implements AsCameraListener {
        /**
         * Holds one entry per call, in call order, with the arguments written out so assertions
         * compare exact calls.
         */
        final List<String> asked = new ArrayList<>();
        /**
         * The value isReconnect returns; show sets it before the fragment is added.
         */
        boolean reconnect;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the panel's layout inflates with the
            // room's theme attributes.
            setTheme(R.style.BJYLiveTripleRoomTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // Gives the container the id that show adds ErrorFragment to.
            container.setId(R.id.activity_live_room_pad_room_error_container);
            setContentView(container);
        }

        @Override
        public void reEnterRoom(boolean checkUnique, boolean quitRoom) {
            asked.add("reEnterRoom checkUnique=" + checkUnique + " quitRoom=" + quitRoom);
        }

        @Override
        public boolean isReconnect() {
            return reconnect;
        }

        @Override
        public void dismissErrorDlg() {
            asked.add("dismissErrorDlg");
        }
    }

    private static Host show(ErrorFragment.ErrorType way, boolean reconnect, String content) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.reconnect = reconnect;
        // init runs before the fragment is added, so the panel has its handler way and content
        // when it is created; both labels are passed empty.
        new ViewModelProvider(host).get(ErrorViewModel.class).init(way, content, "", "");
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_live_room_pad_room_error_container, new ErrorFragment()).commitNow();
        // Runs the main looper's queued tasks so the panel is ready before any click.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static List<String> positive(ErrorFragment.ErrorType way, boolean reconnect) {
        Host host = show(way, reconnect, "error");
        host.findViewById(R.id.base_error_positive_tv).performClick();
        return host.asked;
    }

    @Test
    public void reconnectEntersAgainWithoutLeavingALostRoom() {
        assertEquals(List.of("reEnterRoom checkUnique=false quitRoom=false"), positive(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, true));
    }

    @Test
    public void reEnterAndConflictLeaveTheRoomFirstUnlessTheConnectionIsLost() {
        // quitRoom is true for reenter and for conflict without a lost connection, and false for
        // conflict when isReconnect is true; checkUnique is false in each case shown.
        assertEquals(List.of("reEnterRoom checkUnique=false quitRoom=true"), positive(ErrorFragment.ErrorType.ERROR_HANDLE_REENTER, false));
        assertEquals(List.of("reEnterRoom checkUnique=false quitRoom=true"), positive(ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT, false));
        assertEquals(List.of("reEnterRoom checkUnique=false quitRoom=false"), positive(ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT, true));
    }

    @Test
    public void finishLeavesAndNothingOnlyHidesThePanel() {
        // ERROR_HANDLE_FINISH finishes the host without calling it, while ERROR_HANDLE_NOTHING
        // only asks for dismissErrorDlg.
        Host finish = show(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, false, "error");
        finish.findViewById(R.id.base_error_positive_tv).performClick();
        assertTrue(finish.isFinishing());
        assertTrue(finish.asked.isEmpty());

        Host nothing = show(ErrorFragment.ErrorType.ERROR_HANDLE_NOTHING, false, "error");
        nothing.findViewById(R.id.base_error_positive_tv).performClick();
        assertFalse(nothing.isFinishing());
        assertEquals(List.of("dismissErrorDlg"), nothing.asked);
    }

    @Test
    public void theNegativeButtonAlwaysLeaves() {
        // The negative button finishes the host even for reconnect with a lost connection, and
        // asks nothing of it.
        Host host = show(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, true, "error");
        host.findViewById(R.id.base_error_negative_tv).performClick();
        assertTrue(host.isFinishing());
        assertTrue(host.asked.isEmpty());
    }

    @Test
    public void emptyLabelsKeepTheLastOnesAndAnEmptyMessageIsHidden() {
        ErrorViewModel model = new ErrorViewModel();
        // Empty labels in a second init keep the earlier ones, so Reconnect and Exit remain while
        // the handler way changes to FINISH.
        model.init(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, "lost", "Reconnect", "Exit");
        model.init(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, "kicked", "", "");
        assertEquals("Reconnect", model.getPositiveText());
        assertEquals("Exit", model.getNegativeText());
        assertEquals(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, model.getHandlerWay());

        // An empty message hides the content view, and with no label ever set, the positive button
        // shows the layout's default text.
        Host host = show(ErrorFragment.ErrorType.ERROR_HANDLE_NOTHING, false, "");
        assertEquals(View.GONE, host.findViewById(R.id.base_error_content_tv).getVisibility());
        assertEquals("继续连接", ((TextView) host.findViewById(R.id.base_error_positive_tv)).getText().toString());
    }
}
