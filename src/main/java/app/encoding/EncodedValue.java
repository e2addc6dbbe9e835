/*
 * Holds the kind, length and data bytes that each subclass's encode fills in; the fields keep
 * their default values until encode runs.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public abstract class EncodedValue {

    public abstract void encode() throws UnsupportedEncodingException;

    public byte kind;
    public byte length;
    public byte[] data;

}
