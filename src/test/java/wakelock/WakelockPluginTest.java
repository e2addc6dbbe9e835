/*
 * Tests WakelockPlugin by sending Pigeon messages on its two channels as the Dart side would,
 * encoded and decoded with WakelockCodec. Toggle sets or clears FLAG_KEEP_SCREEN_ON on the
 * attached activity's window, and isEnabled reports the stored state. Without an activity the
 * state is still stored and is applied when an activity attaches. A null flag gets an error reply
 * and leaves the state as it was. Once the engine is destroyed, neither channel answers.
 */
package wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.zenvitec.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakelockPluginTest {
    private static final String TOGGLE = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle";
    private static final String IS_ENABLED = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled";

    private final WakelockCodec codec = new WakelockCodec();

    /** Sends a message as the Dart side would and returns the decoded reply. */
    private Object send(FlutterEngine engine, String channel, Object message) {
        // A one-slot array lets the reply lambda write a result. It is read right away, so the
        // reply is expected to arrive synchronously; it stays null if no handler answers.
        Object[] reply = new Object[1];
        engine.getDartExecutor().handleMessageFromDart(channel, codec.encodeMessage(message),
                (ByteBuffer bytes) -> reply[0] = codec.decodeMessage(bytes));
        return reply[0];
    }

    private static boolean keepsScreenOn(Activity activity) {
        // The flag is one bit within the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void toggleSetsAndClearsTheFlagOnTheAppsWindow() {
        // Relies on MainActivity's Flutter engine already having the plugin registered.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();

        // A successful void call replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), send(engine, TOGGLE, List.of(new ToggleMessage(true))));
        assertTrue(keepsScreenOn(activity));
        assertEquals(List.of(new IsEnabledMessage(true)), send(engine, IS_ENABLED, null));

        send(engine, TOGGLE, List.of(new ToggleMessage(false)));
        assertFalse(keepsScreenOn(activity));
        assertEquals(List.of(new IsEnabledMessage(false)), send(engine, IS_ENABLED, null));
    }

    @Test
    public void toggleWithNoActivityIsKeptAndAppliedOnAttach() {
        // The engine has no activity yet, so the toggle can only be stored.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new WakelockPlugin());

        assertEquals(Collections.singletonList(null), send(engine, TOGGLE, List.of(new ToggleMessage(true))));
        assertEquals(List.of(new IsEnabledMessage(true)), send(engine, IS_ENABLED, null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching applies the stored toggle to the new activity's window.
        engine.attachToActivity(activity);
        assertTrue(keepsScreenOn(activity));
    }

    @Test
    public void aNullFlagRepliesWithAnErrorAndKeepsTheState() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new WakelockPlugin());
        send(engine, TOGGLE, List.of(new ToggleMessage(true)));

        List<?> error = (List<?>) send(engine, TOGGLE, List.of(new ToggleMessage(null)));

        assertEquals(3, error.size());
        // The error reply is a three-element list that starts with the exception's simple class
        // name.
        assertEquals("NullPointerException", error.get(0));
        // The failed toggle leaves the earlier true state in place.
        assertEquals(List.of(new IsEnabledMessage(true)), send(engine, IS_ENABLED, null));
    }

    @Test
    public void detachFromEngineUnregistersBothChannels() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new WakelockPlugin());

        // Destroying the engine detaches the plugin, so neither channel has a handler and both
        // sends return null.
        engine.destroy();

        assertNull(send(engine, TOGGLE, Arrays.asList(new ToggleMessage(true))));
        assertNull(send(engine, IS_ENABLED, null));
    }
}
