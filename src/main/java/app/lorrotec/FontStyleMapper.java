/*
 * Lets the encoder read a Font's style bits through AwtConverterFactory.fontStyle.
 */
package app.lorrotec;

import java.awt.Font;
import java.util.function.ToIntFunction;

public final class FontStyleMapper implements ToIntFunction {

	@Override
	public int applyAsInt(Object o) {
		return AwtConverterFactory.fontStyle((Font) o);
	}
}
