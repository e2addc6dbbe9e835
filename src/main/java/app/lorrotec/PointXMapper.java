/*
 * Lets the encoder read a Point's x coordinate through AwtConverterFactory.pointX.
 */
package app.lorrotec;

import java.awt.Point;
import java.util.function.ToIntFunction;

public final class PointXMapper implements ToIntFunction {

	@Override
	public int applyAsInt(Object o) {
		return AwtConverterFactory.pointX((Point) o);
	}
}
