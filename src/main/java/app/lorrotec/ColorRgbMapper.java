/*
 * Lets the encoder read a Color's rgb int through AwtConverterFactory.colorRgb.
 */
package app.lorrotec;

import java.awt.Color;
import java.util.function.ToIntFunction;

public final class ColorRgbMapper implements ToIntFunction {

	@Override
	public int applyAsInt(Object o) {
		return AwtConverterFactory.colorRgb((Color) o);
	}
}
