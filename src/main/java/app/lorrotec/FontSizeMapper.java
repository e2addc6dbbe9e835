/*
 * Lets the encoder read a Font's size through AwtConverterFactory.fontSize.
 */
package app.lorrotec;

import java.awt.Font;
import java.util.function.ToIntFunction;

public final class FontSizeMapper implements ToIntFunction {

	@Override
	public int applyAsInt(Object o) {
		return AwtConverterFactory.fontSize((Font) o);
	}
}
