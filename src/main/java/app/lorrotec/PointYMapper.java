/*
 * Lets the encoder read a Point's y coordinate through AwtConverterFactory.pointY.
 */
package app.lorrotec;

import java.awt.Point;
import java.util.function.ToIntFunction;

public final class PointYMapper implements ToIntFunction {

	@Override
	public int applyAsInt(Object o) {
		return AwtConverterFactory.pointY((Point) o);
	}
}
