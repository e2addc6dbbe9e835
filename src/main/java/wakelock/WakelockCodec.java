package wakelock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The codec of both wakelock channels: the standard codec, plus ToggleMessage as type 128 and
 * IsEnabledMessage as type 129, each written as the list of its one field.
 */
public final class WakelockCodec extends StandardMessageCodec {

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 128:
                return new ToggleMessage((Boolean) ((List<?>) readValue(buffer)).get(0));
            case (byte) 129:
                return new IsEnabledMessage((Boolean) ((List<?>) readValue(buffer)).get(0));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof ToggleMessage) {
            stream.write(128);
            writeValue(stream, Collections.singletonList(((ToggleMessage) value).enabled));
        } else if (value instanceof IsEnabledMessage) {
            stream.write(129);
            writeValue(stream, Collections.singletonList(((IsEnabledMessage) value).enabled));
        } else {
            super.writeValue(stream, value);
        }
    }
}
