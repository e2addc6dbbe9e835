/*
 * Many single-method callback interfaces are served by one class, and the integer given to the
 * constructor picks which conversion apply performs. Codes 19 and 20 are inverses: 20 flattens a
 * Caption into a Bundle holding its text, custom spans, layout values and PNG bitmap bytes, and 19
 * rebuilds a Caption from such a Bundle, filling absent keys with unset markers. Other apply codes
 * pass an LPShortResult or notice model to PlayerDataLoader or PBRoomImpl helpers, read a
 * caption's zIndex, or read a TimedEntry timestamp. The subscribe, accept and both test methods
 * ignore the code and each do one fixed thing.
 */
package app.playback.data;

import emitters.PlayerEmitter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import conversion.ConversionException;

import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.mocklive.PBRoomImpl;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import reactive.Emitter;
import reactive.StickyClickListener;

import app.util2.AppUtils;

import functions.Function2;
import functions.Predicate;

import callbacks.DispatchingCallback;

import captions.Caption;
import captions.CaptionSpanBundler;
import captions.EmphasisMarkSpan;
import captions.HorizontalInVerticalSpan;
import captions.TextAnnotationSpan;
import captions.VoiceNameSpan;

import listeners.ClickListener;

import timing.TimedEntry;

/**
 * Each instance serves one role, so the caller must pair the code with the interface method it
 * uses. apply casts its argument to the type that the code expects, and a mismatch throws
 * ClassCastException.
 */
public final class PlaybackBundleAdapter implements Predicate, StickyClickListener, DispatchingCallback, ClickListener, Function2, functions.Tester {
    /**
     * Fixed at construction. Values 0 to 7, 9, 10, 11, 16, 19 and 20 have their own branch, and
     * any other value, such as 8 or 12, falls through to the timestamp branch.
     */
    public final int switchingField;

    public PlaybackBundleAdapter(int i) {
        this.switchingField = i;
    }

    /**
     * Always throws an EOFException whose message joins both numbers; for example, (10, 3) gives
     * "DEF length 10 object truncated by 3".
     */
    public static void throwTruncated(int length, int truncatedBy) throws EOFException {
        String message = "DEF length " + length + " object truncated by " + truncatedBy;
        throw new EOFException(message);
    }

    /**
     * Always throws. The message is the prefix followed by the value's text, and a null value
     * appends "null".
     */
    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Builds the message the same way as throwIllegalArgument but raises the checked
     * ConversionException, so callers must declare or catch it.
     */
    public static void throwConversionError(Object value, String prefix) throws ConversionException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new ConversionException(message);
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // The emitter must be a PlayerEmitter, or the cast throws.
        PlayerDataLoader.u((PlayerEmitter) emitter);
    }

    /**
     * Shuts down the given executor: tasks already submitted still run, and new submissions are
     * rejected.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public final Object apply(Object obj) {
        // Holds the result of the simple delegating branches; the caption and timestamp branches
        // return directly instead.
        Object bJsonWiresTest;
        int i = this.switchingField;
        // Codes 0 to 7, 9 and 10 each hand an LPShortResult to a different PlayerDataLoader
        // helper.
        if (i == 0) {
            bJsonWiresTest = PlayerDataLoader.c((LPShortResult) obj);
        } else if (i == 1) {
            bJsonWiresTest = PlayerDataLoader.i((LPShortResult) obj);
        } else if (i == 2) {
            bJsonWiresTest = PlayerDataLoader.w((LPShortResult) obj);
        } else if (i == 3) {
            bJsonWiresTest = PlayerDataLoader.l((LPShortResult) obj);
        } else if (i == 4) {
            bJsonWiresTest = PlayerDataLoader.g((LPShortResult) obj);
        } else if (i == 5) {
            bJsonWiresTest = PlayerDataLoader.s((LPShortResult) obj);
        } else if (i == 6) {
            bJsonWiresTest = PlayerDataLoader.j((LPShortResult) obj);
        } else if (i == 7) {
            bJsonWiresTest = PlayerDataLoader.k((LPShortResult) obj);
        } else if (i == 9) {
            bJsonWiresTest = PlayerDataLoader.f((LPShortResult) obj);
        } else if (i == 10) {
            bJsonWiresTest = PlayerDataLoader.v((LPShortResult) obj);
        } else if (i == 11) {
            // The int zIndex is returned autoboxed as an Integer.
            bJsonWiresTest = ((Caption) obj).zIndex;
        } else if (i == 16) {
            bJsonWiresTest = PBRoomImpl.a((LPResRoomNoticeModel) obj);
        } else if (i == 19) {
            // Reads a Bundle in the layout written by code 20. The text is re-wrapped in a
            // SpannableString only when a custom span list is present, so plain-text bundles keep
            // their original CharSequence.
            Bundle bundle3 = (Bundle) obj;
            CharSequence charSequence = bundle3.getCharSequence(Caption.KEY_TEXT);
            if (charSequence != null) {
                ArrayList<Bundle> parcelableArrayList = bundle3.getParcelableArrayList(Caption.KEY_CUSTOM_SPANS);
                if (parcelableArrayList != null) {
                    SpannableString spannableString = SpannableString.valueOf(charSequence);
                    charSequence = spannableString;
                    for (Bundle bundle4 : parcelableArrayList) {
                        // Missing start, end or flags keys read as 0, and a missing type reads as
                        // -1, so that span is skipped.
                        int start = bundle4.getInt(CaptionSpanBundler.KEY_START);
                        int end = bundle4.getInt(CaptionSpanBundler.KEY_END);
                        int flags = bundle4.getInt(CaptionSpanBundler.KEY_FLAGS);
                        int spanType = bundle4.getInt(CaptionSpanBundler.KEY_TYPE, -1);
                        Bundle bundle6 = bundle4.getBundle(CaptionSpanBundler.KEY_PARAMS);
                        // Span type codes match the ones written when bundling: 1 to 4; others are skipped.
                        if (spanType == 1) {
                            // Types 1, 2 and 4 need the params bundle; a missing params bundle or
                            // a missing string key throws NullPointerException.
                            spannableString.setSpan(new TextAnnotationSpan(Objects.requireNonNull(bundle6.getString(TextAnnotationSpan.KEY_TEXT)),
                                    bundle6.getInt(TextAnnotationSpan.KEY_POSITION)), start, end, flags);
                        } else if (spanType == 2) {
                            spannableString.setSpan(new EmphasisMarkSpan(bundle6.getInt(EmphasisMarkSpan.KEY_MARK_SHAPE),
                                    bundle6.getInt(EmphasisMarkSpan.KEY_MARK_FILL), bundle6.getInt(EmphasisMarkSpan.KEY_POSITION)),
                                    start, end, flags);
                        } else if (spanType == 3) {
                            // Type 3 carries no params, matching the null params written when
                            // encoding.
                            spannableString.setSpan(new HorizontalInVerticalSpan(), start, end, flags);
                        } else if (spanType == 4) {
                            spannableString.setSpan(new VoiceNameSpan(Objects.requireNonNull(bundle6.getString(VoiceNameSpan.KEY_NAME))),
                                    start, end, flags);
                        }
                    }
                }
            }
            // The alignments are read without a presence check, so an absent key leaves them null.
            Layout.Alignment alignment = (Layout.Alignment) bundle3.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
            Layout.Alignment alignment2 = (Layout.Alignment) bundle3.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
            Bitmap decodeByteArray = (Bitmap) bundle3.getParcelable(Caption.KEY_BITMAP_PARCELABLE);
            // A caption that carries a bitmap carries no text.
            if (decodeByteArray == null) {
                // Falls back to the encoded bytes written by code 20. If the bytes cannot be
                // decoded, the bitmap is null but the text is still cleared.
                byte[] byteArray = bundle3.getByteArray(Caption.KEY_BITMAP_BYTES);
                if (byteArray != null) {
                    decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            float line;
            int lineType;
            // Line value and line type are kept only as a pair. If either key is missing, both get
            // the unset markers -Float.MAX_VALUE and Integer.MIN_VALUE.
            if (bundle3.containsKey(Caption.KEY_LINE) && bundle3.containsKey(Caption.KEY_LINE_TYPE)) {
                line = bundle3.getFloat(Caption.KEY_LINE);
                lineType = bundle3.getInt(Caption.KEY_LINE_TYPE);
            } else {
                line = -3.4028235E38f;
                lineType = Integer.MIN_VALUE;
            }
            // Each single optional field gets the same unset marker for its type when its key is
            // absent.
            int lineAnchor = bundle3.containsKey(Caption.KEY_LINE_ANCHOR) ? bundle3.getInt(Caption.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
            float position = bundle3.containsKey(Caption.KEY_POSITION) ? bundle3.getFloat(Caption.KEY_POSITION) : -3.4028235E38f;
            int positionAnchor = bundle3.containsKey(Caption.KEY_POSITION_ANCHOR) ? bundle3.getInt(Caption.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
            float textSize;
            int textSizeType;
            // Text size and its type are paired in the same way as line and line type.
            if (bundle3.containsKey(Caption.KEY_TEXT_SIZE) && bundle3.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                textSize = bundle3.getFloat(Caption.KEY_TEXT_SIZE);
                textSizeType = bundle3.getInt(Caption.KEY_TEXT_SIZE_TYPE);
            } else {
                textSize = -3.4028235E38f;
                textSizeType = Integer.MIN_VALUE;
            }
            float size = bundle3.containsKey(Caption.KEY_SIZE) ? bundle3.getFloat(Caption.KEY_SIZE) : -3.4028235E38f;
            float bitmapHeight = bundle3.containsKey(Caption.KEY_BITMAP_HEIGHT) ? bundle3.getFloat(Caption.KEY_BITMAP_HEIGHT) : -3.4028235E38f;
            int windowColor;
            boolean hasWindowColor;
            // Without this key, the colour defaults to -16777216 and the set flag below is forced
            // to false.
            if (bundle3.containsKey(Caption.KEY_WINDOW_COLOR)) {
                windowColor = bundle3.getInt(Caption.KEY_WINDOW_COLOR);
                hasWindowColor = true;
            } else {
                windowColor = -16777216;
                hasWindowColor = false;
            }
            // True only when the stored flag is true and a colour key exists.
            boolean windowColorSet = bundle3.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false) && hasWindowColor;
            int verticalType = bundle3.containsKey(Caption.KEY_VERTICAL_TYPE) ? bundle3.getInt(Caption.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE;
            // Shear and z-index default to zero rather than to an unset marker.
            float shearDegrees = bundle3.containsKey(Caption.KEY_SHEAR_DEGREES) ? bundle3.getFloat(Caption.KEY_SHEAR_DEGREES) : 0.0f;
            int zIndex = bundle3.containsKey(Caption.KEY_Z_INDEX) ? bundle3.getInt(Caption.KEY_Z_INDEX) : 0;
            // The constructor takes textSizeType before textSize, the reverse of the order they
            // were read in.
            return new Caption(charSequence, alignment, alignment2, decodeByteArray, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
                    shearDegrees, zIndex);
        } else if (i == 20) {
            // Builds a Bundle that code 19 can read back into an equal set of fields.
            Caption captionInfo = (Caption) obj;
            Bitmap bitmap = captionInfo.bitmap;
            Bundle bundle = new Bundle();
            CharSequence text = captionInfo.text;
            if (text != null) {
                bundle.putCharSequence(Caption.KEY_TEXT, text);
                // Only the four listed span classes go into the custom span list, each tagged with
                // the type code that code 19 dispatches on; other span classes are not added to
                // it.
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;
                    ArrayList arrayList = new ArrayList<>();
                    for (TextAnnotationSpan secondarySettings : spanned.getSpans(0, spanned.length(), TextAnnotationSpan.class)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString(TextAnnotationSpan.KEY_TEXT, secondarySettings.text);
                        bundle2.putInt(TextAnnotationSpan.KEY_POSITION, secondarySettings.position);
                        arrayList.add(CaptionSpanBundler.bundleSpan(spanned, secondarySettings, 1, bundle2));
                    }
                    for (EmphasisMarkSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt(EmphasisMarkSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                        bundle2.putInt(EmphasisMarkSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                        bundle2.putInt(EmphasisMarkSpan.KEY_POSITION, emphasisSpan.position);
                        arrayList.add(CaptionSpanBundler.bundleSpan(spanned, emphasisSpan, 2, bundle2));
                    }
                    for (HorizontalInVerticalSpan verticalSpan : spanned.getSpans(0, spanned.length(), HorizontalInVerticalSpan.class)) {
                        arrayList.add(CaptionSpanBundler.bundleSpan(spanned, verticalSpan, 3, null));
                    }
                    for (VoiceNameSpan voiceSpan : spanned.getSpans(0, spanned.length(), VoiceNameSpan.class)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString(VoiceNameSpan.KEY_NAME, voiceSpan.name);
                        arrayList.add(CaptionSpanBundler.bundleSpan(spanned, voiceSpan, 4, bundle2));
                    }
                    // The list key is written only when at least one span was found, so decoding
                    // leaves span-free text unwrapped.
                    if (!arrayList.isEmpty()) {
                        bundle.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, arrayList);
                    }
                }
            }
            // Every layout field is written unconditionally, so decoding this bundle always takes
            // the present-key paths, which also preserves the window colour flag.
            bundle.putSerializable(Caption.KEY_TEXT_ALIGNMENT, captionInfo.textAlignment);
            bundle.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, captionInfo.multiRowAlignment);
            bundle.putFloat(Caption.KEY_LINE, captionInfo.line);
            bundle.putInt(Caption.KEY_LINE_TYPE, captionInfo.lineType);
            bundle.putInt(Caption.KEY_LINE_ANCHOR, captionInfo.lineAnchor);
            bundle.putFloat(Caption.KEY_POSITION, captionInfo.position);
            bundle.putInt(Caption.KEY_POSITION_ANCHOR, captionInfo.positionAnchor);
            bundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, captionInfo.textSizeType);
            bundle.putFloat(Caption.KEY_TEXT_SIZE, captionInfo.textSize);
            bundle.putFloat(Caption.KEY_SIZE, captionInfo.size);
            bundle.putFloat(Caption.KEY_BITMAP_HEIGHT, captionInfo.bitmapHeight);
            bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, captionInfo.windowColorSet);
            bundle.putInt(Caption.KEY_WINDOW_COLOR, captionInfo.windowColor);
            bundle.putInt(Caption.KEY_VERTICAL_TYPE, captionInfo.verticalType);
            bundle.putFloat(Caption.KEY_SHEAR_DEGREES, captionInfo.shearDegrees);
            bundle.putInt(Caption.KEY_Z_INDEX, captionInfo.zIndex);
            // The bitmap is stored as PNG bytes rather than as a parcelable. PNG is lossless and
            // ignores the quality argument 0, and checkState fails if compress reports failure.
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                AppUtils.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                bundle.putByteArray(Caption.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
            }
            return bundle;
        } else {
            // An unset time is reported as zero.
            long j = 0;
            // The argument must be a TimedEntry. For example, a timestamp of 5000 returns 5000,
            // the marker value returns 0, and both are boxed as Long.
            long j2 = ((TimedEntry) obj).timestamp;
            if (j2 != -9223372036854775807L) {
                j = j2;
            }
            return j;
        }
        return bJsonWiresTest;
    }

    /**
     * Ignores switchingField and passes a PBMixedInfoModel to a PBRoomImpl check.
     */
    @Override
    public final boolean test(Object obj) {
        return PBRoomImpl.b((PBMixedInfoModel) obj);
    }

    /**
     * Compares two room notice models through PBRoomImpl; both arguments must be
     * LPResRoomNoticeModel.
     */
    @Override
    public final boolean test(Object obj, Object obj2) {
        return PBRoomImpl.a((LPResRoomNoticeModel) obj, (LPResRoomNoticeModel) obj2);
    }
}
