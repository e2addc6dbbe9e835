/*
 * Provides encoders for three AWT types: a Color becomes one int field rgb, a Point becomes int
 * fields x and y, and a Font becomes a String field name followed by int fields style and size.
 * The mapper classes adapt the static accessors here to the function types that Encoders and
 * FieldEncoders take, and create returns null for every other type.
 */
package app.lorrotec;

import codec.WriterModule;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.lang.reflect.Type;

import writer.Encoders;
import writer.FieldEncoders;
import writer.TypeEncoder;

public final class AwtConverterFactory implements WriterModule {

	public static final AwtConverterFactory INSTANCE = new AwtConverterFactory();

	public static String fontName(Font _this) {
		return _this.getName();
	}

	public static int fontSize(Font _this) {
		return _this.getSize();
	}

	public static int fontStyle(Font _this) {
		return _this.getStyle();
	}

	/**
	 * getRGB packs alpha into the top byte, so the rgb field carries alpha too.
	 */
	public static int colorRgb(Color _this) {
		return _this.getRGB();
	}

	public static int pointX(Point _this) {
		return _this.x;
	}

	public static int pointY(Point _this) {
		return _this.y;
	}

	@Override
	public TypeEncoder create(Type type, Class rawType) {
		if (type == Color.class) {
			return Encoders.objectEncoder(Color.class, Encoders.intField("rgb", new ColorRgbMapper()));
		}
		if (type == Point.class) {
			return Encoders.objectEncoder(Point.class, Encoders.intField("x", new PointXMapper()), Encoders.intField("y", new PointYMapper()));
		}
		if (type == Font.class) {
			return Encoders.objectEncoder(Font.class, FieldEncoders.objectField("name", String.class, new FontNameMapper()), Encoders.intField("style", new FontStyleMapper()), Encoders.intField("size", new FontSizeMapper()));
		}
		return null;
	}
}
