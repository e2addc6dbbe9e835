/*
 * Fills the shared fields for a value with no payload: kind 2, an empty data array and length
 * zero.
 */
package app.encoding;

public final class EmptyValue extends EncodedValue {

    @Override
    public final void encode() {
        kind = 2;
        data = new byte[0];
        length = 0;
    }
}
