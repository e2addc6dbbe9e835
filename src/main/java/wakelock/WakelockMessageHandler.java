/*
 * Answers the two wakelock channel calls on the Android side: kind 0 applies a toggle request and
 * any other kind reports the current state. Both read the WakelockState owned by the plugin passed
 * as host. The toggle writes its flag there and sets the keep-screen-on flag on the window of the
 * attached activity, if there is one. Each reply is a list: on success a single element, null for
 * a toggle or an IsEnabledMessage for a query. On any throwable, the list holds three strings: the
 * error's simple class name, its text, and its cause with the stack trace.
 */
package wakelock;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class WakelockMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * 0 selects the toggle handler; any other value selects the isEnabled query, as set by
     * WakelockApiSetup.
     */
    public final int kind;
    public final ApiHolder host;

    public WakelockMessageHandler(ApiHolder host, int kind) {
        this.kind = kind;
        this.host = host; // Can't be null otherwise we wouldn't set the handler
    }

    @Override
    public final void onMessage(final Object message, BasicMessageChannel.Reply reply) {
        List wrapped;

        switch (kind) {
            case 0:
                ApiHolder host = this.host;
                // The message is a list whose first item is the ToggleMessage. This read and its
                // null check sit outside the try, so a null item throws out of onMessage and no
                // reply is sent.
                Object first = ((List) message).get(0);
                first.getClass();
                ToggleMessage toggleMessage = (ToggleMessage) first;
                try {
                    WakelockPlugin plugin = (WakelockPlugin) host;
                    plugin.getClass();
                    WakelockState state = plugin.state;
                    // A null state, as after the plugin detaches from the engine, throws here and
                    // becomes an error reply.
                    state.getClass();
                    Boolean enabled = toggleMessage.enabled;
                    enabled.getClass();
                    // The flag is stored even when no activity is attached, so
                    // onAttachedToActivity can apply it later.
                    state.inUse = enabled;

                    Activity activity = state.activity;
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            if (state.inUse) {
                                // FLAG_KEEP_SCREEN_ON keeps the display on while this window is
                                // visible.
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            } else {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                    }
                    // A one-element list holding null signals success with no return value.
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable error) {
                    wrapped = ArraysKt.asList(new String[]{
                            error.getClass().getSimpleName(),
                            error.toString(),
                            "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)
                    });
                }
                reply.reply(wrapped);
                break;

            default:
                host = this.host;
                try {
                    WakelockState state = ((WakelockPlugin) host).state;
                    state.getClass();
                    Boolean result = state.inUse;
                    IsEnabledMessage isEnabledMessage = new IsEnabledMessage(result);
                    wrapped = CollectionsKt.listOf(isEnabledMessage);
                } catch (Throwable throwable) {
                    wrapped = ArraysKt.asList(new String[]{
                            throwable.getClass().getSimpleName(),
                            throwable.toString(),
                            "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)
                    });
                }
                reply.reply(wrapped);
                break;
        }
    }
}
