/*
 * Runs several unrelated services from one class through four untyped slots, mResult, cache,
 * mHandler and displayRecord. Each constructor fills those slots with different objects, and each
 * method casts them to the types it needs, so a method works only on an instance built by the
 * matching constructor. The services are: a weak-reference resource table; location exclusion and
 * weighted location choice; parsing of compressed subpicture subtitle packets into bitmap cues;
 * private-key unwrapping; wrapping of support action modes and menus; restarting a download;
 * view-model lookup; and a process-wide bridge registry whose last removal releases the singleton.
 * The callbacks success and error overwrite slots, which changes what later calls on the same
 * instance will find.
 */
package app.capture

import accessibility.AccessibilityAction

import actionmode.FrameworkModeWrapper
import actionmode.ModeCallback
import actionmode.SupportMode

import algorithm.KeyDescriptor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Pair
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.lifecycle.l0_2
import androidx.lifecycle.p0
import androidx.lifecycle.r0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.v0_2
import androidx.viewpager2.widget.ViewPager2

import backward.PageBackwardCommand

import bits.BitReader

import callback.DownloadCallback

import channel.PendingResult

import cipher.CipherFactory

import collect.ArrayFrozenList
import collect.Elements
import collect.FrozenList

import com.example.r_upgrade.common.UpgradeService
import com.hpplay.sdk.source.mirror.ScreenReceiver

import config.Config

import cue.SubtitleCue

import dash.BaseLocation

import descriptor.Descriptor

import diagnostics.Diagnostics

import engine.CachedResource
import engine.EngineThreadFactory
import engine.ReleaseListener
import engine.ResourceReference

import extras.Extras
import extras.MutableExtras

import failure.KeyUnwrapException

import forward.PageForwardCommand

import install.NativeInstaller

import io.flutter.embedding.engine.FlutterJNI

import java.io.File
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.PrivateKey
import java.security.ProviderException
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.zip.Inflater

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.SecretKeySpec

import keys.ResourceKey

import kotlin.jvm.internal.ClassReference

import loading.NativeLoader

import logcat.Logcat

import logging.JHLog

import marker.Marker

import menu.CompatMenu
import menu.MenuItemWrapper
import menu.MenuWrapper

import menuitem.CompatMenuItem

import options.Options

import ordering.SortOrder

import provider.CipherRegistry

import result.OperationResult

import screen.ScreenCallback

import secret.UnwrappedKey

import source.SourceManager

import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues

import tasks.IndexedRunnable

import upgrade.UpgradeManager

import util.ByteReader
import util.MediaLog
import util.MediaUtil
import util.Sink

import viewcompat.ViewAccessibility

import vobsub.SubpictureBuilder

/**
 * Implements four callback interfaces directly, so the interface methods read whatever the chosen
 * constructor left in the slots.
 */
class CaptureBridge() : CueParser, OperationResult, DownloadCallback, ModeCallback {

    companion object {
        private const val TAG = "CaptureBridge"

        /**
         * Holds the singleton; getInstance fills it lazily and release sets it back to null, so
         * the next getInstance builds a fresh instance.
         */
        @JvmField
        @Volatile
        var instance: CaptureBridge? = null

        /**
         * Synchronized so two first callers cannot each build an instance; variant 0 takes the
         * constructor's else branch, which needs SourceManager to already have a context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CaptureBridge {
            if (instance == null) {
                instance = CaptureBridge(0)
            }
            return instance!!
        }

        /**
         * This and the entry points down to resize only write a log line; setFrameRate logs the
         * rate it gets and changes nothing.
         */
        @JvmStatic
        fun setCaptureSource() {
            JHLog.i(TAG, "setCaptureSource ignore")
        }

        @JvmStatic
        fun setDisplayReuse() {
            JHLog.i(TAG, "setDisplayReuse ignore")
        }

        @JvmStatic
        fun requestKeyFrame() {
            JHLog.i(TAG, "requestKeyFrame ignore")
        }

        @JvmStatic
        fun resetEncoder() {
            JHLog.i(TAG, "resetEncoder ignore")
        }

        @JvmStatic
        fun setFrameRate(frameRate: Int) {
            JHLog.d(TAG, "setFrameRate $frameRate")
        }

        @JvmStatic
        fun setScreenSize() {
            JHLog.i(TAG, "setScreenSize ignore")
        }

        @JvmStatic
        fun resize() {
            JHLog.i(TAG, "resize ignore")
        }

        /**
         * Removes every entry whose expiry time is not after [nowMs].
         */
        @JvmStatic
        fun removeExpired(nowMs: Long, map: HashMap<Any?, Any?>) {
            // Keys are gathered first and removed in a second pass, because removing from the map
            // while iterating its entries would throw ConcurrentModificationException; every value
            // must be a Long. Example: with nowMs 1000 and values a=900, b=1000, c=1100, a and b
            // are removed and c is kept.
            val list = ArrayList<Any?>()
            for (entry in map.entries) {
                if ((entry.value as Long) <= nowMs) {
                    list.add(entry.key)
                }
            }
            for (i in list.indices) {
                map.remove(list[i])
            }
        }
    }

    // Slots whose contents depend on the constructor that built this instance.
    @JvmField
    var mResult: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var mHandler: Any? = null

    @JvmField
    var displayRecord: Any? = null

    /**
     * Variant 7 backs applyExclusions and selectBaseLocation, variant 11 backs activate and
     * cleanup, and variant 0 (any unlisted value) backs the bridge registry used by release and
     * releaseBridge.
     */
    constructor(variant: Int) : this() {
        when (variant) {
            // mResult and cache hold expiry times keyed by service location and by priority,
            // mHandler remembers past picks, and displayRecord supplies the random numbers.
            7 -> {
                val random = Random()
                mHandler = HashMap<Any?, Any?>()
                displayRecord = random
                mResult = HashMap<Any?, Any?>()
                cache = HashMap<Any?, Any?>()
            }
            10 -> {
                val loader = NativeLoader(15)
                val installer = NativeInstaller(15)
                mResult = HashSet<Any?>()
                cache = loader
                mHandler = installer
            }
            11 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(EngineThreadFactory(0))
                cache = HashMap<Any?, Any?>()
                mHandler = ReferenceQueue<Any?>()
                mResult = executor
                // Both the map and the reference queue are assigned before the task is submitted,
                // so the background thread sees them as soon as it starts.
                executor.execute(IndexedRunnable(26, this))
            }
            17 -> {
                mResult = ArrayMap<Any?, Any?>(0)
                cache = SparseArray<Any?>()
                mHandler = LongSparseArray<Any?>()
                displayRecord = ArrayMap<Any?, Any?>(0)
            }
            else -> {
                cache = SparseArray<Any?>()
                // Posts go to the main thread of the context that SourceManager holds.
                mHandler = Handler(SourceManager.getInstance().getContext().mainLooper)
                ScreenCallback(11, this)
                displayRecord = ScreenReceiver()
            }
        }
    }

    /**
     * Set up for unwrapKey: cache and mHandler point at the same registry, which unwrapKey uses as
     * its CipherFactory, and the empty map in displayRecord is passed to createCipher.
     */
    constructor(privateKey: PrivateKey) : this() {
        cache = CipherRegistry()
        mHandler = cache
        displayRecord = HashMap<Any?, Any?>()
        mResult = privateKey
    }

    /**
     * Set up for getViewModel; the Marker in displayRecord serves only as the lock object for that
     * method.
     */
    constructor(store: v0_2, factory: t0_2, defaultExtras: Extras) : this() {
        mResult = store
        cache = factory
        mHandler = defaultExtras
        displayRecord = Marker(21)
    }

    constructor(text: String?, firstNumber: Int?, secondNumber: Int?, thirdNumber: Int?) : this() {
        mResult = text
        cache = firstNumber
        mHandler = secondNumber
        displayRecord = thirdNumber
    }

    /**
     * A null item list becomes the shared empty list, so mResult is never null after this
     * constructor.
     */
    constructor(items: ArrayFrozenList<*>?, descriptor: Descriptor?, config: Config?, options: Options?) : this() {
        val list = if (items != null) {
            FrozenList.copyOf(items)
        } else {
            ArrayFrozenList.EMPTY
        }
        mResult = list
        cache = descriptor
        mHandler = config
        displayRecord = options
    }

    fun setFullScreenMode(isFull: Boolean) {
        // Writes a log line only; the mode shown in it is always false.
        Logcat.v(TAG, "setFullScreenMode,isFull:$isFull  current mode :" + false)
    }

    /**
     * Replaces whatever the constructor stored in mResult, so methods that cast mResult will see
     * the result afterwards.
     */
    override fun success(result: Any?) {
        mResult = result
    }

    /**
     * Overwrites three slots with the fixed code "sqlite_error", the message and the data; after
     * this they no longer hold the objects the constructor gave.
     */
    override fun error(data: Any?, message: String?) {
        cache = "sqlite_error"
        mHandler = message
        displayRecord = data
    }

    /**
     * Always reports type 2.
     */
    override fun getType(): Int {
        return 2
    }

    /**
     * Expects cache to hold the backward command, mResult the forward command and displayRecord
     * the ViewPager2. It first clears all four page actions and then adds back only the ones that
     * lead to an existing page.
     */
    fun setupPageActions() {
        val mPageLeft = cache as PageBackwardCommand
        val mPageRight = mResult as PageForwardCommand
        val viewPager = displayRecord as ViewPager2
        // start with a clean slate
        ViewAccessibility.removeAction(
            android.R.id.accessibilityActionPageLeft,
            viewPager
        )
        ViewAccessibility.notifyStateChanged(0, viewPager)
        ViewAccessibility.removeAction(
            android.R.id.accessibilityActionPageRight,
            viewPager
        )
        ViewAccessibility.notifyStateChanged(0, viewPager)
        ViewAccessibility.removeAction(
            android.R.id.accessibilityActionPageUp, viewPager
        )
        ViewAccessibility.notifyStateChanged(0, viewPager)
        ViewAccessibility.removeAction(
            android.R.id.accessibilityActionPageDown, viewPager
        )
        ViewAccessibility.notifyStateChanged(0, viewPager)
        // Without an adapter the pager keeps no page actions at all.
        if (viewPager.adapter == null) {
            return
        }
        val itemCount: Int = viewPager.adapter!!.itemCount
        // The same happens with no items or when the pager's r flag is false.
        if (itemCount == 0 || !viewPager.r) {
            return
        }
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layouts the next page is offered as page-left. Example, left to
            // right with 3 items: when d is 0 only page-right is added, bound to the forward
            // command; when d is 2 only page-left is added, bound to the backward command.
            val isRtl = viewPager.g.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val nextId: Int
            val prevId: Int
            if (isRtl) {
                nextId = android.R.id.accessibilityActionPageLeft
                prevId = android.R.id.accessibilityActionPageRight
            } else {
                nextId = android.R.id.accessibilityActionPageRight
                prevId = android.R.id.accessibilityActionPageLeft
            }
            if (viewPager.d < itemCount - 1) {
                ViewAccessibility.replaceAction(viewPager, AccessibilityAction(nextId), mPageRight)
            }
            if (viewPager.d > 0) {
                ViewAccessibility.replaceAction(viewPager, AccessibilityAction(prevId), mPageLeft)
            }
        } else {
            // Vertical pagers use page-down for forward and page-up for backward in either layout
            // direction.
            if (viewPager.d < itemCount - 1) {
                ViewAccessibility.replaceAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageDown),
                    mPageRight
                )
            }
            if (viewPager.d > 0) {
                ViewAccessibility.replaceAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageUp),
                    mPageLeft
                )
            }
        }
    }

    /**
     * Keys map to weak references registered with the queue in mHandler. A replaced reference
     * loses its resource and is cleared, so it no longer holds the old resource.
     */
    @Synchronized
    fun activate(key: ResourceKey, resource: CachedResource) {
        val reference = ResourceReference(key, resource, mHandler as ReferenceQueue<Any?>)
        val previous = (cache as HashMap<Any?, Any?>).put(key, reference) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * The map entry is removed under the lock, but the listener in displayRecord is called outside
     * it. Nothing is reported when the reference is not cacheable or its resource is already gone.
     */
    fun cleanup(reference: ResourceReference) {
        val resource = synchronized(this) {
            (cache as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.cacheable) {
                return
            }
            reference.resource ?: return
        }
        val listener = displayRecord as ReleaseListener
        // The retained resource is wrapped in a new CachedResource under the same key before it
        // goes to the listener.
        val cached = CachedResource(resource, true, false, reference.key, listener)
        listener.onReleased(reference.key, cached)
    }

    /**
     * Both exclusion maps hold expiry times on the elapsedRealtime clock, so entries must be
     * written with that clock for the purge to work. Expired exclusions are dropped first, then
     * every location whose service location or priority is still excluded is filtered out, keeping
     * input order.
     */
    fun applyExclusions(list: List<*>): ArrayList<BaseLocation> {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val excludedLocations = mResult as HashMap<Any?, Any?>
        removeExpired(elapsedRealtime, excludedLocations)
        val excludedPriorities = cache as HashMap<Any?, Any?>
        removeExpired(elapsedRealtime, excludedPriorities)
        val result = ArrayList<BaseLocation>()
        for (i in list.indices) {
            val location = list[i] as BaseLocation
            if (!excludedLocations.containsKey(location.serviceLocation) &&
                !excludedPriorities.containsKey(location.priority)
            ) {
                result.add(location)
            }
        }
        return result
    }

    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: ParseOptions,
        output: Sink<TimedCues>
    ) {
        // The reader is limited to offset + length and starts at offset, so bytes of data outside
        // that window are never read.
        val buffer = mResult as ByteReader
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        val inflatedBuffer = cache as ByteReader
        val builder = mHandler as SubpictureBuilder
        // The inflater is created on first use and kept for later calls on this instance.
        if (displayRecord == null) {
            displayRecord = Inflater()
        }
        val inflater = displayRecord as Inflater
        // 0x78 marks zlib-compressed data
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 &&
            MediaUtil.inflate(buffer, inflatedBuffer, inflater)
        ) {
            // When inflation succeeds the reader is pointed at the inflated bytes; when it fails
            // the raw bytes are parsed as they are.
            buffer.reset(inflatedBuffer.limit, inflatedBuffer.data)
        }
        // Per-packet state is reset here; palette, plane and plane size stay from earlier setup.
        builder.hasColors = false
        builder.boundingBox = null
        builder.evenOffset = -1
        builder.oddOffset = -1
        // The packet's first unsigned short must equal all bytes left, including itself, or no cue
        // is built. Example: with 100 bytes left the packet must begin with 0x0064.
        val bytesLeft = buffer.bytesLeft()
        val cue: SubtitleCue?
        if (bytesLeft >= 2 && buffer.readUnsignedShort() == bytesLeft) {
            if (builder.palette == null) {
                MediaLog.w("VobsubParser", "Skipping SPU (no palette)")
            } else if (!builder.hasPlane) {
                MediaLog.w("VobsubParser", "Skipping SPU (no plane)")
            } else {
                // controlBase is the packet start, and the second short gives the first control
                // sequence's offset from it; the offsets inside the sequences are measured from it
                // as well.
                val controlBase = buffer.position - 2
                buffer.setPosition(buffer.readUnsignedShort() + controlBase)
                var hasNext: Boolean
                do {
                    // Each sequence starts with 2 skipped bytes and then the offset of the next
                    // sequence. The chain ends when that offset points back at the sequence itself
                    // or at or past the limit. Example: a sequence at 80 whose next field resolves
                    // to 80 is the last one.
                    if (buffer.bytesLeft() < 4) {
                        hasNext = false
                    } else {
                        val start = buffer.position
                        buffer.skipBytes(2)
                        val next = buffer.readUnsignedShort() + controlBase
                        hasNext = next != start && next < buffer.limit
                        val end = if (hasNext) next else buffer.limit
                        var running = true
                        // Commands are read until the end of the sequence or until a command stops
                        // it; 255 ends the sequence, and 0, 1 and 2 carry no operand bytes.
                        while (buffer.position < end && running) {
                            val colors = builder.colors
                            val command = buffer.readUnsignedByte()
                            running = when (command) {
                                255 -> false
                                0, 1, 2 -> true
                                // The four nibbles are palette indices written from colors[3] down
                                // to colors[0]. Example: a first byte of 0x12 sets colors[3] from
                                // palette index 1 and colors[2] from index 2.
                                3 -> {
                                    if (buffer.bytesLeft() < 2) {
                                        MediaLog.w("VobsubParser", "Incomplete color command")
                                        false
                                    } else {
                                        val first = buffer.readUnsignedByte()
                                        val second = buffer.readUnsignedByte()
                                        colors[3] = SubpictureBuilder.paletteColor(builder.palette, first shr 4)
                                        colors[2] = SubpictureBuilder.paletteColor(builder.palette, first and 0xf)
                                        colors[1] = SubpictureBuilder.paletteColor(builder.palette, second shr 4)
                                        colors[0] = SubpictureBuilder.paletteColor(builder.palette, second and 0xf)
                                        builder.hasColors = true
                                        true
                                    }
                                }
                                // Alpha nibbles are applied to colors already set, so an alpha
                                // command that comes before any color command stops the sequence.
                                4 -> {
                                    if (buffer.bytesLeft() < 2) {
                                        MediaLog.w("VobsubParser", "Incomplete alpha command")
                                        false
                                    } else if (!builder.hasColors) {
                                        MediaLog.w("VobsubParser", "Ignoring alpha command before color command")
                                        false
                                    } else {
                                        val first = buffer.readUnsignedByte()
                                        val second = buffer.readUnsignedByte()
                                        colors[3] = SubpictureBuilder.withAlpha(colors[3], first shr 4)
                                        colors[2] = SubpictureBuilder.withAlpha(colors[2], first and 0xf)
                                        colors[1] = SubpictureBuilder.withAlpha(colors[1], second shr 4)
                                        colors[0] = SubpictureBuilder.withAlpha(colors[0], second and 0xf)
                                        true
                                    }
                                }
                                // The six bytes hold four 12-bit values, x1, x2, y1 and y2, and
                                // right and bottom get +1 to make them exclusive. Example: bytes
                                // 0x01, 0x23, 0x45 give left 0x012 = 18 and right 0x345 + 1 = 838.
                                5 -> {
                                    if (buffer.bytesLeft() < 6) {
                                        MediaLog.w("VobsubParser", "Incomplete area command")
                                        false
                                    } else {
                                        val b1 = buffer.readUnsignedByte()
                                        val b2 = buffer.readUnsignedByte()
                                        val b3 = buffer.readUnsignedByte()
                                        val b4 = buffer.readUnsignedByte()
                                        val b5 = buffer.readUnsignedByte()
                                        val b6 = buffer.readUnsignedByte()
                                        builder.boundingBox = Rect(
                                            (b1 shl 4) or (b2 shr 4),
                                            (b4 shl 4) or (b5 shr 4),
                                            (((b2 and 0xf) shl 8) or b3) + 1,
                                            (((b5 and 0xf) shl 8) or b6) + 1
                                        )
                                        true
                                    }
                                }
                                // These offsets locate the run-length data of the even and odd
                                // lines and are used later as absolute reader positions.
                                6 -> {
                                    if (buffer.bytesLeft() < 4) {
                                        MediaLog.w("VobsubParser", "Incomplete offsets command")
                                        false
                                    } else {
                                        builder.evenOffset = buffer.readUnsignedShort()
                                        builder.oddOffset = buffer.readUnsignedShort()
                                        true
                                    }
                                }
                                else -> {
                                    // An unknown command ends only the current sequence; when a
                                    // next sequence exists, the loop still moves on to it.
                                    Diagnostics.warnWithCode(command, "Unrecognized command: ", "VobsubParser")
                                    false
                                }
                            }
                        }
                        if (hasNext) {
                            buffer.setPosition(next)
                        }
                    }
                } while (hasNext)
            }
            // A cue needs palette, plane, colors, an area of at least 2 by 2 and both line
            // offsets; anything less yields an empty cue list rather than an error.
            cue = if (builder.palette != null && builder.hasPlane && builder.hasColors) {
                val box = builder.boundingBox
                if (box != null && builder.evenOffset != -1 && builder.oddOffset != -1 &&
                    box.width() >= 2 && box.height() >= 2
                ) {
                    val width = box.width()
                    val pixels = IntArray(box.height() * width)
                    val bits = BitReader()
                    // The even lines and then the odd lines are decoded into the same pixel array,
                    // which fills in the two interlaced halves.
                    buffer.setPosition(builder.evenOffset)
                    bits.reset(buffer)
                    builder.decodeRle(bits, true, box, pixels)
                    buffer.setPosition(builder.oddOffset)
                    bits.reset(buffer)
                    builder.decodeRle(bits, false, box, pixels)
                    val bitmap = Bitmap.createBitmap(pixels, box.width(), box.height(), Bitmap.Config.ARGB_8888)
                    // Position and size are stored as fractions of the plane. Example: a box left
                    // of 100 on a 720-wide plane gives about 0.139.
                    val left = box.left.toFloat() / builder.planeWidth
                    val top = box.top.toFloat() / builder.planeHeight
                    val relativeWidth = box.width().toFloat() / builder.planeWidth
                    val relativeHeight = box.height().toFloat() / builder.planeHeight
                    SubtitleCue(
                        null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE, -3.4028235E38f,
                        relativeWidth, relativeHeight, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            cue = null
        }
        val cues = if (cue != null) {
            FrozenList.of(cue)
        } else {
            ArrayFrozenList.EMPTY
        }
        // Exactly one TimedCues with fixed timing values goes to output on each call, holding one
        // cue or none.
        output.accept(TimedCues(-9223372036854775807L, 5000000L, cues))
    }

    @Throws(KeyUnwrapException::class)
    fun unwrapKey(descriptor: KeyDescriptor, wrappedKey: ByteArray): UnwrappedKey {
        // Expects mResult to hold the private key and cache the cipher factory, as the PrivateKey
        // constructor sets them up.
        val privateKey = mResult as PrivateKey
        val keySpec = descriptor
        val factory = cache as CipherFactory
        try {
            val cipher = factory.createCipher(keySpec.algorithm, displayRecord as HashMap<Any?, Any?>)
            val parameters = factory.parametersFor(keySpec)
            var key: Key? = null
            var unwrapped: Any? = null
            // Unwrap mode is tried first. Any of the four exceptions caught below leaves unwrapped
            // null, and the same cipher is then re-initialised to decrypt the bytes directly.
            try {
                if (parameters != null) {
                    cipher.init(Cipher.UNWRAP_MODE, privateKey, parameters)
                } else {
                    cipher.init(Cipher.UNWRAP_MODE, privateKey)
                }
                key = cipher.unwrap(wrappedKey, CipherFactory.javaAlgorithmName(descriptor.algorithm), Cipher.SECRET_KEY)
                unwrapped = key
            } catch (e: GeneralSecurityException) {
                // falls back to plain decryption below
            } catch (e: IllegalStateException) {
                // falls back to plain decryption below
            } catch (e: UnsupportedOperationException) {
                // falls back to plain decryption below
            } catch (e: ProviderException) {
                // falls back to plain decryption below
            }
            if (unwrapped == null) {
                if (parameters != null) {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey, parameters)
                } else {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey)
                }
                val decrypted = cipher.doFinal(wrappedKey)
                val algorithmName = descriptor.algorithm.name
                // The decrypted bytes become the key material under the descriptor's algorithm
                // name.
                key = SecretKeySpec(decrypted, algorithmName)
                unwrapped = key
            }
            // The result holds the key's encoded bytes, or the Key object itself when the key
            // gives no encoding.
            val encoded = key!!.encoded
            val value: Any? = encoded ?: unwrapped
            val result = UnwrappedKey()
            result.value = value
            return result
        } catch (e: InvalidKeyException) {
            throw KeyUnwrapException("key invalid: " + e.message, e)
        } catch (e: IllegalBlockSizeException) {
            throw KeyUnwrapException("illegal blocksize: " + e.message, e)
        } catch (e: BadPaddingException) {
            throw KeyUnwrapException("bad padding: " + e.message, e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw KeyUnwrapException("invalid algorithm parameters: " + e.message, e)
        }
    }

    /**
     * Looks up the wrapper by identity with the mode. A new wrapper is created and stored only on
     * a miss, so every callback for one mode receives the same wrapper object.
     */
    fun getWrapper(mode: SupportMode): FrameworkModeWrapper {
        val wrappers = mHandler as ArrayList<Any?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i] as FrameworkModeWrapper?
            if (wrapper != null && wrapper.wrapped === mode) {
                return wrapper
            }
        }
        val wrapper = FrameworkModeWrapper(cache as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Menus are memoized in displayRecord, so create and prepare pass the same wrapped menu to the
     * framework callback.
     */
    override fun onCreateMode(mode: SupportMode, menu: Menu): Boolean {
        val callback = mResult as ActionMode.Callback
        val wrapper = getWrapper(mode)
        val menus = displayRecord as SimpleArrayMap<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(cache as Context, menu as CompatMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Goes through getWrapper, so destroy receives the same wrapper as create.
     */
    override fun onDestroyMode(mode: SupportMode) {
        (mResult as ActionMode.Callback).onDestroyActionMode(getWrapper(mode))
    }

    /**
     * A null errorCode means success: the upgrade service is restarted with the download id from
     * mResult and the url, apk name and header from cache, and then true is reported. Otherwise
     * the code and message are forwarded with null details.
     */
    override fun startDownload(errorCode: String?, errorMessage: String?) {
        val result = mHandler as PendingResult
        val manager = displayRecord as UpgradeManager
        val params = cache as HashMap<String, Any?>
        if (errorCode == null) {
            val intent = Intent(manager.context, UpgradeService::class.java)
            val bundle = Bundle()
            bundle.putBoolean("download_restart", true)
            bundle.putInt("download_id", mResult as Int)
            bundle.putString("download_url", params["url"] as String?)
            bundle.putString("download_apkName", params["apk_name"] as String?)
            bundle.putSerializable("download_header", params["header"] as Serializable?)
            intent.putExtras(bundle)
            manager.startService(intent)
            result.success(true)
            return
        }
        result.error(errorCode, errorMessage, null)
    }

    /**
     * Runs under the Marker lock so that look-up and insertion for a key are one step. A stored
     * model of the requested class is returned; when the factory is a p0 whose d is non-null,
     * l0_2.a is called first with the model, e and d.
     */
    fun getViewModel(modelClass: ClassReference, key: String): r0_2 {
        var viewModel: r0_2?
        synchronized(displayRecord as Marker) {
            val store = mResult as v0_2
            viewModel = store.map[key] as r0_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = cache as t0_2
                if (factory is p0) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        l0_2.a(viewModel!!, registry!!, lifecycle)
                    }
                }
            } else {
                // The default extras are copied before the key is added, so the shared defaults in
                // mHandler stay unchanged.
                val extras: Extras = MutableExtras(mHandler as Extras)
                val viewModelKey = l0_2.d
                extras.values.put(viewModelKey, key)
                val factory = cache as t0_2
                // Three create overloads are tried in turn, moving to the next only on
                // AbstractMethodError.
                val created: r0_2 = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.jClass as Class<r0_2>, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.create(modelClass.jClass as Class<r0_2>)
                    }
                }
                viewModel = created
                // A new model replaces any model stored under the same key, including one of a
                // different class, and the replaced one has clear called on it.
                val previous = (mResult as v0_2).map.put(key, created) as r0_2?
                previous?.`clear$lifecycle_viewmodel`()
            }
        }
        return viewModel!!
    }

    /**
     * Builds the platform file name for the library in the app-private directory that getDir
     * creates from "lib".
     */
    fun getLibraryFile(context: Context): File {
        val libraryName = System.mapLibraryName("flutter")
        return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
    }

    fun log(msg: String, vararg args: Any?) {
        // The message is always formatted with Locale.US, even when displayRecord is null and
        // nothing is sent; a bad format string therefore throws in either case.
        val message: String = java.lang.String.format(Locale.US, msg, *args)
        if (displayRecord != null) {
            FlutterJNI.a(message)
        }
    }

    /**
     * Empties the bridge registry, detaches from SourceManager when mResult holds one, drops every
     * pending handler message and clears the singleton.
     */
    @Synchronized
    fun release() {
        JHLog.d(TAG, "release")
        (cache as SparseArray<*>).clear()
        val source = mResult as SourceManager?
        if (source != null) {
            source.unregister("611AA009C976C187CCF7D33B09C321D4")
            mResult = null
        }
        val handler = mHandler as Handler?
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            mHandler = null
        }
        instance = null
    }

    /**
     * Unlike menus, items are wrapped again on every click.
     */
    override fun onItemClicked(mode: SupportMode, item: MenuItem): Boolean {
        return (mResult as ActionMode.Callback).onActionItemClicked(
            getWrapper(mode),
            MenuItemWrapper(cache as Context, item as CompatMenuItem)
        )
    }

    /**
     * Entries are keyed by the caller's hash code. The whole bridge is released once the registry
     * becomes empty, which also happens when the removed code was not present and the registry was
     * already empty. Example: with two entries the first removal logs "release left 1" and the
     * second calls release.
     */
    @Synchronized
    fun releaseBridge(hashCode: Int) {
        val bridges = cache as SparseArray<*>
        JHLog.d(TAG, "release $hashCode")
        bridges.remove(hashCode)
        JHLog.i(TAG, "removeAbsBridge $hashCode ${bridges.size()}")
        if (bridges.size() == 0) {
            release()
        } else {
            JHLog.d(TAG, "release left ${bridges.size()}")
        }
    }

    /**
     * Shares the menu cache with onCreateMode, so a menu wrapped at creation is reused here.
     */
    override fun onPrepareMode(mode: SupportMode, menu: Menu): Boolean {
        val callback = mResult as ActionMode.Callback
        val wrapper = getWrapper(mode)
        val menus = displayRecord as SimpleArrayMap<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(cache as Context, menu as CompatMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Uses the variant 7 slots. After exclusions, zero or one candidate is returned directly: the
     * first candidate, or null when there is none.
     */
    fun selectBaseLocation(list: List<*>): BaseLocation? {
        val selections = mHandler as HashMap<Any?, Any?>
        val candidates = applyExclusions(list)
        if (candidates.size < 2) {
            return Elements.firstOrDefault(candidates, null)
        }
        // After sorting, the leading run of candidates sharing candidates[0]'s priority forms the
        // group; if that run is a single location and another priority follows, that location is
        // returned at once.
        Collections.sort(candidates, SortOrder(11))
        val priorityGroup = ArrayList<Any?>()
        var index = 0
        val priority = candidates[0].priority
        var i = 0
        while (i < candidates.size) {
            val location = candidates[i]
            if (priority == location.priority) {
                priorityGroup.add(Pair(location.serviceLocation, Integer.valueOf(location.weight)))
                i++
                continue
            }
            if (priorityGroup.size == 1) {
                return candidates[0]
            }
            break
        }
        // Picks are memoized by the group's list of (service location, weight) pairs, so the same
        // group always yields the same location until the pairs change.
        val cached = selections[priorityGroup] as BaseLocation?
        if (cached == null) {
            val group = candidates.subList(0, priorityGroup.size)
            var totalWeight = 0
            for (j in group.indices) {
                totalWeight += group[j].weight
            }
            // The total weight must be positive, since Random.nextInt rejects zero or negatives.
            // Example: weights 1 and 3 give a total of 4; a pick of 0 selects the first location
            // and picks 1 to 3 select the second.
            val pick = (displayRecord as Random).nextInt(totalWeight)
            var weightSum = 0
            var selected: BaseLocation
            // weighted random pick among the locations sharing the best priority
            while (true) {
                if (index >= group.size) {
                    selected = Elements.last(group)
                    break
                }
                selected = group[index]
                weightSum += selected.weight
                if (pick < weightSum) {
                    break
                }
                index++
            }
            selections[priorityGroup] = selected
            return selected
        }
        return cached
    }
}
