/*
 * Lets the encoder read a Font's name through AwtConverterFactory.fontName.
 */
package app.lorrotec;

import java.awt.Font;
import java.util.function.Function;

public final class FontNameMapper implements Function {

	@Override
	public Object apply(Object o) {
		return AwtConverterFactory.fontName((Font) o);
	}
}
