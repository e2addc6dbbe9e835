/*
 * Encodes a string as UTF-8 bytes tagged with kind 1 and stores the byte count in the length
 * field.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public final class Utf8Value extends EncodedValue {

    public final String text;

    public Utf8Value(String text) {
        this.text = text;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        kind = 1;
        // A null text throws NullPointerException here, after kind is already set to 1 but before
        // data and length change.
        data = text.getBytes("UTF-8");
        // The byte cast keeps only the low eight bits, so a 200-byte encoding stores -56 and a
        // 256-byte one stores 0.
        length = (byte) data.length;
    }
}
