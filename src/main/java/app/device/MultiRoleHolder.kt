/*
 * Bundles unrelated jobs into one holder with three untyped slots, primary, secondary and extra,
 * and each constructor sets the integer type and decides what those slots hold. The jobs are a
 * two-dimensional code matrix reader, a styled-attribute reader, PDF cross-reference merging and
 * page merging, a set of media codecs under one loudness controller, image header parsing, a
 * keyframe curve, device list and mirror-start callbacks, and a rights-manager singleton. Every
 * method casts the slots to the types its own constructor stored, so a method called on a holder
 * built for another job fails with a ClassCastException. Some flows need a call order:
 * startXrefSection before addXrefEntry and then rebuildXref once; b() before a(); getInstance()
 * before requestVipAuth, because only getInstance fills config.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.s0_2
import androidx.appcompat.widget.w_2
import androidx.appcompat.widget.x_2
import c3.i0_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.bean.ServiceInfoParseBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import app.media.h0_2
import app.media.o0_2
import i0.u_2
import app.plugins.a0_2
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.regex.Matcher
import kotlin.math.sin
import lo.v_2
import org.json.JSONObject
import qg.o_2
import t9.t_2
import w1.z_2
import x1.p_2
import z1.b0_2
import z1.q_2

/**
 * The type tag is read back only by toString; the meaning of primary, secondary and extra comes
 * from whichever constructor built the object.
 */
class MultiRoleHolder(val type : Int, var primary : Any?, var secondary : Any?) : ci.a_2, rg.d_2, a0_2, sh.j_2, t_2,
    gf.e_2, mp.c0_2 {
    /**
     * Third slot; several methods fill it lazily on first use (asList, getFontAttr, getId) and
     * return the cached value afterwards.
     */
    var extra : Any?= null;
    /**
     * Type 16; requires an even row count from 8 to 144 and an even column count, and throws
     * ld.e_2.a() if either check fails or if no entry of wd.b_2.h has the same row and column
     * counts.
     */
    constructor(bits: sd.b_2):this(16,false) {
        val numRows = bits.b
        val numColumns = bits.a
        if (numRows < 8 || numRows > 144 || numRows and 1 != 0 || numColumns and 1 != 0) {
            throw ld.e_2.a()
        } else {
            val versions = wd.b_2.h
            val versionCount = versions.size
            for (index in 0 until versionCount) {
                val version = versions[index]
                if (version.b == numRows && version.c == numColumns) {
                    this.extra = version
                    if (numRows != version.b) {
                        mp.e_2.d("Dimension of bitMarix must match the version size")
                        throw NullPointerException()
                    }
                    // The symbol is split into regionCountY by regionCountX data regions; if a
                    // matched version had 10-row regions and the symbol had 12 rows, regionCountY
                    // would be 12 / 10 = 1.
                    val regionRows = version.d
                    val regionColumns = version.e
                    val regionCountY = numRows / regionRows
                    val regionCountX = numColumns / regionColumns
                    // Copy the data regions, skipping the alignment patterns around each one
                    val mappedBits = sd.b_2(regionCountX * regionColumns, regionCountY * regionRows)
                    // Each region has a one-module border on every side, hence the +2 stride and
                    // the +1 offset; with 10-row regions, region row 1 reads from source row 12 +
                    // 1 + i while writing to row 10 + i.
                    var regionY = 0
                    while (regionY < regionCountY) {
                        val rowOffset = regionY * regionRows
                        var regionX = 0
                        while (regionX < regionCountX) {
                            val columnOffset = regionX * regionColumns
                            var i = 0
                            while (i < regionRows) {
                                val readRow = (regionRows + 2) * regionY + 1 + i
                                val writeRow = rowOffset + i
                                var j = 0
                                while (j < regionColumns) {
                                    if (bits.b((regionColumns + 2) * regionX + 1 + j, readRow)) {
                                        mappedBits.f(columnOffset + j, writeRow)
                                    }
                                    ++j
                                }
                                ++i
                            }
                            ++regionX
                        }
                        ++regionY
                    }
                    // secondary gets an empty matrix of the same size, and isDarkModule calls f on
                    // it at every position it reads.
                    this.primary = mappedBits
                    this.secondary = sd.b_2(mappedBits.a, mappedBits.b)
                    return
                }
            }
            throw ld.e_2.a()
        }
    }
    /**
     * Builds a bare holder with only its type set; the caller or the rest of the constructor fills
     * the slots.
     */
    constructor(type : Int, unused:Boolean):this(type,null,null)
    /**
     * Type 3, used by i(): primary is the device ID string, secondary the shared result list, and
     * extra the parent whose c field receives the list.
     */
    constructor(
        parent: aj.j_2,
        sid: String,
        list: ArrayList<Any?>
    ) : this(3,sid,list) {
        extra = parent
        primary = sid
        secondary=list
    }
    /**
     * Type 6; keeps the context for resolveSafePath and mergePdfPages, a single-thread executor
     * and a main-looper Handler, and registers f_2(24, this) on the "box_app/simula_pdf" method
     * channel.
     */
    constructor(
        context: Context,
        binaryMessenger: oh.a_2
    ):this(6,null,null){
        primary=context
        this.secondary =  Executors.newSingleThreadExecutor();
        extra= Handler(Looper.getMainLooper())
        val methodChannel =
            fl.r_2(binaryMessenger, "box_app/simula_pdf")
        methodChannel.b(com.baijiayun.liveuibase.widgets.dialog.f_2(24, this))
    }


    /**
     * Type 2; an argument that is not an AssetFileDescriptor makes it call mp.e_2.d with the class
     * name and then throw NullPointerException.
     */
    constructor(source: Any, assetLookupKey: String) :this(2,source,assetLookupKey) {
        primary = source
        secondary = assetLookupKey
        if (source !is AssetFileDescriptor) {
            mp.e_2.d("source should be AssetFileDescriptor but it's ${source.javaClass.name}")
            throw NullPointerException()
        }
        extra = source
    }
    /**
     * Type 7; the format built here is the one that b() hands to the output and that a() rebuilds
     * when the offset changes.
     */
    constructor(
        dashPlaylist: String
    ):this(7,null,null) {
        val builder = w1.l_2()
        // Both MIME strings pass through z_2.n before they go into the builder: the fixed
        // "video/mp2t" and the caller's string.
        builder.l = z_2.n("video/mp2t")
        builder.m = z_2.n(dashPlaylist)
        primary= androidx.media3.common.b_2(builder)
    }
    /**
     * Type 11 gets an empty HashMap in secondary for the cross-reference sections keyed by offset;
     * every other type gets an empty HashSet of codecs in primary and m2.h_2.a in secondary.
     */
    constructor(type: Int):this(type,null,null){
        when(type){
            11->{
                secondary= HashMap<Any,Any>()
                primary=null
                extra =null
            }
            else->{
                secondary=m2.h_2.a
                primary=HashSet<Any>()
            }
        }
    }
    /**
     * Type 13, used by e(), g() and k(): primary is the parser list, secondary the image bytes and
     * extra the optional array pool.
     */
    constructor(buffer: ByteBuffer?, args: ArrayList<*>?, binding: h0_2?,): this(13,args,buffer,) {
        extra = binding
    }


    /**
     * Type 18; extra keeps the call so cancel() can reach it, and d() and c() return the two
     * wrappers built from it, both created with -1L.
     */
    constructor(
        call: w_2
    ):this(18,null,null) {
        extra = call
        primary=zo.g_2(call,
            (call.b as ap.g_2).i().d(),
            -1L)
        secondary=zo.h_2(call,
            (call.b as ap.g_2).i().c(),
            -1L)
    }

    /**
     * Type 5; the processor array is the caller's keyframes followed by two new entries, and those
     * two entries are also kept in secondary and extra so they can be reached without indexing.
     */
    constructor(keyframes: Array<x1.k_2>):this(5,null,null) {
        val peak = o0_2()
        val period = p_2()
        period.c = 1.0f
        period.d = 1.0f
        period.e = x1.h_2.e
        period.f = x1.h_2.e
        period.g = x1.h_2.e
        period.h = x1.h_2.e
        period.k = x1.k_2.a
        period.l = period.k
        period.b = -1
        // The length is keyframes.size + 2, so for three keyframes the new entries go to indexes 3
        // and 4.
        val processors = arrayOfNulls<x1.k_2>(keyframes.size + 2)
        primary= processors
        System.arraycopy(keyframes, 0, processors, 0, keyframes.size)
        secondary= peak
        extra= period
        processors[keyframes.size] = peak
        processors[keyframes.size + 1] = period
    }
    /**
     * Type 8; the input argument is not stored, and secondary gets a jo.f_2 built around this
     * holder.
     */
    constructor(
        pattern: Matcher,
        input: CharSequence
    ):this(8,pattern,null){
        primary = pattern
        secondary = jo.f_2(this)
    }
    /**
     * Type 10; the body overwrites what the delegated constructor stored, so primary ends up
     * holding the transcript buffer and extra the request.
     */
    constructor(
        request: m9.l_2,
        fahrenheitLane: ca.g_2,
        fahrenheitTranscriptBuffer: m9.o_2,
    ):this(10,request,fahrenheitLane){
        extra = request
        secondary=fahrenheitLane
        primary = fahrenheitTranscriptBuffer
    }

    /**
     * A non-zero resource ID is resolved through nn.t_2.k with the stored context; an attribute
     * without a resource ID falls back to TypedArray.getDrawable.
     */
    fun getDrawableAttr(type: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(type)) {
            val resourceId = typedArray.getResourceId(type, 0)
            if (resourceId != 0) {
                return nn.t_2.k(primary as Context, resourceId)
            }
        }
        return typedArray.getDrawable(type)
    }

    /**
     * Unlike getDrawableAttr there is no fallback here: an attribute that is missing or holds no
     * resource ID gives null.
     */
    fun getCompatDrawable(
        index: Int
    ): Drawable? {
        val mTypedArray = secondary as TypedArray
        if (mTypedArray.hasValue(index)) {
            val resourceId =
                mTypedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawableManager = x_2.a()
                val resources = primary as Context
                // The lookup runs while holding the lock of the shared x_2.a() instance, so
                // concurrent callers do not use it at the same time.
                return synchronized(drawableManager) {
                    drawableManager.a.e(resources, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Gives null when the attribute has no resource ID or the context is restricted; otherwise
     * l0.l_2.a resolves the font using a TypedValue kept for reuse in extra.
     */
    fun getFontAttr(index: Int, style: Int, baseEditText: s0_2): Typeface? {
        val mTypedArray = secondary as TypedArray
        val resourceId = mTypedArray.getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        if (extra == null) {
            extra =TypedValue()
        }
        val mContext = primary as Context
        val mTypedValue = extra as TypedValue
        return if (mContext.isRestricted) {
            null
        } else {
            l0.l_2.a(
                mContext,
                resourceId,
                mTypedValue,
                style,
                baseEditText,
                true
            )
        }
    }

    /**
     * The jo.e_2 view is created once and cached in extra, so repeated calls return the same
     * object.
     */
    fun asList(): List<Any?> {
        if (extra == null) {
            extra = jo.e_2(this)
        }
        return extra as List<Any?>
    }

    /**
     * x_old is clamped to [0, 1] and searched for in the sorted positions in secondary; when it
     * falls between two positions, the result is built from the values in primary and the running
     * values in extra.
     */
    fun interpolate(x_old: Double): Double {
        var x_old =x_old
        if (x_old < 0) {
            x_old = 0.0
        } else if (x_old > 1) {
            x_old = 1.0
        }
        val pos_a = Arrays.binarySearch(secondary as DoubleArray, x_old)
        if (pos_a > 0) {
            return 1.0
        }
        if (pos_a != 0) {
            // A miss returns -(insertion point) - 1, so a = insertion point and the segment runs
            // from position a-1 to position a; with positions [0, 0.5, 1] and x 0.25, a is 1.
            val a = -pos_a - 1
            val va = primary as FloatArray
            val slope = (va[a]
                    - va[a - 1]) / ((secondary as DoubleArray)[a] - (secondary as DoubleArray)[a - 1])
            val scale_b =
                va[a - 1] - slope * (secondary as DoubleArray)[a - 1]
            // This adds the area under the straight line from position a-1 to x, (x² − p²)·slope/2
            // + (x − p)·intercept, to the running value extra[a-1]; with values 0 and 1 over [0,
            // 0.5], slope is 2 and x = 0.25 adds 0.0625.
            return (x_old * x_old - (secondary as DoubleArray)[a - 1] * (secondary as DoubleArray)[a - 1]) * slope / 2.0 + ((x_old - (secondary as DoubleArray)[a - 1]) * scale_b + (extra as DoubleArray)[a - 1])
        }
        return 0.0
    }

    /**
     * Maps the accumulated curve value onto one sine cycle, so a value of 0.25 gives sin(π/2) = 1.
     */
    fun wave(`var`: Double): Double {
        return sin(2.0 * Math.PI * interpolate(`var`))
    }

    /**
     * Opens a new section for the offset: it becomes the current section in primary, which
     * addXrefEntry writes into, and is recorded in the secondary map under objStmOffset; a second
     * call with the same offset replaces the earlier section in the map.
     */
    fun startXrefSection(xrefPos: Int,objStmOffset: Long){
        primary=qj.l_2()
        (secondary as HashMap<Long, qj.l_2>)[objStmOffset] = primary as qj.l_2
        (primary as qj.l_2).b = xrefPos
    }

    // Coordinates that fall off one edge wrap around to the opposite side
    fun isDarkModule(col: Int, row: Int, size: Int, region: Int): Boolean {
        var col=col
        var row = row
        // For size 12, (12 + 4) and 7 is 0, so a negative column moves row by 4; region wrapping
        // adjusts the column the same way.
        if (col < 0) {
            col += size
            row += 4 - (size + 4 and 7)
        }
        if (row < 0) {
            row += region
            col += 4 - (region + 4 and 7)
        }
        (secondary as sd.b_2).f(row, col)
        return (primary as sd.b_2).b(row, col)
    }
    /**
     * Packs eight modules into one value with the first read as the highest bit; if only the first
     * module is dark, the result is 0b10000000 = 128, so values range from 0 to 255.
     */
    fun readCodeword(col: Int, row: Int, size: Int, region: Int): Int {
        var codeword = 0
        codeword = (if (isDarkModule(col - 2, row - 2, size, region)) 1 else 0) shl 1
        codeword =
            (if (isDarkModule(col - 2, row - 1, size, region)) codeword or 0x1 else codeword) shl 1
        codeword =
            (if (isDarkModule(col - 1, row - 2, size, region)) codeword or 0x1 else codeword) shl 1
        codeword =
            (if (isDarkModule(col - 1, row - 1, size, region)) codeword or 0x1 else codeword) shl 1
        codeword =
            (if (isDarkModule(col - 1, row, size, region)) codeword or 0x1 else codeword) shl 1
        codeword = (if (isDarkModule(col, row - 2, size, region)) codeword or 0x1 else codeword) shl 1
        codeword =
            (if (isDarkModule(col, row - 1, size, region)) codeword or 0x1 else codeword) shl 1
        codeword =
            if (isDarkModule(col, row, size, region)) codeword or 0x1 else codeword
        return codeword
    }
    /**
     * Holders made by ofStyledAttributes own their TypedArray and must call this once they are
     * done reading; the array must not be read afterwards.
     */
    fun recycleAttributes() {
        (secondary as TypedArray).recycle()
    }
    /**
     * The controller is touched only when the codec was actually in the set, so removing an
     * unknown or already removed codec does nothing.
     */
    fun removeMediaCodec(mediaCodec: MediaCodec?) {
        if ((primary as HashSet<MediaCodec?>).remove(mediaCodec)) {
            val x = extra as LoudnessCodecController?
            if (x != null) x.removeMediaCodec(mediaCodec!!)
        }
    }

    /**
     * Any existing controller is closed first, then u_2.b builds a new one for the target loudness
     * and every tracked codec is registered again.
     */
    fun resetLoudnessController(targetLoudnessMillibels: Int) {
        val loudnessCodec = extra as LoudnessCodecController?
        if (loudnessCodec != null) {
            loudnessCodec.close()
            extra =null
        }
        extra =u_2.b(targetLoudnessMillibels, m2.g_2(this))
        // Codecs the new controller refuses are dropped from the set, so the set lists only codecs
        // the controller accepted.
        val iterator = (primary as HashSet<MediaCodec>).iterator()
        while (iterator.hasNext()) {
            if (!(extra as LoudnessCodecController).addMediaCodec(iterator.next())) {
                iterator.remove()
            }
        }
    }
    /**
     * Merges all sections recorded by startXrefSection into one result stored in extra, by walking
     * back from the last startxref through each section's Prev value.
     */
    fun rebuildXref(startxref: Long){
        val xrefTableOffsets = secondary as HashMap<Long,qj.l_2>
        // A result that already exists means a merge has run, so the call only logs a warning and
        // returns.
        if((extra as qj.l_2?) != null){
            Log.w("PdfBox-Android", "Method must be called only ones with last startxref value.")
            return
        }
        extra =qj.l_2()
        (extra as qj.l_2).a = nj.d_2()
        var xrefSection: qj.l_2? = xrefTableOffsets[startxref]

        val startxrefValues: MutableList<Long> = ArrayList()

        if (xrefSection != null) {
            (extra as qj.l_2).b = xrefSection.b
            startxrefValues.add(startxref)

            // The walk stops when a section has no dictionary, Prev is -1, Prev names an unknown
            // offset, or the list has reached the map size, which also ends a Prev loop; offsets
            // 900→500→100 in a 3-entry map stop after 100.
            while (true) {
                val prev = xrefSection?.a

                if (prev != null) {
                    val prevValue = prev.g0(nj.j_2.k1)
                    if (prevValue != -1L) {
                        xrefSection = xrefTableOffsets[prevValue]

                        if (xrefSection == null) {
                            Log.w(
                                "PdfBox-Android",
                                "Did not found XRef object pointed to by 'Prev' key at position $prevValue"
                            )
                        } else {
                            startxrefValues.add(prevValue)
                            if (startxrefValues.size < xrefTableOffsets.size) {
                                continue
                            }
                        }
                    }
                }

                // Reversing puts the oldest section first, for example [100, 500, 900].
                startxrefValues.reverse()
                break
            }
        } else {
            Log.w(
                "PdfBox-Android",
                "Did not found XRef object at specified startxref position $startxref")
            // Fill startxref list with all dictionary offsets in ascending order.
            startxrefValues.addAll(xrefTableOffsets.keys)
            // Without a usable startxref, every recorded section is merged in ascending offset
            // order.
            startxrefValues.sort()
        }

        // Merge XRef sections oldest first, so that newer values can override older ones.
        for (startxrefValue in startxrefValues) {
            // Because putAll runs oldest first, a key found in several sections keeps the value
            // from the newest one.
            xrefSection = xrefTableOffsets[startxrefValue]
            val xrefStream = xrefSection!!.a

            // add all xref stream entries
            if (xrefStream != null) {
                (extra as qj.l_2).a.n(xrefStream)
            }

            // add all offset entries
            (extra as qj.l_2).c.putAll(xrefSection.c)
        }
    }
    /**
     * Writes into the section opened by the latest startXrefSection; without one it only logs a
     * warning.
     */
    fun addXrefEntry(key: nj.n_2,entry : Long){
        val section = primary as qj.l_2?
        if (section == null) {
            Log.w(
                "PdfBox-Android",
                "Cannot add XRef entry for '" + key.a + "' because XRef start was not signalled.")
            return
        }
        // The first offset recorded for a key wins; later entries for the same key in that section
        // are ignored.
        if (!section.c.containsKey(key)) {
            (primary as qj.l_2).c[key] = entry
        }
    }
    /**
     * Needs b() to have run first, because b() stores the timestamp adjuster in secondary and the
     * output in extra.
     */
    override fun a(
        mediaCodec: q_2
    ){
        val timestampAdjuster = secondary as b0_2
        // When the adjuster has a last unadjusted time, the absolute time is that time plus its
        // offset b; otherwise it comes from d(), and -9223372036854775807 marks a missing value.
        val absoluteBufferTimeUs = synchronized(timestampAdjuster) {
            val lastUnadjustedTimeUs = timestampAdjuster.c
            if (lastUnadjustedTimeUs != -9223372036854775807L) lastUnadjustedTimeUs + timestampAdjuster.b else timestampAdjuster.d()
        }
        val outputBufferTimeUs = synchronized(timestampAdjuster) {
            timestampAdjuster.b
        }
        // Nothing is written while either time is the missing-value sentinel.
        if (absoluteBufferTimeUs != -9223372036854775807L && outputBufferTimeUs != -9223372036854775807L) {
            val format = primary as androidx.media3.common.b_2
            // When the adjuster's offset differs from the stored format's s field, a copy with r
            // set to the new offset replaces primary and is announced to the output before the
            // sample.
            if (outputBufferTimeUs != format.s) {
                val outputBufferFormat = format.a()
                outputBufferFormat.r = outputBufferTimeUs
                primary = androidx.media3.common.b_2(outputBufferFormat)
                (extra as i0_2).a(primary as androidx.media3.common.b_2)
            }
            // The size from the codec is used both to copy the data and for the c call that closes
            // the sample at the absolute time.
            val outputBufferSize = mediaCodec.a()
            (extra as i0_2).d(outputBufferSize, mediaCodec)
            (extra as i0_2).c(absoluteBufferTimeUs, 1, outputBufferSize, 0, null)
        }
    }

    /**
     * Stores the adjuster, calls a() and b() on buffersWrapper, opens output 5 for its ID through
     * A, and passes it the format built by the type 7 constructor.
     */
    override fun b(
        mediaCodec: b0_2?,
        mediaCodec_2: c3.q_2,
        buffersWrapper: j4.e0_2,
    ) {
        secondary = mediaCodec
        buffersWrapper.a()
        buffersWrapper.b()
        extra = mediaCodec_2.A(buffersWrapper.d, 5)
        (extra as i0_2).a(primary as androidx.media3.common.b_2?)
    }

    /**
     * Both accessors return the wrappers created by the type 18 constructor, and casting fails on
     * any other holder.
     */
    override fun c(): mp.d0_2 {
        return secondary as zo.h_2
    }

    /**
     * Cancels the call kept in extra by the type 18 constructor.
     */
    override fun cancel() {
        ((extra as w_2).b as ap.g_2).cancel()
    }
    override fun d(): mp.b0_2 {
        return primary as zo.g_2
    }

    /**
     * Decodes the bytes held in secondary as a bitmap with the caller's options.
     */
    override fun e(options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeStream(
            ga.a_2(
                ga.c_2.c(
                    secondary as ByteBuffer)), null, options)
    }

    override fun f() {
    }

    /**
     * Tries each parser in list order and returns the first result other than -1; -1 is returned
     * when every parser gives -1 or when ga.c_2.c yields null.
     */
    @Throws(IOException::class)
    override fun g(): Int {
        val parsers = primary as List<k9.d_2>
        val buffer = ga.c_2.c(secondary as ByteBuffer)
        val byteArrayPool = extra as h0_2?
        if (buffer != null) {
            // The finally block rewinds the buffer to position 0 after every attempt, even one
            // that throws, so the next parser reads from the start.
            for (parser in parsers) {
                try {
                    val orientation = parser.b(buffer, byteArrayPool)
                    if (orientation != -1) {
                        return orientation
                    }
                } finally {
                    (buffer as Buffer).position(0)
                }
            }
        }
        return -1
    }

    /**
     * Joins the two parts' IDs, first primary's and then secondary's, and caches the string in
     * extra on first use.
     */
    override fun getId(): String {
        if (extra == null) {
            extra = (primary as gf.e_2).getId() + (secondary as gf.e_2).getId()
        }
        return extra as String
    }

    /**
     * Encodes the bitmap through the primary encoder when one is present, otherwise the other
     * content through the secondary encoder.
     */
    override fun h(resource: Any?, data: BufferedOutputStream): Boolean {
        val `object` = (resource as jf.i_2).get() as vf.a_2
        val bm = `object`.b
        return if (bm != null) {
            (primary as gf.e_2).h(bm, data)
        } else (secondary as gf.e_2).h(`object`.a, data)
    }

    /**
     * Adds one parse result to the shared list and publishes the whole list.
     */
    override fun i(
        errorCode: Int,
        zenlerenServiceInfo: LelinkServiceInfo
    ) {
        val dlnaDeviceID = primary as String
        val serviceInfoParseBean =
            ServiceInfoParseBean(errorCode, zenlerenServiceInfo, dlnaDeviceID)
        val zenlerenServiceInfoList = secondary as ArrayList<Any?>

        // An entry equal to the new one is removed before adding, so the list keeps one copy and
        // the newest moves to the end.
        if (zenlerenServiceInfoList.contains(serviceInfoParseBean)) {
            jh.a_2.g("Device", "createZenlerenServiceInfoList remove repeat: $dlnaDeviceID");
            zenlerenServiceInfoList.remove(serviceInfoParseBean);
        }

        zenlerenServiceInfoList.add(serviceInfoParseBean);
        // The whole list is handed to dh.b_2.a with the observer taken from the parent's c field.
        val obServer = (extra as aj.j_2).c as rg.c_2
        dh.b_2.a(obServer,zenlerenServiceInfoList)
    }

    /**
     * Each rejection is reported through n with 211000 plus a specific code: 211054 when no
     * service info matches, 211052 when the sink rejects mirroring, and 211053 when the rights
     * check fails.
     */
    override fun j(blockOfDeviceId: Int){
        val mContext = primary as Context
        val connectInfo = secondary as com.hpplay.sdk.source.bean.b_2
        val playerInfo = extra as LelinkPlayerInfo

        val sdkType = 2
        connectInfo.E = zh.c_2.w(sdkType, playerInfo.a)
        if (connectInfo.E == null) {
            jh.a_2.i(
                "MirrorConnectCallback",
                "startMirror ignore,invalid browser info:" + playerInfo.a
            )
            // The error is reported only when xg.b_2.i().c is set; either way the method returns
            // without starting.
            if (xg.b_2.i().c != null) {
                xg.b_2.i().c.n(null, 211000, 211054)
            }
            return
        }
        jh.a_2.i(
            "MirrorConnectCallback",
            "startMirror onConnect " + connectInfo.E.b
        )

        // An unknown sink falls back to a new lh.e_2, so the support check runs on its default
        // field.
        val sinkInfo = (lh.b_2.i().b_4 as HashMap<*, *>)[connectInfo.E.a] as lh.e_2?
        val mirrorInfo: mh.a_2? = (sinkInfo ?: lh.e_2()).a
        // Mirroring is refused only when the sink's info exists and its c value is -1.
        if (mirrorInfo != null && mirrorInfo.c == -1) {
            jh.a_2.i(
                "MirrorConnectCallback",
                "startMirror ignore, sink not support mirror"
            )
            if (xg.b_2.i().c != null) {
                xg.b_2.i().c.n(null, 211000, 211052)
            }
            return
        }


        connectInfo.e = connectInfo.E.d
        connectInfo.f = blockOfDeviceId
        jh.a_2.i(
            "MirrorConnectCallback",
            "startMirror onConnect :" + connectInfo.e + " / " + connectInfo.f
        )
        connectInfo.a = sh.c_2.f().e(playerInfo.a)


        // Any mode other than 4 starts at once; mode 4 also needs a rights check against the
        // singleton.
        if (4 != connectInfo.e) {
            xg.b_2.i().a(mContext, connectInfo)
        } else {
            val mRightsManager = getInstance()
            val sinkSdkVersion: String =
                connectInfo.C.a.e
            // The rights check passes if the stored rights for the sink's version have flag a or b
            // set, or if the global or per-sink feature list has the matching feature.
            val sinkMsg =
                (mRightsManager.extra as HashMap<*, *>)[sinkSdkVersion] as qg.h_2?
            val hasVipFeature =
                sinkMsg != null && (sinkMsg.a || sinkMsg.b) ||
                        hasCloudMirrorFeature(mRightsManager.primary as List<o_2>?) ||
                        hasCloudMirrorFeature((mRightsManager.secondary as HashMap<*, *>)[sinkSdkVersion] as List<o_2>?)
            jh.a_2.i("MirrorConnectCallback", "startMirror hasVipFeature:$hasVipFeature")

            // Granted rights start mirroring through xg.b_2.i().a.
            if (hasVipFeature) {
                xg.b_2.i()
                    .a(mContext, connectInfo)
            } else {
                jh.a_2.i(
                    "MirrorConnectCallback",
                    "startMirror igonre, no cloud mirror vip feature"
                )
                if (xg.b_2.i().c != null) {
                    xg.b_2.i().c.n(
                        null,
                        211000,
                        211053
                    )
                }
            }
        }
    }

    /**
     * Detects the image type by handing the parsers and the bytes to d8.g_2.v.
     */
    @Throws(IOException::class)
    override fun k(): ImageType? {
        return d8.g_2.v(
            primary as List<k9.d_2>,
            ga.c_2.c(secondary as ByteBuffer))
    }
    /**
     * A missing stored value reads as an empty string, so the request still goes out with empty
     * uuid and session fields.
     */
    fun loginWithStoredCredentials(requestType: Int) {
        val uuid: String? = (zg.b_2.w().b as SharedPreferences).getString("key_uuid", "")
        val session: String? = (zg.b_2.w().b as SharedPreferences).getString("key_session", "")
        val rightsUser = pi.d_2(false)
        rightsUser.b=uuid
        rightsUser.c=session
        requestVipAuth(rightsUser, requestType)
    }
    /**
     * Clears the sink from both per-sink maps, secondary for feature lists and extra for rights.
     */
    fun removeSinkRights(sinkId: String?) {
        k8.e_2.q("removeSinkRights:", sinkId, "RightsManager")
        (secondary as HashMap<Any?, Any?>).remove(sinkId)
        (extra as HashMap<Any?, Any?>).remove(sinkId)
    }

    /**
     * Stores the rights parsed from the message under the sink ID; bad JSON or a parse failure is
     * logged and swallowed, so an earlier entry stays.
     */
    fun handleNetConnectMessage(sinkId: String?, msg_push: String?) {
        try {
            jh.a_2.g(
                "RightsManager",
                "handleNetConnectMessage: $sinkId / $msg_push"
            )
            // JSONObject throws on a null or malformed string, and the catch below handles that
            // case.
            val jsonObject = JSONObject(msg_push)
            val sinkRights = qg.h_2(jsonObject)
            (extra as HashMap<String?, qg.h_2?>)[sinkId] =
                sinkRights
        } catch (e: java.lang.Exception) {
            jh.a_2.h("RightsManager", e)
        }
    }
    /**
     * Returns the string kept in secondary, which for type 2 is the asset lookup key.
     */
    override fun p(): String {
        return secondary as String
    }

    /**
     * Sends the login request with retry count 2.
     */
    fun loginVipAuth(rightsUser: pi.d_2){
        this.requestVipAuth(rightsUser, 2);
    }

    /**
     * Assembles the login form from the static config, the given user and stored preferences, then
     * sends it asynchronously with a callback that points back to this holder.
     */
    fun requestVipAuth(
        rightsUser: pi.d_2,
        retry: Int
    ){
        val nameValuePairs = HashMap<String, String?>()
        // config is set only by getInstance, so calling this before getInstance throws on the !!
        // accesses.
        nameValuePairs["uid"] = config!!.h()
        nameValuePairs["appid"] = config!!.f
        nameValuePairs["token"] = config!!.g()
        nameValuePairs["tid"] = config!!.c
        nameValuePairs["uuid"] = rightsUser.b as String?
        nameValuePairs["ssid"] = rightsUser.c as String?
        nameValuePairs["hid"] = config!!.d()
        nameValuePairs["sdk_ver"] = 43700.toString()
        nameValuePairs["ehid"] = (zg.b_2.w().b as SharedPreferences).getString("super_device_id", "")
        nameValuePairs["prot_ver"] = "1.0"
        jh.a_2.g(
            "RightsManager",
            "loginVipAuth " + f_2.k
        )
        val superRequest = d7.a_2(
            f_2.k, ah.a_2
                .c(nameValuePairs), retry
        )
        // Each of the three numeric settings on the request gets 10 * 1000.
        val request = superRequest.b as cp.e_2
        request.a = 1
        request.b = 10 * 1000
        request.c = 10 * 1000
        // The callback keeps both this holder and the request so the response can be matched to
        // its sender.
        val callback = tm.d_2()
        callback.b=this
        callback.a=superRequest
        qe.d_2.e().b(superRequest, callback, false)
    }

    /**
     * Inserts a point into the sorted positions in secondary and the values in primary, keeping
     * the two arrays aligned and sorted.
     */
    fun insertKeyframe(x_new:Double, y_new:Float){
        val size  = (primary as FloatArray).size+1
        // A miss gives the insertion point; a hit inserts at the existing index, ahead of the
        // equal position; inserting 0.25 into [0, 0.5, 1] gives index 1.
        var pos_a =  Arrays.binarySearch(secondary as DoubleArray,x_new)
        if (pos_a<0) {
            pos_a= -pos_a-1
        } // preferably at pos_a. Now we need to shift from pos_a up

        // Both arrays grow by one, and extra is replaced by a zero-filled array of the new size,
        // so interpolate's running values are all zero afterwards.
        secondary= Arrays.copyOf((secondary as DoubleArray),size)
        primary= Arrays.copyOf((primary as FloatArray),size)
        extra = DoubleArray(size)
        // Moves the tail one step right to free pos_a, turning [0, 0.5, 1] into [0, 0.25, 0.5, 1].
        System.arraycopy(secondary, pos_a, secondary, pos_a + 1, size - pos_a - 1)
        System.arraycopy(primary, pos_a, primary, pos_a + 1, size - pos_a - 1)
        (secondary as DoubleArray)[pos_a] = x_new;
        (primary as FloatArray)[pos_a] = y_new;
    }

    /**
     * Only type 17 prints the curve arrays; every other type uses the default Object string.
     */
    override fun toString(): String {
        return when (type) {
           17-> {
                "pos =" + Arrays.toString(secondary as DoubleArray) + " period=" + Arrays.toString(primary as FloatArray)

            }
            else->{
                super.toString()
            }
        }
    }

    /**
     * Drops the global feature list and stores empty strings for uuid and session, so a later
     * loginWithStoredCredentials sends empty credentials.
     */
    fun logout(){
        jh.a_2.g("RightsManager", "logout")
        primary=null
        zg.b_2.w().E("key_uuid", "")
        zg.b_2.w().E("key_session", "")
    }
    /**
     * Notifies the listener in secondary if one is set, then reports the event with the time
     * elapsed since startTime.
     */
    fun onDeviceConnected(useTime:Int,browserInfo: LelinkServiceInfo) {
        if (secondary != null) {
            (secondary as dh.a_2).i(useTime,browserInfo);
        }

        b_2.h().j(11, 1002,
            sessionTag, 0, browserInfo, System.currentTimeMillis() - startTime,useTime, null, 0);
    }

    // Accepts only paths inside the app's files or cache directory that contain a "simula_online" segment
    @Throws(IOException::class)
    fun resolveSafePath(raw: String, requireExisting: Boolean): File? {
        // Canonicalizing removes ".." parts and resolves links before the prefix test, so
        // "files/x/../simula_online/a.pdf" is judged as "files/simula_online/a.pdf".
        val file = File(raw).canonicalFile
        val roots = nn.k_2.I(
            (primary as Context).filesDir.canonicalFile,
            (primary as Context).cacheDir.canonicalFile,
        )
        for (root in roots) {
            // The prefix includes a trailing separator, so the files or cache directory itself is
            // rejected and only paths beneath it pass.
            if (jo.o_2.E(file.path, root.path + File.separator, false)) {
                // The result of jo.h_2.V for the separator must contain the exact element
                // "simula_online", so a folder named "simula_onlinex" is rejected.
                if (jo.h_2.V(file.path, File.separatorChar).contains("simula_online")) {
                    // When requireExisting is set, the path must name an existing regular file,
                    // not a directory.
                    if (requireExisting && !file.isFile) {
                        mp.e_2.d("Failed requirement.")
                        return null
                    }
                    return file
                }
                mp.e_2.d("Failed requirement.")
                return null
            }
        }
        mp.e_2.d("Failed requirement.")
        return null
    }

    /**
     * Hands c1.o_2, bound to this holder, to v_2.n together with so.d_2.c and the continuation.
     */
    override fun x(continuation: bi.e_2): Any? {
        return v_2.n(
            so.d_2.c,
            c1.o_2(this, null, 1),
            continuation,
        )
    }

    /**
     * Builds a new PDF from the page specs, writes it to a ".partial" file, checks its size and
     * then moves it onto the output path, which it returns.
     */
    @Throws(IOException::class)
    fun mergePdfPages(spec: Map<String, Any?>): String? {
        val output = resolveSafePath(spec["output"] as String, false)
        @Suppress("UNCHECKED_CAST")
        val pages = spec["pages"] as List<Map<String, Any?>>
        // An empty page list returns null before any file is created.
        if (pages.isEmpty()) {
            mp.e_2.d("Failed requirement.")
            return null
        }
        output!!.parentFile!!.mkdirs()
        // Writing to a side file means an existing output stays untouched until the new document
        // has been fully saved.
        val partial = File(a0.d_2.o(output.path, ".partial"))
        // Source documents are cached by path, so each one is opened once however many pages it
        // supplies; all are closed in the finally block.
        val sourceCache = LinkedHashMap<String, sj.a_2>()
        // The scratch storage is placed in the app cache directory.
        val memorySettings = pj.a_2(0L, false, true)
        memorySettings.e = (primary as Context).cacheDir
        try {
            sj.a_2(memorySettings).use { result ->
                for (page in pages) {
                    val width = (page["width"] as Number).toFloat()
                    val height = (page["height"] as Number).toFloat()
                    // Width and height must be finite and lie in (0, 14400]; require throws
                    // IllegalArgumentException otherwise.
                    require(width.isFinite() && height.isFinite() && width > 0 && height > 0 && width <= 14400 && height <= 14400)

                    val sourcePath = page["sourcePath"] as? String
                    // A page is blank, or an image page, when it has no sourcePath or its image
                    // flag is true.
                    val isImage = page["image"] == true
                    val targetPage: sj.c_2
                    if (sourcePath == null || isImage) {
                        // Blank page, optionally with an image scaled to fit and centred
                        targetPage = sj.c_2(tj.g_2(0, width, height))
                        result.a(targetPage)
                        if (sourcePath != null) {
                            val image = wj.b_2.c(resolveSafePath(sourcePath, true), result)
                            val imageStream = image.a
                            // The image is scaled by the smaller of the two ratios so it fits in
                            // both directions; a 1224×792 image on a 612×792 page gets min(0.5,
                            // 1.0) = 0.5.
                            val xscale = width / (imageStream.b as nj.q_2).e0(nj.j_2.O1, null, -1)
                            val scale = minOf(xscale, height / (imageStream.b as nj.q_2).e0(nj.j_2.z0, null, -1))
                            val drawnWidth = (imageStream.b as nj.q_2).e0(nj.j_2.O1, null, -1) * scale
                            val drawnHeight = (imageStream.b as nj.q_2).e0(nj.j_2.z0, null, -1) * scale
                            val contentStream = sj.d_2(result, targetPage, 1, false)
                            if (contentStream.h) {
                                Log.w(
                                    "PdfBox-Android",
                                    "You are overwriting an existing content, you should use the append mode"
                                )
                            }
                            // The leftover space is split evenly; in that example the drawn image
                            // is 612×396, so offsetY is (792 − 396)/2 = 198.
                            val offsetX = (width - drawnWidth) / 2
                            val offsetY = (height - drawnHeight) / 2
                            contentStream.use { stream ->
                                stream.f()
                                stream.g(dk.c_2(lj.a_2(drawnWidth, 0.0f, 0.0f, drawnHeight, offsetX, offsetY)))
                                stream.b.b(image).u(stream.a)
                                stream.a.write(32)
                                stream.n("Do")
                                stream.a()
                            }
                        }
                    } else {
                        // Page copied from another PDF document
                        var sourceDocument = sourceCache[sourcePath]
                        if (sourceDocument == null) {
                            val sourceFile = resolveSafePath(sourcePath, true)!!
                            // 100L shl 20 is 104,857,600 bytes; a larger source file is refused
                            // before it is parsed.
                            require(sourceFile.length() <= 100L shl 20)
                            val source = pj.d_2(sourceFile)
                            // If creating scratch storage fails, the opened source is closed
                            // before the exception is rethrown.
                            val scratch = try {
                                pj.h_2(memorySettings)
                            } catch (e: IOException) {
                                i7.c_2.h(source)
                                throw e
                            }
                            // A parse failure closes the scratch storage and the source; a parsed
                            // document is cached and closed later.
                            sourceDocument = try {
                                val parser = qj.e_2(source, scratch)
                                parser.H()
                                parser.B()
                            } catch (e: IOException) {
                                i7.c_2.h(scratch)
                                i7.c_2.h(source)
                                throw e
                            }
                            sourceCache[sourcePath] = sourceDocument
                        }
                        val sourcePageIndex = (page["sourcePage"] as Number).toInt()
                        // The page index from the spec starts at 0 and must be below the count
                        // read from the page tree; lookup passes index + 1.
                        require(sourcePageIndex >= 0 && sourcePageIndex < sourceDocument.f().d().a.e0(nj.j_2.G, null, 0))
                        val pageTree = sourceDocument.f().d()
                        val pageDictionary = pageTree.b(sourcePageIndex + 1, pageTree.a, 0)
                        sj.f_2.g(pageDictionary)
                        val treeDocument = pageTree.b
                        val resourceCache = if (treeDocument != null) treeDocument.g else null
                        val sourcePage = sj.c_2(pageDictionary, resourceCache)
                        // The imported page then gets the source page's resources, media box and
                        // rotation; a null resources or media box removes that entry instead.
                        targetPage = result.n(sourcePage)
                        val targetDictionary = targetPage.a
                        val resources = sourcePage.d()
                        targetPage.b = resources
                        if (resources != null) {
                            targetDictionary.m0(nj.j_2.p1, resources)
                        } else {
                            targetDictionary.j0(nj.j_2.p1)
                        }
                        val mediaBox = sourcePage.b()
                        if (mediaBox == null) {
                            targetDictionary.j0(nj.j_2.J)
                        } else {
                            targetDictionary.l0(nj.j_2.J, mediaBox.a)
                        }
                        targetDictionary.k0(nj.j_2.s1, sourcePage.e())
                    }

                    // Optional overlay image stretched over the whole page, following its rotation
                    val overlayPath = page["overlay"] as? String ?: continue
                    // The overlay is stretched over the whole page box, and the matrix is chosen
                    // so the image stays upright for the page's rotation.
                    val overlay = wj.b_2.c(resolveSafePath(overlayPath, true), result)
                    val pageBox = targetPage.b()
                    val boxWidth = (pageBox.a.u(2) as nj.l_2).n() - pageBox.b()
                    val boxHeight = (pageBox.a.u(3) as nj.l_2).n() - pageBox.c()
                    val lowerLeftX = pageBox.b()
                    val lowerLeftY = pageBox.c()
                    // Normalizes the rotation into 0–359, so -90 becomes 270 and 450 becomes 90.
                    val rotation = (targetPage.e() % 360 + 360) % 360
                    // Rotations other than 90, 180 and 270 use the unrotated matrix that spans the
                    // box from its lower-left corner.
                    val matrix = when (rotation) {
                        90 -> dk.c_2(0.0f, boxHeight, -boxWidth, 0.0f, lowerLeftX + boxWidth, lowerLeftY)
                        180 -> dk.c_2(-boxWidth, 0.0f, 0.0f, -boxHeight, lowerLeftX + boxWidth, lowerLeftY + boxHeight)
                        270 -> dk.c_2(0.0f, -boxHeight, boxWidth, 0.0f, lowerLeftX, lowerLeftY + boxHeight)
                        else -> dk.c_2(boxWidth, 0.0f, 0.0f, boxHeight, lowerLeftX, lowerLeftY)
                    }
                    // The overlay stream is created with mode 2 and true, unlike the image page
                    // stream above, which uses 1 and false.
                    sj.d_2(result, targetPage, 2, true).use { stream ->
                        stream.f()
                        val values = matrix.a
                        stream.g(dk.c_2(lj.a_2(values[0], values[1], values[3], values[4], values[6], values[7])))
                        stream.b.b(overlay).u(stream.a)
                        stream.a.write(32)
                        stream.n("Do")
                        stream.a()
                    }
                }
                // The whole document is written to the partial file before result is closed.
                result.u(partial)
            }
            // The saved file is checked against the same 104,857,600-byte limit as the sources.
            require(partial.length() <= 100L shl 20) { "PDF exceeds 100MB" }
            // An existing output must be deletable, and the rename must succeed; either failure
            // throws and leaves the partial file to the finally block.
            require(!output.exists() || output.delete())
            require(partial.renameTo(output))
            return spec["output"] as String
        } finally {
            // The finally block closes every cached source and deletes a leftover partial file,
            // whether the merge succeeded or failed.
            sourceCache.values.forEach { it.close() }
            if (partial.exists()) partial.delete()
        }
    }

    /**
     * A non-zero resource ID is resolved through j0.a_2.b; a null result or a missing ID falls
     * back to TypedArray.getColorStateList.
     */
    fun getColorStateListAttr(index: Int): ColorStateList? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = j0.a_2.b(primary as Context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return typedArray.getColorStateList(index)
    }
    /**
     * These fields are static and shared by every holder: the singleton, its config, and the start
     * time and session tag read by onDeviceConnected.
     */
    companion object {
        @JvmField
        var instance: MultiRoleHolder? = null;
        @JvmField
        var config : zg.c_2? = null;
        @JvmField
        var startTime = 0L;
        @JvmField
        var sessionTag : String? =null
        /**
         * The check runs twice, and the inner one inside the class lock, so one holder is created
         * even when two threads arrive together.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleHolder {
            if (instance == null) {
                synchronized(MultiRoleHolder::class.java) {
                    if (instance == null) {
                        // The singleton is a bare type 0 holder whose secondary and extra start as
                        // empty maps for per-sink feature lists and per-sink rights.
                        val holder =
                            MultiRoleHolder(0,false);

                        holder.secondary=
                                HashMap<Any,Any>()
                        holder.extra=
                                HashMap<Any,Any>()
                        // config is loaded here and nowhere else, which is why requestVipAuth
                        // depends on this having run.
                        config = zg.c_2.e();
                        instance = holder
                    }
                }
            }
            return instance!!
        }

        /**
         * Both factories build type 1 holders with the context in primary and a fresh TypedArray
         * in secondary; callers must release it with recycleAttributes.
         */
        @JvmStatic
        fun ofStyledAttributes(context: Context, attrs: AttributeSet?, attrRes: IntArray): MultiRoleHolder {
            return MultiRoleHolder(1, context, context.obtainStyledAttributes(attrs, attrRes))
        }

        @JvmStatic
        fun ofStyledAttributesRange(context: Context, attrs: AttributeSet?, attrRes: IntArray, defStyleAttr: Int, defStyleRes: Int): MultiRoleHolder {
            return MultiRoleHolder(1, context, context.obtainStyledAttributes(attrs, attrRes, defStyleAttr, defStyleRes))
        }
        /**
         * A null or empty list gives false; a match is a case-insensitive comparison of item.a
         * with the fixed feature name.
         */
        @JvmStatic
        fun hasCloudMirrorFeature(features: List<o_2>?): Boolean {
            if (features != null) {
                for (item in features) {
                    if ("LEBO_CLOUDMIRROR_QY".equals(
                            item.a,
                            ignoreCase = true
                        )
                    ) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
