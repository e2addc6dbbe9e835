/*
 * Builds decoders mirroring AwtConverterFactory for Color, Point and Font. Each one is a
 * MapObjectDecoder given field readers for the expected names and a function that turns the
 * collected map into the object. That map is looked up by the 64-bit hashes of the field names,
 * computed once into the static constants. create returns null for other types.
 */
package app.lorrotec;

import codec.ReaderModule;

import hashing.Hashes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Function;

import reader.DecoderProvider;
import reader.FieldDecoder;
import reader.MapObjectDecoder;
import reader.TypeDecoder;

import shared.StaticHelpers;

public final class AwtTypeAdapterFactory implements ReaderModule {

	/**
	 * toPoint and toFont look fields up by these hashes, so each name here must match the name
	 * given to the corresponding fieldReader.
	 */
	public static final long xKey = Hashes.hash64("x");
	public static final long yKey = Hashes.hash64("y");
	public static final long nameKey = Hashes.hash64("name");
	public static final long sizeKey = Hashes.hash64("size");
	public static final long styleKey = Hashes.hash64("style");

	public static final AwtTypeAdapterFactory INSTANCE = new AwtTypeAdapterFactory();

	/**
	 * The values are unboxed directly, so a missing x or y makes the constructor call throw
	 * NullPointerException.
	 */
	public static Point toPoint(Map map) {
		return new Point((Integer) map.get(xKey), (Integer) map.get(yKey));
	}

	public static Font toFont(Map map) {
		return new Font((String) map.get(nameKey), (Integer) map.get(styleKey), (Integer) map.get(sizeKey));
	}

	@Override
	public TypeDecoder create(DecoderProvider context, Type type) {
		if (type == Color.class) {
			// Color declares rgb and the separate r, g and b fields, so input may use either form,
			// and ColorDecoder chooses between them.
			return relaxedMapObjectTypeAdapter(new ColorDecoder(),
					new FieldDecoder[]{StaticHelpers.fieldReader(int.class, "rgb"), StaticHelpers.fieldReader(int.class, "r"), StaticHelpers.fieldReader(int.class, "g"), StaticHelpers.fieldReader(int.class, "b")});
		}
		if (type == Point.class) {
			return relaxedMapObjectTypeAdapter(map -> toPoint((Map) map),
					new FieldDecoder[]{StaticHelpers.fieldReader(int.class, "x"), StaticHelpers.fieldReader(int.class, "y")});
		}
		if (type == Font.class) {
			return relaxedMapObjectTypeAdapter(map -> toFont((Map) map),
					new FieldDecoder[]{StaticHelpers.fieldReader(String.class, "name"), StaticHelpers.fieldReader(int.class, "style"), StaticHelpers.fieldReader(int.class, "size")});
		}
		return null;
	}

	private static TypeDecoder relaxedMapObjectTypeAdapter(Function decoder, FieldDecoder... decls) {
		return new MapObjectDecoder(null, null, null, 0L, decoder, decls, null, null, null);
	}
}
