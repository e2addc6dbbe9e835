/*
 * Bundles many unrelated roles in one class: the kind fixed at construction decides what primary
 * and secondary hold, and each method casts those two slots to the types it needs. A method
 * therefore works only on an instance whose constructor stored matching types, and a mismatch
 * throws at the cast. The roles include a linked queue built on two node references (offer, poll,
 * isEmpty and clear), a tagged logger that fans out to adapters, and a digest-based cache key
 * builder. Others are a timestamp search over packs, a WebVTT parser with a CSS style reader, a
 * toast method-call handler, a reused event encoder and a bucketed class registry.
 */
package app.core

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.v_2
import androidx.viewpager.widget.ViewPager

import c3.i0_2
import c3.j_2
import c3.q_2

import com.google.android.material.internal.o_2
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.hpplay.sdk.source.browse.data.BrowserInfo
import com.zenvitec.R

import dm.q0_2

import app.media.j0_2

import fl.i_2
import fl.p_2

import fm.r_2
import fm.w_2

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor

import app.plugins.e0_2
import app.plugins.x_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import mm.a0_2
import mm.t_2

import oo.f_2

import or.m0_2

import org.json.JSONObject

import p2.s

import app.zenleren.callback.h_2

import rm.n_2

import app.subtitle.l_2
import app.subtitle.v0_2

import u0.f2_2
import u0.x0_2
import u0.z_2

import u2.a1

import um.g_2

import app.device.m

import z1.b0_2
import z1.d0_2

import z3.k_2

/** One class serving many roles; [kind] selects which role an instance plays. */
class MultiRoleHandler : n_2<mm.o_2<Any?>, t_2<Any?>>, z_2, g_2<Any?>, qe.a_2, f_2<Any?>, fl.c_2<Any?>, k_2, j_2, p_2,
    la.a_2, or.f_2<Any?>, q_2, gf.d_2<nf.g_2, Any?>, h_2, k9.k_2<Any?> {
    /**
     * Fixed at construction. The primary constructor branches on it to fill the slots, and clear()
     * and q() branch on it again.
     */
    @JvmField
    val kind: Int
    /**
     * Role-specific first slot. Each method casts it to the type that method expects, so what it
     * may hold depends on kind and on which constructor ran.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Role-specific second slot, read and cast the same way. onMethodCall also replaces it with
     * the current Toast so that a later cancel call can reach it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets up both slots for kinds that need built-in state. Any kind not listed, which includes
     * the logger, gets a ThreadLocal tag holder in primary and an adapter list in secondary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                secondary = ArrayList<Any?>()
                primary = HashMap<Any?, Any?>()
            }
            6 -> {
                // The producer and consumer references both start at one shared empty node. Until
                // the first offer links a node after it, isEmpty is true and poll returns null.
                val producerNode = AtomicReference<cn.a_2<Any?>?>()
                primary = producerNode
                val consumerNode = AtomicReference<cn.a_2<Any?>?>()
                secondary = consumerNode
                val node = cn.a_2<Any?>()
                consumerNode.lazySet(node)
                producerNode.getAndSet(node)
            }
            7 -> {
                secondary = ArrayList<Any?>()
                primary = o_2()
            }
            14 -> {
                secondary = ArrayList<Any?>()
            }
            16 -> {
                primary = z1.q_2()
                secondary = i4.a_2()
            }
            22 -> {
                // Encoder state: the DataOutputStream writes into the byte buffer, which starts at
                // 512 bytes and grows as needed. encode() resets the buffer before each message,
                // so each result holds one message only.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            23 -> {
                // getSafeKey reads these two: primary caches computed keys, and secondary is the
                // pool it acquires digest holders from.
                primary = j0_2<Any?, Any?>(1000L)
                secondary = ha.d_2.a(10, pc.e_2(0))
            }
            else -> {
                // Default logger state: a one-shot tag per thread, plus the adapters that log()
                // walks.
                primary = ThreadLocal<Any?>()
                secondary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Ignores id and type and returns primary as an a1. Every call yields the same object, and the
     * call throws if primary holds anything else.
     */
    override fun A(id: Int, type: Int): i0_2 {
        return (primary as a1)
    }

    /**
     * Returns the cached string when primary already maps this key. Otherwise it feeds the key
     * into a pooled digest, turns each digest byte into two characters, stores the string and
     * returns it. Example: a byte of -1 gives (value and 0xff) ushr 4 = 15 and value and 0xf = 15,
     * so both characters come from hexArray index 15. An n-byte digest fills 2n characters.
     */
    fun getSafeKey(key: k9.e_2): String {
        val cache = primary as j0_2<k9.e_2, String>
        // The cache is locked only around each lookup and each store, not during hashing. Two
        // threads that miss the same key together may therefore both hash it and both store it.
        var safeKey: String? = synchronized(cache) {
            cache.a(key)
        }
        if (safeKey == null) {
            val pool = secondary as re.b_2<o9.e_2>
            // The container goes back to the pool in finally, so it is released even when
            // updateDiskCacheKey or digest throws.
            val container = pool.acquire() as o9.e_2
            safeKey = try {
                key.updateDiskCacheKey(container.a)
                val digest = container.a.digest()
                val hexChars = ga.n_2.b
                // hexChars is one shared array, so it stays locked while it is filled and copied
                // into the String. Without the lock, concurrent callers could mix characters from
                // different digests.
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val index = i * 2
                        val hexArray = ga.n_2.a
                        hexChars[index] = hexArray[(value and 0xff) ushr 4]
                        hexChars[index + 1] = hexArray[value and 0xf]
                    }
                    String(hexChars)
                }
            } finally {
                pool.release(container)
            }
        }
        val finalKey: String = safeKey
        synchronized(cache) {
            cache.d(key, finalKey)
            return finalKey
        }
    }

    /**
     * Formats the message only when args are present, so a message containing % but no args is
     * logged as written. The tag comes from primary's ThreadLocal for the calling thread and is
     * removed once read, so it applies to a single call. Each adapter then decides through
     * isLoggable(type, tag) whether it receives the text.
     */
    @Synchronized
    fun log(type: Int, message: String, vararg args: Any?) {
        var logText = message
        val localTag = primary as ThreadLocal<String?>
        val tag: String? = localTag.get()
        if (tag != null) {
            localTag.remove()
        }
        if (args.isNotEmpty()) {
            logText = String.format(logText, *args)
        }
        synchronized(this) {
            // Also covers a format that expands to nothing, so adapters never receive an empty
            // text.
            if (logText.isEmpty()) {
                logText = "Empty/NULL log message"
            }
            val logAdapters = secondary as ArrayList<a_2>
            // Adapters are tried in list order, each one independently, so one adapter declining a
            // type does not stop the others.
            val size = logAdapters.size
            var i = 0
            while (i < size) {
                val logAdapter = logAdapters[i]
                i++
                if (logAdapter.isLoggable(type, tag)) {
                    logAdapter.log(type, tag, logText)
                }
            }
        }
    }

    /** Drains buffered events out to the event sink, if one is attached. */
    fun drainEvents() {
        // Events stay buffered while no sink is attached, so a later call can still deliver them.
        val nEvents = secondary as ArrayList<Any?>
        if ((primary as m?) == null) {
            return
        }
        val size = nEvents.size
        var i = 0
        while (i < size) {
            val rEvent = nEvents[i]
            i++
            val sink = primary as m
            // An error event goes out as "VideoError" with its code and no details. Every other
            // entry is cast to r_2 and passed to b, so an entry of any other type throws at that
            // cast before the list is cleared.
            if (rEvent is w_2) {
                val code = rEvent.a
                (sink.b as i_2).a("VideoError", code, null)
                continue
            }
            (sink.b as i_2).b(rEvent as r_2)
        }
        // Runs only after every entry has been delivered, so the list is emptied exactly once per
        // full pass.
        nEvents.clear()
    }

    /**
     * Runs the selector in primary on upstream and rejects a null result with the shown message.
     * It then wraps the result and applies observeOn with the object in secondary.
     */
    override fun apply(upstream: mm.o_2<Any?>): t_2<Any?> {
        val selected = (primary as n_2<mm.o_2<Any?>, Any?>).apply(upstream)
        tm.e_2.b(selected, "The selector returned a null ObservableSource")
        return mm.o_2.wrap(selected as t_2<Any?>).observeOn(secondary as a0_2)
    }

    /**
     * Searches at most 20000 bytes from the current input position for timestamps around
     * targetTimestamp; for example, length 50000 at position 45000 gives min(20000, 5000) = 5000
     * bytes. It returns -1 with the timestamp when the first one found already exceeds the target.
     * It returns 0 with a byte position when a timestamp comes within 100000 of the target or the
     * target falls between two timestamps. It returns -2 with the last timestamp when the window
     * ends below the target, and c3.i_2.d when no timestamp is found.
     */
    override fun b(input: c3.p_2, targetTimestamp: Long): c3.i_2 {
        val position = input.getPosition()
        val bytesToSearch = Math.min(20000L, input.getLength() - position).toInt()
        val packetBuffer = secondary as z1.q_2
        packetBuffer.J(bytesToSearch)
        input.b(0, bytesToSearch, packetBuffer.a)
        var lastPackStartPosition = -1
        var lastScrEndPosition = -1
        // -9223372036854775807L is the no-timestamp sentinel, both for values from x_2.c and for
        // lastScrTime.
        var lastScrTime = -9223372036854775807L
        while (packetBuffer.a() >= 4) {
            val data = packetBuffer.a
            // A four-byte value of 442 at the current position is where a pack is taken to begin.
            // Any other value moves the search on by N(1) and tries again.
            if (h3.b_2.a(packetBuffer.b, data) != 442) {
                packetBuffer.N(1)
                continue
            }
            packetBuffer.N(4)
            val scrValue = x_2.c(packetBuffer)
            // A sentinel result carries no usable timestamp. The pack is then still skipped, but
            // only lastPackStartPosition is updated.
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs = (primary as b0_2).b(scrValue)
                // Example: target 1000000 with timestamps 800000 and then 950000. 800000 neither
                // exceeds the target nor comes within 100000 of it, so it becomes lastScrTime. For
                // 950000, 950000 + 100000 exceeds the target, so the result is 0 at the position
                // recorded right after reading 950000.
                if (scrTimeUs > targetTimestamp) {
                    // No earlier timestamp means the target lies before everything in the window,
                    // so the caller gets -1 with the timestamp found.
                    if (lastScrTime == -9223372036854775807L) {
                        return c3.i_2(-1, scrTimeUs, position)
                    }
                    return c3.i_2(0, -9223372036854775807L, position + lastScrEndPosition)
                }
                lastScrEndPosition = packetBuffer.b
                if (scrTimeUs + 100000L > targetTimestamp) {
                    return c3.i_2(0, -9223372036854775807L, position + lastScrEndPosition)
                }
                lastScrTime = scrTimeUs
            }
            val limit = packetBuffer.c
            // Skips the rest of the current pack: stuffing, system header and PES packets.
            run skipToEndOfCurrentPack@{
                if (packetBuffer.a() < 10) {
                    packetBuffer.M(limit)
                } else {
                    packetBuffer.N(9)
                    // Only the low three bits count, so the stuffing length ranges from 0 to 7.
                    val packStuffingLength = packetBuffer.z() and 7
                    if (packetBuffer.a() < packStuffingLength) {
                        packetBuffer.M(limit)
                    } else {
                        packetBuffer.N(packStuffingLength)
                        if (packetBuffer.a() >= 4) {
                            val headerData = packetBuffer.a
                            // A value of 443 right after the stuffing is skipped together with the
                            // length that G() reads. A length reaching past the window calls
                            // M(limit) and leaves the labelled block.
                            if (h3.b_2.a(packetBuffer.b, headerData) == 443) {
                                packetBuffer.N(4)
                                val systemHeaderLength = packetBuffer.G()
                                if (packetBuffer.a() < systemHeaderLength) {
                                    packetBuffer.M(limit)
                                    return@skipToEndOfCurrentPack
                                }
                                packetBuffer.N(systemHeaderLength)
                            }
                            while (packetBuffer.a() >= 4) {
                                val pesData = packetBuffer.a
                                val nextStartCode = h3.b_2.a(packetBuffer.b, pesData)
                                // The run of following packets ends at another 442, at 441, or at
                                // any value whose upper 24 bits are not 1, that is, where
                                // nextStartCode ushr 8 != 1.
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
                                    break
                                }
                                packetBuffer.N(4)
                                if (packetBuffer.a() < 2) {
                                    packetBuffer.M(limit)
                                    break
                                }
                                val pesPacketLength = packetBuffer.G()
                                // The target passed to M is clamped to c, so a packet length that
                                // overruns the window cannot push past it.
                                packetBuffer.M(Math.min(packetBuffer.c, packetBuffer.b + pesPacketLength))
                            }
                        } else {
                            packetBuffer.M(limit)
                        }
                    }
                }
            }
            lastPackStartPosition = packetBuffer.b
        }
        // The window ended with every timestamp seen lying below the target, so the last one is
        // reported together with the position after its pack.
        if (lastScrTime != -9223372036854775807L) {
            return c3.i_2(-2, lastScrTime, position + lastPackStartPosition)
        }
        return c3.i_2.d
    }

    /**
     * Posts the key event to secondary's e, wrapped in ne.i_2 with 9 and this handler.
     */
    override fun c(event: KeyEvent) {
        (secondary as l_2).e.post(ne.i_2(9, this, event))
    }

    /**
     * For kind 6 it drains by polling, and the loop stops once poll returns null or the queue is
     * empty after a successful poll. Every other kind drops both slots, so methods that cast them
     * to non-null types then throw.
     */
    override fun clear() {
        when (kind) {
            6 -> {
                while (poll() != null && !isEmpty()) {
                }
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Returns 2 whatever the options.
     */
    override fun d(options: k9.h_2): Int {
        return 2
    }

    /**
     * Parses a WebVTT payload from input between start and start + length. The header is checked,
     * the header block is skipped up to its blank line, and each later block is classified by its
     * first line and rewound so its handler re-reads it. STYLE blocks before any cue fill
     * definedStyles, NOTE blocks are skipped, and other blocks are tried as cues. End of input
     * sends every collected cue to output.
     */
    override fun e(input: ByteArray, start: Int, length: Int, outputOptions: z3.j_2, output: z1.f_2) {
        val parsableWebvttData = primary as z1.q_2
        // The limit is start + length and the position is start, so bytes outside the slice are
        // never read.
        parsableWebvttData.K(start + length, input)
        parsableWebvttData.M(start)
        val definedStyles = ArrayList<i4.b_2>()
        try {
            i4.i_2.d(parsableWebvttData)
        } catch (e: w1.a0_2) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block, stopping after the first empty or missing line.
        while (!TextUtils.isEmpty(parsableWebvttData.n(StandardCharsets.UTF_8))) {
        }
        val cueInfos = ArrayList<i4.c_2>()
        while (true) {
            var lineStartPosition = 0
            var signature = -1
            // Every branch assigns 0 to 3, so this loop runs once per block. An empty line is
            // neither null, "STYLE" nor NOTE, so it counts as 3 and is tried as a cue.
            while (signature == -1) {
                lineStartPosition = parsableWebvttData.b
                val line = parsableWebvttData.n(StandardCharsets.UTF_8)
                signature = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinding to the block's first line lets each handler read that line itself. The
            // NOTE skip consumes it, the STYLE branch discards it, and cue parsing needs it as
            // identifier or timing line.
            parsableWebvttData.M(lineStartPosition)
            if (signature == 0) {
                // A null line means the input is exhausted, so all cues collected so far go out in
                // one call and the method ends.
                com.aliyun.utils.i_2.v(v0_2(cueInfos), outputOptions, output)
                return
            }
            if (signature == 1) {
                while (!TextUtils.isEmpty(parsableWebvttData.n(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (signature == 2) {
                // Styles are accepted only before the first cue. A later STYLE block ends the
                // parse through mp.e_2.d without emitting any cues.
                if (cueInfos.isEmpty()) {
                    parsableWebvttData.n(StandardCharsets.UTF_8)
                    val cssParser = secondary as i4.a_2
                    val styleInput = cssParser.a
                    val stringBuilder = cssParser.b
                    stringBuilder.setLength(0)
                    // Records where the style text starts and skips to the block's blank line. It
                    // then points styleInput at the same backing array, with the limit at the
                    // current position and the position at the recorded start, so only this block
                    // is read as CSS.
                    val initialInputPosition = parsableWebvttData.b
                    while (!TextUtils.isEmpty(parsableWebvttData.n(StandardCharsets.UTF_8))) {
                    }
                    val webvttData = parsableWebvttData.a
                    styleInput.K(parsableWebvttData.b, webvttData)
                    styleInput.M(initialInputPosition)
                    val styles = ArrayList<i4.b_2>()
                    while (true) {
                        i4.a_2.c(styleInput)
                        // A rule must start with the five characters "::cue"; anything else ends
                        // the style loop.
                        var selector: String?
                        if (styleInput.a() >= 5 && "::cue" == styleInput.x(5, StandardCharsets.UTF_8)) {
                            val initialPosition = styleInput.b
                            val token = i4.a_2.b(styleInput, stringBuilder)
                            if (token != null) {
                                // A bare "{" means a selector for all cues, stored as the empty
                                // string. The position is rewound so that the "{" is read again
                                // below.
                                if ("{" == token) {
                                    styleInput.M(initialPosition)
                                    selector = ""
                                } else {
                                    if ("(" == token) {
                                        // Scans raw bytes for the first ')' and then backs up one,
                                        // so selectorEnd indexes that character. The trimmed text
                                        // from the current position up to it becomes the selector.
                                        // The next token must then be ")", or the selector is
                                        // dropped.
                                        var selectorEnd = styleInput.b
                                        val limit = styleInput.c
                                        var closingFound = false
                                        while (selectorEnd < limit && !closingFound) {
                                            closingFound = styleInput.a[selectorEnd].toInt().toChar() == ')'
                                            selectorEnd++
                                        }
                                        selectorEnd--
                                        selector = styleInput.x(selectorEnd - styleInput.b, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                    } else {
                                        selector = null
                                    }
                                    if (")" != i4.a_2.b(styleInput, stringBuilder)) {
                                        selector = null
                                    }
                                }
                            } else {
                                selector = null
                            }
                        } else {
                            selector = null
                        }
                        // A missing selector, or one not followed by "{", stops reading further
                        // rules; rules already parsed are kept.
                        if (selector == null || "{" != i4.a_2.b(styleInput, stringBuilder)) {
                            break
                        }
                        // Every field starts neutral: empty strings, an empty set, null, false,
                        // and -1 for the int fields. Only properties named in the block change a
                        // field.
                        val style = i4.b_2()
                        style.a = ""
                        style.b = ""
                        style.c = Collections.emptySet()
                        style.d = ""
                        style.e = null
                        style.g = false
                        style.i = false
                        style.j = -1
                        style.k = -1
                        style.l = -1
                        style.m = -1
                        style.n = -1
                        style.p = -1
                        style.q = false
                        // An empty selector keeps the empty tag, id and class fields. Example:
                        // "p#x.a.b" has no '[' and splits on '.' into "p#x", "a" and "b", giving b
                        // = "p", a = "x" and c = {a, b}. When there is a '[' part, it is matched
                        // against i4.a_2.c, its group 1 goes into d, and it is cut off before
                        // splitting.
                        if (!selector.isEmpty()) {
                            val voiceStartIndex = selector.indexOf('[')
                            if (voiceStartIndex != -1) {
                                val matcher = i4.a_2.c.matcher(selector.substring(voiceStartIndex))
                                if (matcher.matches()) {
                                    style.d = matcher.group(1)
                                }
                                selector = selector.substring(0, voiceStartIndex)
                            }
                            val classDivision = selector.split(Regex("\\.")).toTypedArray()
                            val tagAndIdDivision = classDivision[0]
                            val idStartIndex = tagAndIdDivision.indexOf('#')
                            if (idStartIndex != -1) {
                                style.b = tagAndIdDivision.substring(0, idStartIndex)
                                style.a = tagAndIdDivision.substring(idStartIndex + 1)
                            } else {
                                style.b = tagAndIdDivision
                            }
                            if (classDivision.size > 1) {
                                val classCount = classDivision.size
                                nn.k_2.l(classCount <= classDivision.size)
                                val classes = Arrays.copyOfRange(classDivision, 1, classCount)
                                style.c = HashSet(Arrays.asList(*classes))
                            }
                        }
                        var blockEndFound = false
                        var blockToken: String? = null
                        // A block ends at "}" or when no token remains. Otherwise the position is
                        // restored so the declaration is re-read from its start as property, ":"
                        // and value.
                        while (!blockEndFound) {
                            val declarationPosition = styleInput.b
                            blockToken = i4.a_2.b(styleInput, stringBuilder)
                            blockEndFound = blockToken == null || "}" == blockToken
                            if (!blockEndFound) {
                                styleInput.M(declarationPosition)
                                i4.a_2.c(styleInput)
                                val property = i4.a_2.a(styleInput, stringBuilder)
                                if (!property.isEmpty() && ":" == i4.a_2.b(styleInput, stringBuilder)) {
                                    i4.a_2.c(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var expressionEndFound = false
                                    var value: String? = null
                                    // Value tokens are joined until ";" or "}", and that
                                    // terminator's position is restored so the check below sees
                                    // it. Running out of tokens leaves value null, and the
                                    // declaration is ignored. Example: "color: red;" yields
                                    // property "color" and value "red".
                                    while (!expressionEndFound) {
                                        val tokenPosition = styleInput.b
                                        val valueToken = i4.a_2.b(styleInput, stringBuilder) ?: break
                                        if ("}" == valueToken || ";" == valueToken) {
                                            styleInput.M(tokenPosition)
                                            expressionEndFound = true
                                            value = valueBuilder.toString()
                                        } else {
                                            valueBuilder.append(valueToken)
                                        }
                                    }
                                    if (value != null && !value.isEmpty()) {
                                        val terminatorPosition = styleInput.b
                                        val terminator = i4.a_2.b(styleInput, stringBuilder)
                                        var terminated = true
                                        // A ";" is consumed, and a "}" is put back so the block
                                        // loop ends on it. Anything else leaves the declaration
                                        // unapplied.
                                        if (";" != terminator) {
                                            if ("}" == terminator) {
                                                styleInput.M(terminatorPosition)
                                            } else {
                                                terminated = false
                                            }
                                        }
                                        if (terminated) {
                                            // Only the listed properties are applied. Unknown
                                            // properties, and values such as a font-weight other
                                            // than "bold", leave the defaults in place.
                                            if ("color" == property) {
                                                style.f = z1.d_2.a(value, true)
                                                style.g = true
                                            } else if ("background-color" == property) {
                                                style.h = z1.d_2.a(value, true)
                                                style.i = true
                                            } else if ("ruby-position" == property) {
                                                // over maps to 1 and under to 2; any other value
                                                // keeps -1.
                                                if ("over" == value) {
                                                    style.p = 1
                                                } else if ("under" == value) {
                                                    style.p = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                style.q = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.k = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.e = u7.a_2.I(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.l = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.m = 1
                                                }
                                            } else if ("font-size" == property) {
                                                // Example: a match with group 1 "1.5" and group 2
                                                // "em" sets n to 2 and o to 1.5. "%" gives 3 and
                                                // "px" gives 1, while a value that does not match is
                                                // only logged.
                                                val matcher = i4.a_2.d.matcher(u7.a_2.I(value))
                                                if (!matcher.matches()) {
                                                    z1.a_2.u("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    when (matcher.group(2)) {
                                                        "%" -> style.n = 3
                                                        "em" -> style.n = 2
                                                        "px" -> style.n = 1
                                                        else -> {
                                                            // Any other unit leaves the whole parse through
                                                            // mp.e_2.o() and a return, so no cues are emitted.
                                                            mp.e_2.o()
                                                            return
                                                        }
                                                    }
                                                    style.o = java.lang.Float.parseFloat(matcher.group(1))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A rule cut short by end of input has blockToken null and is dropped;
                        // only rules closed by "}" are kept.
                        if ("}" == blockToken) {
                            styles.add(style)
                        }
                    }
                    definedStyles.addAll(styles)
                    continue
                }
                mp.e_2.d("A style block was found after the first cue.")
                return
            }
            if (signature == 3) {
                // A cue's first line is tried as the timing line. If that fails, the first line is
                // treated as an identifier and trimmed, and the next line is tried instead. When
                // neither matches, both lines are consumed and no cue is added.
                val cueHeaderPattern: Pattern = i4.h_2.a
                val charset: Charset = StandardCharsets.UTF_8
                val firstLine = parsableWebvttData.n(charset)
                var cueInfo: i4.c_2?
                if (firstLine == null) {
                    cueInfo = null
                } else {
                    val matcher = cueHeaderPattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cueInfo = i4.h_2.d(null, matcher, parsableWebvttData, definedStyles)
                    } else {
                        cueInfo = null
                        val secondLine = parsableWebvttData.n(charset)
                        if (secondLine != null) {
                            val secondMatcher = cueHeaderPattern.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                cueInfo = i4.h_2.d(
                                    firstLine.trim { it <= ' ' }, secondMatcher, parsableWebvttData, definedStyles
                                )
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo)
                }
            }
        }
    }

    /**
     * True whenever secondary holds a Boolean, whether true or false; false only when it is null.
     */
    fun hasFlag(): Boolean {
        return (secondary as Boolean?) != null
    }

    /**
     * Takes the bitmap out of data's BitmapDrawable and pairs it with the object in primary. The
     * pair goes, with the file and options, to secondary's g, whose result is returned.
     */
    override fun g(data: m9.w_2<Any?>, file: File, options: k9.h_2): Boolean {
        return (secondary as t9.b_2).g(
            t9.d_2((data.get() as BitmapDrawable).getBitmap(), primary as n9.a_2), file, options
        )
    }

    override fun getId(): String {
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap"
    }

    /**
     * Removes the configuration in primary from the queue held in secondary's a. remove compares
     * with equals and leaves the queue unchanged when the configuration is absent.
     */
    override fun h(reply: Any?) {
        val configurations = secondary as aj.a_2
        val queue = configurations.a as ConcurrentLinkedQueue<Any?>
        val configuration = primary as el.l_2
        queue.remove(configuration)
        if (!(configurations.a as ConcurrentLinkedQueue<Any?>).isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + configuration.a)
        }
    }

    /**
     * Failure here and success in j are both handed to secondary's executor, tagged 2 and 1
     * through ne.i_2. The work therefore runs on that executor rather than on the calling thread.
     */
    override fun i(call: or.c_2<Any?>, error: Throwable) {
        (secondary as or.k_2).a.execute(ne.i_2(2, this, error))
    }

    /**
     * Empty exactly when the consumer and producer references hold the same node. An offer whose
     * link is not yet visible still counts as non-empty, because the producer reference has
     * already moved.
     */
    override fun isEmpty(): Boolean {
        return (secondary as AtomicReference<*>).get() === (primary as AtomicReference<*>).get()
    }

    override fun j(call: or.c_2<Any?>, response: m0_2<Any?>) {
        (secondary as or.k_2).a.execute(ne.i_2(1, this, response))
    }

    /**
     * Clears flag a on secondary first, then forwards the same event and detail to the handler in
     * primary.
     */
    override fun l(event: String, detail: String) {
        (secondary as com.hpplay.sdk.source.usb.a_2).a = false
        (primary as la.a_2).l(event, detail)
    }

    override fun m(): Int {
        return 1
    }

    /**
     * Reloads the buffer with the array d0_2.b, using that array's full size.
     */
    override fun n() {
        val buffer = secondary as z1.q_2
        val emptyData = d0_2.b
        buffer.K(emptyData.size, emptyData)
    }

    /**
     * Collects from the flow in primary, passing collector wrapped in q0_2 together with secondary
     * and 3.
     */
    override suspend fun o(collector: oo.g_2<Any?>) {
        (primary as f_2<Any?>).o(q0_2(collector, secondary as f1.c_2, 3))
    }

    /**
     * Append for many producers: getAndSet swaps in the new node and returns the previous tail,
     * whose link is then set to the new node. Between those two steps the node is reachable only
     * through primary, which is why poll may spin. A null value goes to mp.e_2.n and returns
     * false, leaving the queue unchanged.
     */
    override fun offer(value: Any?): Boolean {
        if (value != null) {
            val node = cn.a_2<Any?>()
            node.a = value
            (primary as AtomicReference<cn.a_2<Any?>?>).getAndSet(node)!!.lazySet(node)
            return true
        }
        mp.e_2.n("Null is not a valid element")
        return false
    }

    /**
     * showToast builds a toast, shows it and stores it in secondary; cancel cancels the stored one
     * and forgets it; any other method answers notImplemented. Arguments read through toString
     * become the text "null" when missing, so a missing length gives duration 0 and a missing
     * gravity gives 80.
     */
    override fun onMethodCall(call: fl.o_2, result: fl.q_2) {
        val context = primary as Context
        val method = call.a
        var view: View? = null
        if (method == "showToast") {
            val msg = call.a<Any?>("msg").toString()
            val length = call.a<Any?>("length").toString()
            val gravity = call.a<Any?>("gravity").toString()
            val bgcolor: Number? = call.a("bgcolor")
            val textcolor: Number? = call.a("textcolor")
            val textSize: Number? = call.a("fontSize")
            val fontAsset: String? = call.a("fontAsset")
            val mGravity = if (gravity == "top") {
                48
            } else if (gravity == "center") {
                17
            } else {
                80
            }
            val mDuration = if (length == "long") 1 else 0
            // A bgcolor selects the custom layout, whose corner drawable is tinted with that
            // color. Without one, the standard toast is used, and its message view is restyled
            // only on API levels below 30.
            if (bgcolor != null) {
                val layout = (context.getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(R.layout.toast_custom, null)
                val text = layout.findViewById<View>(R.id.text) as TextView
                text.setText(msg)
                val gradientDrawable: Drawable = context.getDrawable(R.drawable.corner)!!
                gradientDrawable.setColorFilter(bgcolor.toInt(), PorterDuff.Mode.SRC_IN)
                text.setBackground(gradientDrawable)
                if (textSize != null) {
                    text.setTextSize(textSize.toFloat())
                }
                if (textcolor != null) {
                    text.setTextColor(textcolor.toInt())
                }
                val toast = Toast(context)
                secondary = toast
                toast.setDuration(mDuration)
                if (fontAsset != null) {
                    val assets: AssetManager = context.getAssets()
                    text.setTypeface(Typeface.createFromAsset(assets, FlutterInjector.a().a.b(fontAsset)))
                }
                (secondary as Toast?)?.setView(layout)
            } else {
                Log.d("TOAST_DEV", "showToast: $bgcolor $textcolor $textSize $fontAsset")
                val toast = Toast.makeText(context, msg, mDuration)
                secondary = toast
                if (Build.VERSION.SDK_INT < 30) {
                    view = toast.getView()
                    // Both !! assertions throw if the standard toast has no view or its view has
                    // no message view.
                    val messageView = view!!.findViewById<View>(android.R.id.message)!!
                    val text = messageView as TextView
                    if (textSize != null) {
                        text.setTextSize(textSize.toFloat())
                    }
                    if (textcolor != null) {
                        text.setTextColor(textcolor.toInt())
                    }
                    if (fontAsset != null) {
                        val assets: AssetManager = context.getAssets()
                        text.setTypeface(Typeface.createFromAsset(assets, FlutterInjector.a().a.b(fontAsset)))
                    }
                }
            }
            // Both paths leave the toast in secondary, so the gravity step, showing and a later
            // cancel all use the same instance.
            val shownToast = secondary as Toast?
            // Gravity is ignored for some toasts; failures are swallowed.
            try {
                // Center gets no offset; top and every other gravity get a y offset of 100.
                when (mGravity) {
                    17 -> shownToast?.setGravity(mGravity, 0, 0)
                    48 -> shownToast?.setGravity(mGravity, 0, 100)
                    else -> shownToast?.setGravity(mGravity, 0, 100)
                }
            } catch (e: Exception) {
            }
            // With an Activity context, showing goes through runOnUiThread with g.p_2(16, this).
            // Otherwise show() runs on the current thread.
            if (context is Activity) {
                context.runOnUiThread(g.p_2(16, this))
            } else {
                (secondary as Toast?)?.show()
            }
            // On API 30 and later, a km.b_2 callback is attached after the show has been started.
            if (Build.VERSION.SDK_INT >= 30) {
                (secondary as Toast?)?.addCallback(km.b_2(this))
            }
            (result as el.k_2).success(true)
            return
        }
        // Reports success even when no toast is stored. Because the slot is cleared, a second
        // cancel does nothing.
        if (method == "cancel") {
            val toast = secondary as Toast?
            if (toast != null) {
                toast.cancel()
                secondary = null
            }
            (result as el.k_2).success(true)
            return
        }
        (result as el.k_2).notImplemented()
    }

    /**
     * Tries the stream decoder in primary first, and an IOException there is logged at verbose
     * level and treated as no result. Only when that yields null does the file descriptor go to
     * the decoder in secondary. With neither source present, the result is null.
     */
    @Throws(IOException::class)
    override fun p(width: Int, height: Int, source: nf.g_2): jf.i_2<Any?>? {
        val stream: InputStream? = source.a
        var decoded: jf.i_2<Any?>?
        if (stream != null) {
            try {
                decoded = (primary as gf.d_2<InputStream, Any?>).p(width, height, stream)
            } catch (e: IOException) {
                if (Log.isLoggable("ImageVideoDecoder", 2)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e)
                }
                decoded = null
            }
        } else {
            decoded = null
        }
        if (decoded == null) {
            val fileDescriptor: ParcelFileDescriptor? = source.b
            if (fileDescriptor != null) {
                decoded = (secondary as gf.d_2<ParcelFileDescriptor, Any?>).p(width, height, fileDescriptor)
            }
        }
        return decoded
    }

    /**
     * Takes the value from the node linked after the consumer node, clears it in that node and
     * makes that node the new consumer node. If no link is visible but the producer has already
     * moved, an offer is half done, so it spins until the link appears. Null comes back only when
     * consumer and producer hold the same node.
     */
    override fun poll(): Any? {
        val consumerNode = secondary as AtomicReference<cn.a_2<Any?>?>
        val currentNode = consumerNode.get()!!
        val nextNode = currentNode.get()
        if (nextNode != null) {
            val nextValue = nextNode.a
            nextNode.a = null
            consumerNode.lazySet(nextNode)
            return nextValue
        }
        if (currentNode !== (primary as AtomicReference<*>).get()) {
            var awaitedNode: cn.a_2<Any?>?
            do {
                awaitedNode = currentNode.get()
            } while (awaitedNode == null)
            val nextValue = awaitedNode.a
            awaitedNode.a = null
            consumerNode.lazySet(awaitedNode)
            return nextValue
        }
        return null
    }

    /**
     * Kind 9 handles a server-info reply, and every other kind treats the reply as a short-URL
     * request. Both read response.c as e0_2, whose a gives the outcome and b the body.
     */
    override fun q(response: d7.a_2) {
        when (kind) {
            9 -> {
                val resolver = secondary as xg.d_2
                val result = response.c as e0_2
                val resultType = result.a
                // Result type 2 means cancelled and 0 means success; any other value, or a body
                // without "zenleRenTxt", ends in the failure path.
                if (resultType == 2) {
                    jh.a_2.g("ServerInfoResolver", "requestZenlerenTxtInfo cancel")
                } else {
                    if (resultType == 0) {
                        val body = result.b
                        try {
                            val json = JSONObject(body)
                            val serviceName = json.optString("serviceName")
                            val txtJson = json.optJSONObject("zenleRenTxt")
                            if (txtJson != null) {
                                val txtMap = HashMap<String, String>()
                                val keys = txtJson.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    txtMap[key] = txtJson.optString(key)
                                    jh.a_2.g("ServerInfoResolver", "key  : $key")
                                }
                                // The zenleRenTxt object is flattened into a string map and
                                // combined with serviceName and primary's string into browser
                                // info, which is reported through O(1, ...). If zh.c_2.p(4, ...)
                                // returns an entry, that entry's g is set to true.
                                val browserInfo: BrowserInfo? = xg.d_2.z(resolver, serviceName, primary as String, txtMap)
                                val serviceInfo = LelinkServiceInfo(1, browserInfo)
                                val cachedInfo: BrowserInfo? = zh.c_2.p(4, serviceInfo)
                                if (cachedInfo != null) {
                                    cachedInfo.g = true
                                }
                                resolver.O(1, serviceInfo)
                                return
                            }
                        } catch (e: Exception) {
                            jh.a_2.h("ServerInfoResolver", e)
                        }
                    }
                    jh.a_2.g("ServerInfoResolver", "requestZenlerenTxtInfo failed")
                    // The failure report O(0, null) is sent only when zh.c_2.E() returns true;
                    // otherwise the failure is just logged.
                    if (zh.c_2.E()) {
                        resolver.O(0, null)
                    }
                }
                return
            }
            else -> {
                val controller = secondary as ye.a_2?
                val result = response.c as e0_2
                // Result type 2 is logged as a cancelled request, and nothing is reported back.
                if (result.a == 2) {
                    jh.a_2.i("QRCodeController", "requestShortUrl cancel request")
                } else {
                    // The body is decoded by primary's d and wrapped together with 9. Any
                    // exception, or a missing body, leaves parsed null, and the method falls
                    // through to the null report below.
                    var parsed: androidx.appcompat.app.i_2?
                    if (result.b != null) {
                        try {
                            val body = (primary as zh.b_2).d(result)
                            parsed = androidx.appcompat.app.i_2(9, JSONObject(body))
                        } catch (e: Exception) {
                            jh.a_2.h("QRCodeController", e)
                            parsed = null
                        }
                    } else {
                        parsed = null
                    }
                    if (parsed != null) {
                        // A 200 with a non-empty short URL is passed on only when the controller
                        // and its listener exist, and a failing callback is logged as a closed
                        // process. Codes 401 and 410 call yg.d_2.o().j() instead of reporting
                        // anything.
                        if (parsed.b == 200 && (parsed.c as ed.e_2?).let { it != null && !TextUtils.isEmpty(it.a) }) {
                            jh.a_2.g("QRCodeController", "requestShortUrl callback shortUrl to caller")
                            if (controller != null) {
                                val shortUrl = (parsed.c as ed.e_2).a
                                val listener: og.n_2? = (controller.a as sh.r_2).j
                                if (listener != null) {
                                    try {
                                        com.zenvitec.R(shortUrl)
                                        return
                                    } catch (e: Exception) {
                                        jh.a_2.i("ZenlerenServiceBinder", "onCreateShortUrl: process may be closed")
                                        return
                                    }
                                }
                                return
                            }
                        } else {
                            val code = parsed.b
                            if (code == 401 || code == 410) {
                                yg.d_2.o().j()
                                return
                            }
                        }
                    }
                    // The remaining outcomes report null, but only when the controller and its
                    // listener exist; a null controller gets no report.
                    if (controller != null) {
                        val listener: og.n_2? = (controller.a as sh.r_2).j
                        if (listener != null) {
                            try {
                                com.zenvitec.R(null)
                            } catch (e: Exception) {
                                jh.a_2.i("ZenlerenServiceBinder", "onCreateShortUrl: process may be closed")
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 7: attaches the shared listener in primary to the animator, then appends a new
     * oh.b_2(5) to the list in secondary.
     */
    fun addAnimator(animator: ValueAnimator) {
        val tuple = oh.b_2(5)
        animator.addListener(primary as o_2)
        (secondary as ArrayList<Any?>).add(tuple)
    }

    /**
     * Logs at type 3 through log(), so any one-shot tag set for the calling thread applies. Null
     * prints as "null", and other values print through toString.
     */
    fun logObject(aObject: String?) {
        val value: Any? = aObject
        log(3,
            when {
                value == null -> "null"
                !value.javaClass.isArray -> value.toString()
                value is BooleanArray -> Arrays.toString(value)
                value is ByteArray -> Arrays.toString(value)
                value is CharArray -> Arrays.toString(value)
                value is ShortArray -> Arrays.toString(value)
                value is IntArray -> Arrays.toString(value)
                value is LongArray -> Arrays.toString(value)
                value is FloatArray -> Arrays.toString(value)
                value is DoubleArray -> Arrays.toString(value)
                value is Array<*> -> Arrays.deepToString(value)
                else -> "Couldn't find a correct type for the object"
            }
        )
    }

    /**
     * Writes one message into the shared stream: a, a zero byte, b, a zero byte, then c and d as
     * eight-byte big-endian longs, then the bytes of e. writeBytes keeps only the low byte of each
     * char. Example: a = "x", b = "y" and a 3-byte e give 2 + 2 + 16 + 3 = 23 bytes.
     */
    fun encode(eventMessage: n3.a_2): ByteArray? {
        val dataOutputStream = secondary as DataOutputStream
        val byteArrayOutputStream = primary as ByteArrayOutputStream
        byteArrayOutputStream.reset()
        try {
            dataOutputStream.writeBytes(eventMessage.a)
            dataOutputStream.writeByte(0)
            dataOutputStream.writeBytes(eventMessage.b)
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(eventMessage.c)
            dataOutputStream.writeLong(eventMessage.d)
            dataOutputStream.write(eventMessage.e)
            dataOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            // Write failures go to v8.a_2.l and turn into a null result.
            v8.a_2.l(e)
            return null
        }
    }

    /**
     * Each call asks primary for the extension constructor, under the flag's lock, unless the flag
     * is already set. A ClassNotFoundException sets the flag, so every later call returns null
     * without retrying, and other lookup failures throw RuntimeException. A constructor that is
     * found is called with the given parameters, and construction failures become
     * IllegalStateException.
     */
    fun getExtractor(vararg constructorParams: Any?): c3.o_2? {
        val extensionLoadFailed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(extensionLoadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as androidx.fragment.app.a_2).a()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*constructorParams) as c3.o_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Returns the view's applied insets unchanged when applied.a.r() holds. Otherwise it
     * dispatches them to every pager child and keeps, for each side, the smallest of the applied
     * value and each child's result. applied is then rebuilt with those sides. Example: applied
     * left 24, with children returning 24 and 0, gives left 0.
     */
    override fun v(view: View, insets: f2_2): f2_2 {
        val viewPager: ViewGroup = secondary as ViewPager
        val applied = x0_2.h(view, insets)
        if (applied.a.r()) {
            return applied
        }
        // The Rect in primary is reused as scratch space, so it keeps the last computed sides
        // between calls.
        val res = primary as Rect
        res.left = applied.b()
        res.top = applied.d()
        res.right = applied.c()
        res.bottom = applied.a()
        val childCount = viewPager.getChildCount()
        for (i in 0 until childCount) {
            val childInsets = x0_2.b(viewPager.getChildAt(i), applied)
            res.left = Math.min(childInsets.b(), res.left)
            res.top = Math.min(childInsets.d(), res.top)
            res.right = Math.min(childInsets.c(), res.right)
            res.bottom = Math.min(childInsets.a(), res.bottom)
        }
        return applied.f(res.left, res.top, res.right, res.bottom)
    }

    override fun w() {
        val target = secondary as s
        target.b.post(p2.p_2(target, 0))
    }

    /**
     * Appends the bucket to the priority list on its first use only, so buckets keep the order in
     * which they were first registered. The entry list is created lazily, and the live list stored
     * in the map is returned for callers to add to.
     */
    @Synchronized
    fun getOrAddEntryList(bucket: String): MutableList<Any?> {
        if (!(secondary as ArrayList<String>).contains(bucket)) {
            (secondary as ArrayList<String>).add(bucket)
        }
        var entries = (primary as HashMap<String, MutableList<Any?>>)[bucket]
        if (entries == null) {
            entries = ArrayList()
            (primary as HashMap<String, MutableList<Any?>>)[bucket] = entries
        }
        return entries
    }

    /**
     * Walks buckets in registration order. For each entry whose a accepts dataClass and whose b is
     * assignable to resourceClass, it adds b unless already present, so earlier buckets decide the
     * result order. Buckets without an entry list are skipped. Example: an entry with a = Object
     * and b = String matches any dataClass when resourceClass is CharSequence.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val finalResourceClasses = ArrayList<Class<*>>()
        val bucketPriorityList = secondary as ArrayList<String>
        val size = bucketPriorityList.size
        var i = 0
        while (i < size) {
            val bucket = bucketPriorityList[i]
            i++
            val entries = (primary as HashMap<String, List<ba.c_2<*, *>>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b)
                    && !finalResourceClasses.contains(entry.b)
                ) {
                    finalResourceClasses.add(entry.b)
                }
            }
        }
        return finalResourceClasses
    }

    override fun z(seekMap: c3.b0_2) {
    }

    /**
     * The argument order is reversed here: second goes to secondary and first to primary, the
     * opposite of the (kind, first, second) constructor.
     */
    constructor(kind: Int, second: Any?, first: Any?, marker: Boolean) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Both slots stay null.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Always kind 26, with both slots null.
     */
    constructor(marker: Boolean) {
        this.kind = 26
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 11: creates fl.r_2 for "flutter/localization" on the executor, keeps it in primary and
     * registers a v_2(4, this) handler through b.
     */
    constructor(dartExecutor: DartExecutor) {
        this.kind = 11
        val handler = v_2(4, this)
        val channel = fl.r_2(dartExecutor, "flutter/localization", fl.m.a, null)
        primary = channel
        channel.b(handler)
    }

    /**
     * Kind 17, the setup b() relies on: the timestamp adjuster in primary and a fresh buffer in
     * secondary.
     */
    constructor(timestampAdjuster: b0_2) {
        this.kind = 17
        primary = timestampAdjuster
        secondary = z1.q_2()
    }

    constructor(target: a3.f_2) {
        this.kind = 1
        secondary = target
    }

    /**
     * Kind 3 for v(): the pager in secondary and a scratch Rect in primary.
     */
    constructor(viewPager: ViewPager) {
        this.kind = 3
        secondary = viewPager
        primary = Rect()
    }

    /**
     * Kind 5 for getExtractor(): the constructor supplier and a failure flag that starts false.
     */
    constructor(constructorSupplier: androidx.fragment.app.a_2) {
        this.kind = 5
        primary = constructorSupplier
        secondary = AtomicBoolean(false)
    }
}
