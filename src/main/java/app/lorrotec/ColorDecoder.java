/*
 * Turns a decoded field map, keyed by hashed field names, into a Color.
 */
package app.lorrotec;

import java.awt.Color;
import java.util.Map;
import java.util.function.Function;

import hashing.Hashes;

public final class ColorDecoder implements Function {

	public static final long rgbKey = Hashes.hash64("rgb");
	public static final long rKey = Hashes.hash64("r");
	public static final long gKey = Hashes.hash64("g");
	public static final long bKey = Hashes.hash64("b");

	@Override
	public Object apply(Object o) {
		return toColor((Map) o);
	}

	public static Color toColor(Map map) {
		Integer rgb = (Integer) map.get(rgbKey);
		// rgb wins when present; new Color(int) forces alpha 255, so 0xFF0000 gives opaque red.
		if (rgb != null) {
			return new Color(rgb);
		}
		// Otherwise r, g and b must each be in 0..255.
		Integer r = (Integer) map.get(rKey);
		Integer g = (Integer) map.get(gKey);
		Integer b = (Integer) map.get(bKey);
		return new Color(r, g, b);
	}
}
