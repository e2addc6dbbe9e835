/*
 * Keeps one object that plays different roles: each constructor fills the three untyped slots
 * (primary, secondary, tertiary) and the int kind with different objects, and each method casts
 * those slots to the types it expects. A method therefore only works on an instance built by the
 * matching constructor. The roles include building a multipart body, pooling reusable instances,
 * reading image type and orientation from a file descriptor, creating closed-caption tracks,
 * opening a URL in a custom tab or web view, draining a report queue, searching an element tree,
 * and releasing cache references. The kind field does not select behaviour; only toString reads
 * it.
 */
package app.media3;

import actions.DisposeAction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.appcompat.app.b0_2;
import androidx.appcompat.app.i_2;
import androidx.appcompat.app.p0;

import animated.BufferWrapper;

import app.androidutil.PartFactory;
import app.ble.AuthCallback;
import app.http.AsyncManager;
import app.image.decode.ImageHeaderParser;
import app.image.decode.Options;
import app.media.ArrayBufferPool;
import app.media.DispatchTask;
import app.plugins.CaptionConsumer;
import app.plugins.ResultData;
import app.subtitle.TypedHolder;
import app.util2.AppUtils;

import bitmapcache.BitmapCache;

import bitmaps.BitmapHolder;
import bitmaps.ImageSource;
import bitmaps.PooledInputStream;

import cache.CacheEntry;
import cache.ResourceCache;

import callbacks.CompletionHandler;

import captions.SeiMessageQueue;

import codec.transform.BufferCopyTransform;
import codec.transform.Transform;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import core.ByteSeq;
import core.Logger2;

import customtabs.TabIntent;
import customtabs.TabIntentBuilder;

import dom.ElementNode;
import dom.TreeNode;

import extract.ExtractorSink;
import extract.TrackSink;

import flow.FlowCollector;
import flow.ValueFlow;

import flowcore.CollectContext;

import flows.CollectStep;
import flows.WrappingCollector;

import formats.FormatBuilder;
import formats.MimeNames;

import images.ImageKey;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import keys.EntryKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import launcher.BrowserSettings;
import launcher.LauncherHost;
import launcher.MissingActivityException;
import launcher.WebViewSettings;

import messaging.BinaryMessenger;
import messaging.DefaultMessageCodec;
import messaging.StreamListener;

import multipart.BodyContent;
import multipart.BodyFactory;
import multipart.ContentType;
import multipart.MultipartPayload;
import multipart.PayloadPart;

import network.ConnectivityCallback;

import parsing.ByteReader;

import pools.DownloadTaskCallback;
import pools.ObjectPool;

import resource.Deferred;

import select.Matcher;

import strings.StringUtils2;

public final class TaggedHolder implements ValueFlow, LauncherHost, ObjectPool, ImageSource, DisposeAction, Transform {
    /**
     * Untyped slot whose type depends on the constructor, for example boundary bytes for
     * multipart, an ArrayBufferPool for image parsing, a Handler, a ConnectivityManager, or the
     * search root in findMatchingNode; methods cast it without checking.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Tag set by each constructor (16 multipart, 8 captions, 14 descriptor parsing, 3 cache
     * release, and so on); only toString reads it, and only the value 12 changes its output.
     */
    public int kind;

    public static TaggedHolder sharedInstance;
    public static TaggedHolder fallbackInstance;

    /**
     * Multipart builder state: primary holds the UTF-8 bytes of a random UUID string, secondary
     * the content type (mixed until setMediaType replaces it), and tertiary the part list that
     * addTextPart and addPart append to and buildBody reads.
     */
    public TaggedHolder() {
        this.kind = 16;
        this.primary = textbytes.Utf8.encode(UUID.randomUUID().toString());
        this.secondary = MultipartPayload.MIXED;
        this.tertiary = new ArrayList();
    }

    /**
     * Note the order: b goes to tertiary and c to secondary, which differs from the five-argument
     * constructor.
     */
    public TaggedHolder(Object a, Object b, Object c, int priority) {
        this.kind = priority;
        this.primary = a;
        this.tertiary = b;
        this.secondary = c;
    }

    public TaggedHolder(int priority) {
        this.kind = priority;
    }

    /**
     * The boolean is not stored; it only tells this overload apart from the four-argument one.
     * Here a goes to secondary and b to primary.
     */
    public TaggedHolder(int priority, Object a, Object b, Object c, boolean marker) {
        this.kind = priority;
        this.secondary = a;
        this.primary = b;
        this.tertiary = c;
    }

    /**
     * Caption setup state: primary is the list of caption formats, tertiary an output array of the
     * same length that setupCaptions fills, and secondary a queue tied back to this holder through
     * a CaptionConsumer.
     */
    public TaggedHolder(List formats) {
        this.kind = 8;
        this.primary = formats;
        this.tertiary = new TrackSink[formats.size()];
        SeiMessageQueue queue = new SeiMessageQueue(new CaptionConsumer(0, this));
        this.secondary = queue;
        queue.setMaxSize(3);
    }

    /**
     * Through the four-argument constructor, the messenger lands in primary, the default codec in
     * secondary and the name in tertiary, which is where setCallback reads them.
     */
    public TaggedHolder(BinaryMessenger messenger, String name) {
        this(messenger, name, DefaultMessageCodec.INSTANCE, 6);
    }

    public TaggedHolder(Context context) {
        this.kind = 5;
        com.baijiayun.liveuibase.listeners.a_2 listener = new com.baijiayun.liveuibase.listeners.a_2(context);
        this.primary = context;
        this.tertiary = listener;
    }

    public TaggedHolder(Context context, LocationManager locationManager) {
        this.kind = 1;
        this.secondary = new p0();
        this.primary = context;
        this.tertiary = locationManager;
    }

    /**
     * Only the matcher is kept; findMatchingNode overwrites primary and tertiary on every search.
     */
    public TaggedHolder(Matcher matcher) {
        this.kind = 11;
        this.primary = null;
        this.tertiary = null;
        this.secondary = matcher;
    }

    /**
     * Image header state: primary is the array pool, tertiary the ordered parser list, and
     * secondary wraps the descriptor; decodeBitmap, getOrientation and getType all read these.
     */
    public TaggedHolder(ParcelFileDescriptor descriptor, ArrayList parsers, ArrayBufferPool arrayPool) {
        this.kind = 14;
        checks.Require.notNull(arrayPool, "Argument must not be null");
        this.primary = arrayPool;
        checks.Require.notNull(parsers, "Argument must not be null");
        this.tertiary = parsers;
        this.secondary = new com.bumptech.glide.load.data.i_2(descriptor);
    }

    /**
     * primary maps ImageKey to EntryKey for releaseReference, and secondary is the cache whose
     * entries it looks up.
     */
    public TaggedHolder(ResourceCache cache, EntryKey key) {
        this.kind = 3;
        this.secondary = cache;
        this.primary = new HashMap<>();
        this.tertiary = key;
    }

    /**
     * Copies every entry as a string extra, so an empty map gives an empty Bundle; launchUrl uses
     * it to attach headers on both launch paths.
     */
    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    /**
     * The getClass calls act as null checks: a null name or value throws NullPointerException
     * before any part is built. The part is created with a null second argument.
     */
    public void addTextPart(String name, String value) {
        name.getClass();
        value.getClass();
        PayloadPart part = PartFactory.createFormData(name, null, BodyFactory.create(value, null));
        ((ArrayList) this.tertiary).add(part);
    }

    /**
     * Takes an instance from the backing pool in secondary; only when that returns null does the
     * factory in primary create one, logged when the FactoryPools tag allows VERBOSE (level 2).
     * Either way the verifier flag is set to false, the opposite of release, which sets it to true
     * before handing the instance back.
     */
    @Override
    public Object acquire() {
        Object instance = ((DownloadTaskCallback) this.secondary).acquire();
        if (instance == null) {
            instance = ((pooling.InstanceFactory) this.primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        if (instance instanceof pooling.VerifierProvider) {
            ((pooling.VerifierProvider) instance).getVerifier().recycled = false;
        }
        return instance;
    }

    /**
     * Unlike addTextPart, the second argument may be null here; only name and body are checked.
     */
    public void addPart(String name, String value, BodyContent body) {
        name.getClass();
        body.getClass();
        PayloadPart part = PartFactory.createFormData(name, value, body);
        ((ArrayList) this.tertiary).add(part);
    }

    /**
     * Requires at least one part. With an empty list it calls Logger2.fail, and if that returns,
     * the method returns null.
     */
    public MultipartPayload buildBody() {
        List<PayloadPart> parts = (List<PayloadPart>) this.tertiary;
        if (!parts.isEmpty()) {
            return new MultipartPayload((ByteSeq) this.primary, (ContentType) this.secondary, collections.Lists.immutableCopy(parts));
        }
        Logger2.fail("Multipart body must have at least one part.");
        return null;
    }

    /**
     * Dispatches on the drawable's runtime type. A BitmapDrawable's bitmap is wrapped with the
     * BitmapCache from primary (a null bitmap passes null) and handed to d() on the object in
     * tertiary. A BufferWrapper goes to the copy transform in secondary. Any other drawable gives
     * null.
     */
    @Override
    public Deferred transform(Deferred input, Options options) {
        Drawable drawable = (Drawable) input.get();
        if (drawable instanceof BitmapDrawable) {
            i_2 builder = (i_2) this.tertiary;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapCache productHandler = (BitmapCache) this.primary;
            return builder.d(bitmap != null ? new BitmapHolder(bitmap, productHandler) : null, options);
        }
        if (drawable instanceof BufferWrapper) {
            return ((BufferCopyTransform) this.secondary).transform(input, options);
        }
        return null;
    }

    /**
     * Decodes directly from the descriptor held in secondary, with no padding rectangle requested.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options opts) {
        FileDescriptor fd = ((com.bumptech.glide.load.data.i_2) this.secondary).c().getFileDescriptor();
        return BitmapFactory.decodeFileDescriptor(fd, null, opts);
    }

    @Override
    public void stopGrowingBuffers() {
    }

    /**
     * Tries each parser in list order on a new pooled stream over the descriptor and returns the
     * first result that is not -1. If the list is empty or every parser answers -1, it returns -1.
     * Example: with parsers [A, B], A answers -1 and B answers 6; A's stream is released, B is
     * read, and 6 is returned.
     */
    @Override
    public int getOrientation() throws IOException {
        List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) this.tertiary;
        com.bumptech.glide.load.data.i_2 provider = (com.bumptech.glide.load.data.i_2) this.secondary;
        ArrayBufferPool arrayPool = (ArrayBufferPool) this.primary;
        int count = parsers.size();
        for (int i = 0; i < count; i++) {
            ImageHeaderParser parser = parsers.get(i);
            PooledInputStream reader = null;
            int orientation;
            try {
                reader = new PooledInputStream(new FileInputStream(provider.c().getFileDescriptor()), arrayPool);
                orientation = parser.a(reader, arrayPool);
            } catch (Throwable th) {
                if (reader != null) {
                    reader.release();
                }
                provider.c();
                throw th;
            }
            reader.release();
            provider.c();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * At least 9 bytes are needed: two 4-byte ints and one unsigned byte. The message is queued
     * with its timestamp only when both ints equal fixed constants and the count is 3; otherwise
     * nothing is queued.
     */
    public void parseHeader(long timeUs, ByteReader data) {
        if (data.bytesLeft() >= 9) {
            int longMask = data.readInt();
            int longType = data.readInt();
            int memberCount = data.readUnsignedByte();
            if (longMask == 434 && longType == 1195456820 && memberCount == 3) {
                ((SeiMessageQueue) this.secondary).add(timeUs, data);
            }
        }
    }

    /**
     * Builds one output track per caption format, in list order, and stores each in the tertiary
     * array at the same index. generateNewId runs before format.trackId is read on each pass, and
     * every track is requested with type 3.
     */
    public void setupCaptions(ExtractorSink extractorOutput, ResultData format) {
        TrackSink[] outputs = (TrackSink[]) this.tertiary;
        for (int i = 0; i < outputs.length; i++) {
            format.generateNewId();
            format.checkInitialized();
            TrackSink track = extractorOutput.track(format.trackId, 3);
            androidx.media3.common.b_2 closedFormat = (androidx.media3.common.b_2) ((List) this.primary).get(i);
            String mime = closedFormat.n;
            // Only the CEA-608 and CEA-708 MIME types pass; the message carries the rejected type
            // through %s.
            AppUtils.checkObjectFormat(
                    mime,
                    "Invalid closed caption MIME type provided: %s",
                    "application/cea-608".equals(mime) || "application/cea-708".equals(mime)
            );
            FormatBuilder clone = new FormatBuilder();
            format.checkInitialized();
            clone.id = (String) format.formatId;
            // The container type is always MPEG-TS, whatever the caption format is.
            clone.containerMimeType = MimeNames.normalize("video/mp2t");
            clone.sampleMimeType = MimeNames.normalize(mime);
            clone.selectionFlags = closedFormat.e;
            clone.language = closedFormat.d;
            clone.accessibilityChannel = closedFormat.K;
            clone.initializationData = closedFormat.q;
            StringUtils2.applyFormat(clone, track);
            outputs[i] = track;
        }
    }

    /**
     * Handler.post runs the task on the Handler's thread rather than the caller's.
     */
    public void postToHandler(CompletionHandler completionHandler, String videoUrl, String description) {
        ((Handler) this.primary).post(new androidx.fragment.app.d_2(completionHandler, videoUrl, description, 18));
    }

    /**
     * Same loop as getOrientation, with UNKNOWN as the no-answer value: the first parser that
     * reports another type wins, otherwise the result is UNKNOWN.
     */
    @Override
    public ImageHeaderParser$ImageType getType() throws IOException {
        List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) this.tertiary;
        com.bumptech.glide.load.data.i_2 provider = (com.bumptech.glide.load.data.i_2) this.secondary;
        ArrayBufferPool arrayPool = (ArrayBufferPool) this.primary;
        int count = parsers.size();
        for (int i = 0; i < count; i++) {
            ImageHeaderParser parser = parsers.get(i);
            PooledInputStream reader = null;
            ImageHeaderParser$ImageType type;
            try {
                reader = new PooledInputStream(new FileInputStream(provider.c().getFileDescriptor()), arrayPool);
                type = parser.getType(reader);
            } catch (Throwable th) {
                if (reader != null) {
                    reader.release();
                }
                provider.c();
                throw th;
            }
            reader.release();
            provider.c();
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    /**
     * primary is a permit counter and tertiary a list of pending entries taken from the front.
     * Each call submits at most one entry and takes one permit. With no permits left it returns
     * without work, and whenever the queue is empty it sets the counter to 5. Example: 5 permits
     * and 2 entries; one call leaves 4 permits and 1 entry.
     */
    public void drainQueue() {
        AtomicInteger semaphore = (AtomicInteger) this.primary;
        List<ConsumerAdapter> queue = (List<ConsumerAdapter>) this.tertiary;
        if (queue.size() <= 0 || semaphore.get() <= 0) {
            if (queue.size() == 0) {
                semaphore.set(5);
            }
            return;
        }
        semaphore.getAndDecrement();
        try {
            ConsumerAdapter entry = queue.remove(0);
            AsyncManager.getInstance().submit(entry);
        } catch (Exception e) {
            logging.Logger2.error("DataReport", e);
            this.drainQueue();
        }
    }

    /**
     * Pre-order walk over startNode's subtree that returns the first ElementNode the matcher
     * accepts against root, or null. It moves to the first child when there is one; otherwise it
     * climbs to the nearest ancestor that has a next sibling and moves to that sibling. The walk
     * ends when the climb reaches startNode. Example: S with children A (child A1) and B visits S,
     * A, A1, climbs to A, moves to B, climbs to S and stops.
     */
    public ElementNode findMatchingNode(ElementNode root, ElementNode startNode) {
        this.primary = root;
        this.tertiary = null;
        TreeNode current = startNode;
        int depth = 0;
        int action = 1;
        while (current != null) {
            // Non-element nodes are only walked through; they are never matched and never change
            // the current action.
            if (current instanceof ElementNode elementNode) {
                if (((Matcher) this.secondary).matches((ElementNode) this.primary, elementNode)) {
                    this.tertiary = elementNode;
                    action = 5;
                } else {
                    action = 1;
                }
            }
            if (action == 5) {
                break;
            }
            if (action == 1 && current.childCount() > 0) {
                current = (TreeNode) current.children().get(0);
                depth++;
            } else {
                while (true) {
                    boolean hasNext = current.nextSibling() != null;
                    if (hasNext || depth <= 0) break;
                    if (action == 1 || action == 2) {
                        action = 1;
                    }
                    TreeNode parentNode = current.parent;
                    depth--;
                    if (action == 4) {
                        current.remove();
                    }
                    current = parentNode;
                    action = 1;
                }
                if (action == 1 || action == 2) {
                    action = 1;
                }
                // Back at depth 0 the climb has returned to startNode, so its siblings are never
                // visited.
                if (current == startNode) {
                    break;
                }
                TreeNode sibling = current.nextSibling();
                if (action == 4) {
                    current.remove();
                }
                current = sibling;
            }
        }
        return (ElementNode) this.tertiary;
    }

    /**
     * Collects the upstream flow in primary through a collector that wraps the downstream one with
     * the context from tertiary and the step from secondary. The suspended marker is passed
     * through so the coroutine can resume later; any finished result is replaced by Unit.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation cont) {
        Object result = ((ValueFlow) this.primary).collect(
                new WrappingCollector(collector, (CollectContext) this.tertiary, (CollectStep) this.secondary),
                cont
        );
        if (result == coroutines.CoroutineMarkers.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Needs an activity in secondary; the headers become a Bundle. The custom tab path is tried
     * only when useTabs is set and every header name is accept, content-language, content-type or
     * accept-language, ignoring case. Otherwise, or when no app handles the tab intent, the web
     * view intent is used with the JavaScript and DOM storage options. Example: {Accept,
     * Authorization} goes straight to the web view. Returns false only if the web view activity is
     * missing too.
     */
    public boolean launchUrl(String url, boolean useTabs, WebViewSettings options, BrowserSettings tabsOptions) {
        Map<String, String> headers = options.headers;
        if ((Activity) this.secondary == null) {
            throw new MissingActivityException();
        }
        Bundle headerBundle = toBundle(headers);
        boolean lowContent = true;
        if (useTabs) {
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                String lower = key.toLowerCase(Locale.US);
                lower.getClass();
                switch (lower) {
                    case "accept":
                    case "content-language":
                    case "content-type":
                    case "accept-language":
                        continue;
                    default:
                        lowContent = false;
                }
                if (!lowContent) break;
            }
            if (lowContent) {
                Uri uri = Uri.parse(url);
                Context context = (Activity) this.secondary;
                TabIntentBuilder builder = new TabIntentBuilder();
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", tabsOptions.showTitle ? 1 : 0);
                TabIntent tabs = builder.build();
                tabs.intent.putExtra("com.android.browser.headers", headerBundle);
                try {
                    tabs.intent.setData(uri);
                    context.startActivity(tabs.intent, tabs.startOptions);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // ignored
                }
            }
        }
        Intent intent = WebViewActivity.createIntent(
                (Activity) this.secondary,
                url,
                options.javaScriptEnabled,
                options.domStorageEnabled,
                headerBundle
        );
        try {
            ((Activity) this.secondary).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Removes the key's mapping; getClass throws if the image key had none. If the cache still
     * holds the entry, its reference count drops by one while synchronized on the entry, so
     * decrements from different threads do not interleave. With no entry, nothing else changes.
     */
    public void releaseReference(ImageKey imageKey) {
        EntryKey reference = (EntryKey) ((HashMap) this.primary).remove(imageKey);
        reference.getClass();
        CacheEntry resource = (CacheEntry) ((ResourceCache) this.secondary).entries.get(reference);
        if (resource != null) {
            synchronized (resource) {
                --resource.refCount;
            }
            return;
        }
    }

    public void scheduleUpdate(String action) {
        ((Handler) this.primary).post(new DispatchTask(16, this, action));
    }

    /**
     * Reverse of acquire: sets the verifier flag, resets the instance with the resetter in
     * tertiary, then returns the backing pool's own answer.
     */
    @Override
    public boolean release(Object instance) {
        if (instance instanceof pooling.VerifierProvider) {
            ((pooling.VerifierProvider) instance).getVerifier().recycled = true;
        }
        ((pooling.InstanceResetter) this.tertiary).reset(instance);
        return ((DownloadTaskCallback) this.secondary).release(instance);
    }

    /**
     * Undoes a network watch using the ConnectivityManager in primary, the Context in tertiary,
     * and the callback and receiver stored in the TypedHolder in secondary. Each step has its own
     * try/catch, so if the first fails (for example a callback that was never registered) the
     * error is logged and the receiver is still unregistered.
     */
    @Override
    public void run() {
        TypedHolder holder = (TypedHolder) this.secondary;
        try {
            ((ConnectivityManager) this.primary).unregisterNetworkCallback((ConnectivityCallback) holder.primary);
        } catch (Exception exception) {
            Log.e("ReactiveNetwork", "could not unregister network callback", exception);
        }
        try {
            ((Context) this.tertiary).unregisterReceiver((b0_2) holder.data);
        } catch (Exception exception) {
            Log.e("ReactiveNetwork", "could not unregister receiver", exception);
        }
    }

    /**
     * A null listener passes a null handler to messenger.d under the channel name. Otherwise a new
     * AuthCallback is built, bound to this holder, with an empty active-sink reference.
     */
    public void setCallback(StreamListener callback) {
        AuthCallback handler = null;
        if (callback != null) {
            handler = new AuthCallback();
            handler.channel = this;
            handler.activeSink = new AtomicReference<>(null);
            handler.listener = callback;
        }
        BinaryMessenger messenger = (BinaryMessenger) this.primary;
        String channelName = (String) this.tertiary;
        messenger.d(channelName, handler);
    }

    /**
     * Only a main type of multipart is accepted. Any other type goes to Failures.badArgument, and
     * secondary keeps its earlier value.
     */
    public void setMediaType(ContentType type) {
        type.getClass();
        if (type.type.equals("multipart")) {
            this.secondary = type;
            return;
        }
        errors.Failures.badArgument(type, "multipart != ");
    }

    @Override
    public String toString() {
        // With kind 12 the slots are printed as update strategy, SHA-256 and source URL; every
        // other kind uses Object's default form.
        if (this.kind == 12) {
            return "updateStrategy: " + this.secondary + " sha256:" + this.primary + " sourceUrl:" + this.tertiary;
        }
        return super.toString();
    }
}
