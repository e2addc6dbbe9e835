/*
 * Static helpers with three main groups. The first is a blocking loop that drains a
 * BooleanObservable into an observer through a LinkedBlockingQueue. The second is a
 * preference-backed store of string records, whose load, append, remove and save methods are
 * synchronized on the class so each read-modify-write finishes before another begins. The third
 * parses a font's table directory to locate embedded metadata. The rest propagate elevation to
 * ShapeBackgroundDrawable backgrounds, resolve themed attributes, pack bytes, check arguments and
 * read files. The class has no fields, so apart from the preference store the helpers share no
 * state.
 */
package app.androidutil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import blocking.QueueObserver;

import compat.ContextSupport;

import corner.CornerTreatment;

import diagnostics.Logger2;

import elevation.ElevationOverlay;

import emoji.MetadataTable;

import functions.CompletionAction;
import functions.Consumer2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import logging.LogBus;

import notification.Notifications;

import observers.CallbackObserver;

import prefs.PrefStore;

import reactive.BooleanObservable;
import reactive.EventObserver;

import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeBackgroundDrawable;
import shape.ShapeDrawableState;

import shared.StaticHelpers;

import support.StatRecords;
import support.TintedAttributes;

import text.StringUtils2;

import util.Preconditions;

public abstract class AndroidUtils {

	/**
	 * Does nothing unless the background is a ShapeBackgroundDrawable; then recomputes that
	 * drawable's parent elevation from the view's ancestors through updateElevation.
	 */
	public static void updateShadowElevation(ViewGroup viewGroup) {
		Drawable background = viewGroup.getBackground();
		if (background instanceof ShapeBackgroundDrawable) {
			updateElevation(viewGroup, (ShapeBackgroundDrawable) background);
		}
	}

	/**
	 * Blocks the calling thread until the loop ends. QueueObserver pushes each event into the
	 * queue, and observer receives it through onSubscribe so it can dispose the subscription,
	 * which stops the loop at the next check. Each queued item goes to Notifications.accept, and a
	 * true result ends the loop.
	 */
	public static void consumeBlocking(BooleanObservable observable, EventObserver observer) {
		LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
		QueueObserver future = new QueueObserver(queue);
		observer.onSubscribe(future);
		observable.subscribe(future);
		while (!future.isDisposed()) {
			// A non-blocking poll is tried first, and the blocking take is used only when the
			// queue is empty.
			Object obj = queue.poll();
			if (obj == null) {
				try {
					obj = queue.take();
				} catch (InterruptedException e) {
					// On interrupt the subscription is disposed first, then the
					// InterruptedException is reported to the observer as an error and the method
					// returns.
					future.dispose();
					observer.onError(e);
					return;
				}
			}
			if (future.isDisposed() || observable == QueueObserver.TERMINATED || Notifications.accept(obj, observer)) {
				return;
			}
		}
	}

	/**
	 * Each of the three callbacks goes through Preconditions.checkNotNull before anything
	 * subscribes. They are wrapped in a CallbackObserver with Preconditions.EMPTY_CONSUMER as its
	 * fourth argument and consumed on the calling thread, so this returns only when
	 * consumeBlocking ends.
	 */
	public static void subscribeCallbacks(BooleanObservable observable, Consumer2 onNext, Consumer2 onError, CompletionAction onComplete) {
		Preconditions.checkNotNull(onNext, "onNext is null");
		Preconditions.checkNotNull(onError, "onError is null");
		Preconditions.checkNotNull(onComplete, "onComplete is null");
		consumeBlocking(observable, new CallbackObserver(onNext, onError, onComplete, Preconditions.EMPTY_CONSUMER));
	}

	/**
	 * Returns null when the file is absent, otherwise its lines decoded as UTF-8 and joined with
	 * no separator, so a file holding a, newline, b yields "ab". An IOException mid-read returns
	 * the text gathered so far, and the reader is closed in finally either way.
	 */
	public static String readFileText(String folder, String fileName) {
		StringBuilder sb = new StringBuilder();
		BufferedReader bufferedReader = null;

		try {
			File file = new File(folder, fileName);
			if (!file.exists()) {
				return null;
			}

			bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

			String readLine;
			while ((readLine = bufferedReader.readLine()) != null) {
				sb.append(readLine);
			}

			return sb.toString();
		} catch (IOException ignored) {
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Throwable ignored) {
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Reads the serialized records under a fixed preference key. A missing or empty value, or any
	 * Throwable while reading or parsing, yields a fresh StatRecords(9) rather than null.
	 */
	public static synchronized StatRecords loadStatRecords(Context context) {
		try {
			String stored = PrefStore.getString(null, context, "alipay_cashier_statistic_record", null);
			if (TextUtils.isEmpty(stored)) {
				return new StatRecords(9);
			}
			return new StatRecords(stored);
		} catch (Throwable e) {
			logThrowable(e);
			return new StatRecords(9);
		}
	}

	/**
	 * Deletes every entry whose value equals value, then saves. A null context or empty value is
	 * ignored, and an empty store returns without writing.
	 */
	public static synchronized void removeStatRecord(Context context, String value) {
		log("RecordPref", "stat remove " + value);
		if (context != null && !TextUtils.isEmpty(value)) {
			StatRecords records = loadStatRecords(context);
			if (((LinkedHashMap) records.entries).isEmpty()) {
				return;
			}
			try {
				// Matching keys are collected first and removed in a second pass, because removing
				// from the LinkedHashMap while iterating its entrySet would throw
				// ConcurrentModificationException.
				ArrayList list = new ArrayList<>();
				for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) records.entries).entrySet()) {
					if (value.equals(entry.getValue())) {
						list.add((String) entry.getKey());
					}
				}
				int size = list.size();
				for (int i = 0; i < size; i++) {
					String key = (String) list.get(i);
					((LinkedHashMap) records.entries).remove(key);
				}
				saveStatRecords(context, records);
				list.size();
			} catch (Throwable e) {
				// On any failure the stored data is overwritten with a fresh StatRecords(9) rather
				// than left partly edited.
				logThrowable(e);
				((LinkedHashMap) records.entries).size();
				saveStatRecords(context, new StatRecords(9));
			}
		}
	}

	/**
	 * Stores value under key, generating a random UUID key when key is empty; a null context or
	 * empty value does nothing. The size check runs before put, so a store of 21 entries is
	 * cleared and then holds only the new one. An existing key gets its value replaced and keeps
	 * its insertion position.
	 */
	public static synchronized void appendStatRecord(Context context, String value, String key) {
		log("RecordPref", "stat append " + key + " , " + value);
		if (context != null && !TextUtils.isEmpty(value)) {
			if (TextUtils.isEmpty(key)) {
				key = UUID.randomUUID().toString();
			}
			StatRecords records = loadStatRecords(context);
			// start over once more than 20 records are kept
			if (((LinkedHashMap) records.entries).size() > 20) {
				((LinkedHashMap) records.entries).clear();
			}
			((LinkedHashMap) records.entries).put(key, value);
			saveStatRecords(context, records);
		}
	}

	/**
	 * Writes under the same key loadStatRecords reads; any Throwable is passed to logThrowable and
	 * swallowed, so callers never see a save failure.
	 */
	public static synchronized void saveStatRecords(Context context, StatRecords records) {
		try {
			PrefStore.putString(null, context, "alipay_cashier_statistic_record", records.serialize());
		} catch (Throwable e) {
			logThrowable(e);
		}
	}

	public static void log(String tag, String message) {
		LogBus.getInstance().log(null);
	}

	public static void logThrowable(Throwable e) {
		try {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			writer.toString();
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Reads an int flag first: 0 means null and nothing more is consumed, while any other value
	 * means the object follows and creator builds it from the same parcel.
	 */
	public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
		if (parcel.readInt() != 0) {
			return creator.createFromParcel(parcel);
		}
		return null;
	}

	// Wraps the value in quotes, percent-encoding line breaks and quotes
	public static void appendQuoted(StringBuilder builder, String value) {
		builder.append('"');
		int length = value.length();
		// For example a"b becomes "a%22b", and a CR LF pair becomes %0D%0A; every other character
		// is copied unchanged.
		for (int i = 0; i < length; i++) {
			char charAt = value.charAt(i);
			if (charAt != '\n') {
				if (charAt != '\r') {
					if (charAt != '"') {
						builder.append(charAt);
					} else {
						builder.append("%22");
					}
				} else {
					builder.append("%0D");
				}
			} else {
				builder.append("%0A");
			}
		}
		builder.append('"');
	}

	/**
	 * Each byte is masked with 0xff before shifting so sign extension cannot leak in: high 0x12
	 * and low 0x34 give 0x1234 (4660), and bytes -1 and -2 give 0xFFFE (65534), never a negative
	 * int.
	 */
	public static int unsignedShort(byte high, byte low) {
		return (high & 0xff) << 8 | low & 0xff;
	}

	/**
	 * Same big-endian packing as unsignedShort, so the result stays in 0..65535.
	 */
	public static int bytesToShort(byte high, byte low) {
		return (high & 0xff) << 8 | low & 0xff;
	}

	/**
	 * Creates any missing directories above path; the final element of path itself is not created.
	 */
	public static void ensureParentDirs(String path) {
		File file = new File(path);
		File parentFile = file.getParentFile();
		if (!parentFile.exists()) {
			File parent = file.getParentFile();
			parent.mkdirs();
		}
	}

	/**
	 * For example value -1 with name "count" throws IllegalArgumentException with message "count
	 * (-1) must be >= 0"; zero passes.
	 */
	public static void checkNonNegative(long value, String name) {
		if (value < 0L) {
			throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
		}
	}

	public static void checkNoRounding(boolean exact) {
		if (!exact) {
			throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
		}
	}

	/**
	 * A null closeable does nothing. With no pending cause, a close failure propagates normally.
	 * With a cause, the close failure is attached to it as suppressed so the original exception is
	 * not masked.
	 */
	public static final void closeFinally(Closeable closeable, Throwable cause) {
		try {
			if (closeable != null) {
				if (cause == null) {
					closeable.close();
					return;
				}
				try {
					closeable.close();
				} catch (Throwable closeException) {
					Throwables.addSuppressed(cause, closeException);
				}
			}
		} catch (Throwable undeclared) {
			// sneakyThrow lets a checked exception such as IOException from close escape without
			// this method declaring it.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Maps 1 to a CutCorner and every other value, 0 and unknown ones alike, to a RoundedCorner.
	 */
	public static CornerTreatment createCornerTreatment(int cornerFamily) {
		if (cornerFamily != 0) {
			if (cornerFamily != 1) {
				return new RoundedCorner();
			}
			return new CutCorner();
		}
		return new RoundedCorner();
	}

	public static int toUint16(byte high, byte low) {
		return (high & 0xff) << 8 | low & 0xff;
	}

	/**
	 * Prefers resolving the attribute's resource id through ContextSupport.getColorStateList. It
	 * falls back to the TypedArray's own getColorStateList when the attribute is absent, its id is
	 * 0, or that lookup returns null.
	 */
	public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int resourceId = array.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList list = ContextSupport.getColorStateList(context, resourceId);
				if (list != null) {
					return list;
				}
			}
		}
		return array.getColorStateList(index);
	}

	/**
	 * Same lookup order as the TypedArray overload, reading the TypedArray held in
	 * attributes.array and falling back to attributes.getColorStateList.
	 */
	public static ColorStateList getColorStateList(Context context, TintedAttributes attributes, int index) {
		TypedArray array = (TypedArray) attributes.array;
		if (array.hasValue(index)) {
			int resourceId = array.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList list = ContextSupport.getColorStateList(context, resourceId);
				if (list != null) {
					return list;
				}
			}
		}
		return attributes.getColorStateList(index);
	}

	/**
	 * A theme attribute is resolved against the context's theme, and the temporary TypedArray is
	 * recycled before returning. Any other value is read straight from array, with defaultValue as
	 * the fallback.
	 */
	public static int getDimensionPixelSize(Context context, TypedArray array, int index, int defaultValue) {
		TypedValue value = new TypedValue();
		// type 2 is a theme attribute reference
		if (array.getValue(index, value) && value.type == 2) {
			TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
			int dimensionPixelSize = themed.getDimensionPixelSize(0, defaultValue);
			themed.recycle();
			return dimensionPixelSize;
		}
		return array.getDimensionPixelSize(index, defaultValue);
	}

	/**
	 * Same order as getColorStateList: a non-zero resource id is loaded through
	 * StaticHelpers.getDrawable, and array.getDrawable is the fallback.
	 */
	public static Drawable getDrawable(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int resourceId = array.getResourceId(index, 0);
			if (resourceId != 0) {
				Drawable drawable = StaticHelpers.getDrawable(context, resourceId);
				if (drawable != null) {
					return drawable;
				}
			}
		}
		return array.getDrawable(index);
	}

	/**
	 * When the value under key is missing or not a Bundle, getBundle gives null, so an error is
	 * reported through Logger2 and callers must handle the null return.
	 */
	public static final Bundle getSavedBundle(Bundle bundle, String key) {
		Bundle saved = bundle.getBundle(key);
		if (saved != null) {
			return saved;
		}
		Logger2.reportError(StringUtils2.concat("No valid saved state was found for the key '", key,
				"'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
		return null;
	}

	/**
	 * True at a font scale of 1.3 or more, so 1.3 counts and 1.29 does not.
	 */
	public static boolean isLargeFontScale(Context context) {
		return context.getResources().getConfiguration().fontScale >= 1.3F;
	}

	/**
	 * Works on a duplicate so the caller's buffer keeps its position and byte order. It reads the
	 * big-endian table directory: it skips 4 header bytes, reads the table count (rejecting more
	 * than 100), skips 6 more, then scans 16-byte records of tag, skipped int, offset and skipped
	 * int. It returns null with a warning when the count is too large, the table is absent, or no
	 * matching data map exists.
	 */
	public static MetadataTable readMetadata(MappedByteBuffer buffer) {
		ByteBuffer data = buffer.duplicate();
		data.order(ByteOrder.BIG_ENDIAN);
		((Buffer) data).position(data.position() + 4);
		int tableCount = data.getShort() & 0xffff;
		if (tableCount <= 100) {
			((Buffer) data).position(data.position() + 6);
			int mapIndex = 0;
			int tableIndex = 0;
			long metaOffset;
			// look for the "meta" table in the font's table directory
			while (true) {
				if (tableIndex >= tableCount) {
					// -1 marks not found; real offsets are read as unsigned ints and cannot be
					// negative.
					metaOffset = -1L;
					break;
				}
				int tag = data.getInt();
				((Buffer) data).position(data.position() + 4);
				metaOffset = data.getInt() & 0xffffffffL;
				((Buffer) data).position(data.position() + 4);
				if (1835365473 == tag) {
					break;
				}
				tableIndex++;
			}
			if (metaOffset != -1L) {
				// Jumps to the table's absolute offset, then skips 12 bytes of its header to reach
				// the data-map count.
				int skip = (int) (metaOffset - data.position());
				((Buffer) data).position(data.position() + skip);
				((Buffer) data).position(data.position() + 12);
				long mapCount = data.getInt() & 0xffffffffL;
				while (mapIndex < mapCount) {
					// Each map record is three ints: tag, offset relative to the table start, and
					// a length that is read and ignored.
					int tag = data.getInt();
					long dataOffset = data.getInt() & 0xffffffffL;
					data.getInt();
					// only the "Emji" / "emji" data maps are of interest
					if (1164798569 != tag && 1701669481 != tag) {
						mapIndex++;
						continue;
					}
					((Buffer) data).position((int) (dataOffset + metaOffset));
					MetadataTable table = new MetadataTable();
					// The payload is little-endian, unlike the directory. The first int is a root
					// offset from the current position, the int stored at the root is subtracted
					// to find the vtable, and the short there is its size. For example, position
					// 1000 with root offset 12 gives root 1012, and a stored 8 puts the vtable at
					// 1004.
					data.order(ByteOrder.LITTLE_ENDIAN);
					int rootOffset = data.getInt(data.position());
					int root = data.position() + rootOffset;
					table.buffer = data;
					table.position = root;
					int vtable = table.vtableStart = root - data.getInt(root);
					table.vtableSize = ((ByteBuffer) table.buffer).getShort(vtable);
					return table;
				}
			}
			Logger2.warn("Cannot read metadata.");
			return null;
		}
		Logger2.warn("Cannot read metadata.");
		return null;
	}

	/**
	 * Any other background type is left untouched.
	 */
	public static void setBackgroundElevation(ViewGroup viewGroup, float elevation) {
		Drawable background = viewGroup.getBackground();
		if (background instanceof ShapeBackgroundDrawable) {
			((ShapeBackgroundDrawable) background).setElevation(elevation);
		}
	}

	/**
	 * Runs only when the drawable's elevation overlay exists and is enabled. It sums getElevation
	 * over every View ancestor, so parents at 2 and 4 give 6. It calls updateZ only when that
	 * total differs from the stored parentElevation, so an unchanged hierarchy triggers no update.
	 */
	public static void updateElevation(View view, ShapeBackgroundDrawable drawable) {
		ElevationOverlay shadowBuilder = drawable.state.elevationOverlay;
		if (shadowBuilder != null && shadowBuilder.enabled) {
			ViewParent current = view.getParent();
			float totalElevation = 0.0f;
			while (current instanceof View) {
				View viewParent = (View) current;
				totalElevation += viewParent.getElevation();
				current = viewParent.getParent();
			}
			ShapeDrawableState shadowState = drawable.state;
			if (shadowState.parentElevation != totalElevation) {
				shadowState.parentElevation = totalElevation;
				drawable.updateZ();
			}
		}
	}

	/**
	 * The cast to T is unchecked and erased, so any Throwable is thrown as is without a throws
	 * clause. The RuntimeException return type only lets callers write throw sneakyThrow(e); the
	 * method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
