/*
 * Registers the wakelock message channels on a Flutter binary messenger, one for toggle and one
 * for isEnabled, both using one codec created lazily on first use. Given a holder, each channel
 * gets a WakelockMessageHandler, kind 0 for toggle and kind 1 for isEnabled. Given null, the
 * handlers on both channels are removed.
 */
package wakelock;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class WakelockApiSetup {

    public static final WakelockApiSetup INSTANCE = new WakelockApiSetup();

    public static final Lazy codec;

    static {
        codec = LazyKt.lazy(WakelockCodec::new);
    }

    public static void setUp(WakelockApiSetup api, BinaryMessenger binaryMessenger, WakelockPlugin apiHolder) {
        // The getClass calls act as null checks: a null api or messenger throws
        // NullPointerException before any channel is touched.
        api.getClass();
        binaryMessenger.getClass();

        String separatedMessageChannelSuffix = "";
        // With the suffix empty, channel names carry no suffix; a suffix "a" would append ".a".
        String messageChannelSuffix = separatedMessageChannelSuffix.length() > 0 ? "." + separatedMessageChannelSuffix : "";

        BasicMessageChannel channel;

        channel = new BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle" + messageChannelSuffix,
                (MessageCodec) codec.getValue(),
                null
        );

        if (apiHolder != null) {
            channel.setMessageHandler(new WakelockMessageHandler(apiHolder, 0));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled" + messageChannelSuffix,
                (MessageCodec) codec.getValue(),
                null
        );

        if (apiHolder != null) {

            BasicMessageChannel.MessageHandler handler = new WakelockMessageHandler(apiHolder, 1);
            channel.setMessageHandler(handler);
            return;
        }

        channel.setMessageHandler(null);
    }
}
