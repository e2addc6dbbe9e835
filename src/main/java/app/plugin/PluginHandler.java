/*
 * Bundles many unrelated handlers into one class whose behaviour depends on the object held in its
 * single delegate field. The constructor picks that object: a camera settings map, a
 * header-collecting request context, a byte reader for boxed WebVTT samples, a bridge with a key
 * prefix, or any object the caller passes in. Each interface method casts the delegate to the type
 * it needs, so a method only works on an instance built with a matching delegate. A mismatched
 * delegate makes the cast fail. Static helpers resolve content Uris to file paths, and a lazily
 * created singleton wraps a bridge.
 */
package app.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.o_2;

import app.log.SdkAdapter;

import auth.ViewAvenue;

import autofocus.AutoFocusSetting;

import util.Bridge;

import app.cache.FileLogger;
import app.cache.LruMemoryCache;

import callbacks.MethodResult;
import callbacks.TextUtil;

import camera.CameraController;

import channel.Callback;
import channel.EventSink;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.ResultCallback;

import collect.HeaderMap;
import collect.HeaderValidator;
import collect.ValueBucket;
import collect.ValueList;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.http.ResultListener;

import cue.Cue;
import cue.CueCreator;

import errors.Exceptions;

import exposurelock.ExposureLockSetting;
import exposureoffset.ExposureOffsetSetting;
import exposurepoint.ExposurePointSetting;

import factory.InstanceFactory;

import features.SettingBase;

import app.whiteboard.listeners.ProtocolNames;

import flash.FlashSetting;

import focuspoint.FocusPointSetting;

import format.LogFormatter;

import fpsrange.FpsRangeSetting;

import function.Accumulator;
import function.Action;
import function.Predicate;

import app.holder.ObjectHolder;

import http.HeaderNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import loader.Loader;
import loader.LoaderRegistry;
import loader.ResourceLoader;
import loader.SourceLoader;

import locale.ContextHolder;

import log.Logger2;

import media.MediaUtil;

import app.media3.TaggedHolder;

import noisereduction.NoiseReductionSetting;

import progress.ProgressListener;

import properties.ReportTask;

import reflect.ReflectionUtils;

import request.RequestContext;

import resolution.ResolutionSetting;

import app.plugins.ResultData;

import result.Bundle2;

import app.device.DeviceHelper;
import sdk.SdkHolder;

import sensororientation.SensorOrientationSetting;

import stream.Element;
import stream.TextSink;

import strings.Strings;

import subtitle.ParseOptions;
import subtitle.SubtitleEvent;
import subtitle.SubtitleParser;

import target.AnimationTarget;

import text.StringMatcher;
import text.StringUtils2;

import tracker.ProgressHolder;

import animation.ViewAction;

import util.ByteReader;
import util.OutputConsumer;

import app.util2.AppUtils;

import values.ValueSets;

import webvtt.CueBuilder;
import webvtt.CueParser;

import zoomlevel.ZoomLevelSetting;

public final class PluginHandler implements Action, o_2, ViewAction, TokenResultListener, InstanceFactory,
        MethodCallHandler, TextSink, SubtitleParser, SourceLoader, ProgressListener, Accumulator, ResultListener {
    /**
     * Written once by getInstance under the class lock; volatile makes a fully constructed handler
     * visible to threads that read it without taking the lock.
     */
    public static volatile PluginHandler instance;
    /**
     * The only instance state. Every method reads it through a cast, so its runtime type decides
     * which methods can be called on this instance.
     */
    public Object delegate;

    /**
     * Maps a type code to a fresh delegate. 13 gives the HashMap that createCameraFeatures fills
     * and the setting getters read. 15 gives the RequestContext that addHeader writes. 24 gives an
     * access-ordered LinkedHashMap. Any code not listed, for example 0, gives the ByteReader that
     * parse needs.
     */
    public PluginHandler(int type) {
        switch (type) {
            case 13:
                delegate = new HashMap<>();
                return;
            case 14:
                delegate = new ArrayDeque<>();
                return;
            case 15:
                delegate = new RequestContext(24);
                return;
            case 24:
                // Access order true means each get or put moves the entry to the end, so iteration
                // runs from least to most recently used.
                delegate = new LinkedHashMap<>(0, 0.75F, true);
                return;
            default:
                delegate = new ByteReader();
                return;
        }
    }

    /**
     * Queries only the "_data" column and returns it from the first row. It returns null when the
     * resolver returns no cursor or the cursor has no rows. getColumnIndexOrThrow throws
     * IllegalArgumentException if the provider lacks that column. The finally block closes the
     * cursor on every path, including that exception.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each building
     * one. The boolean constructor with false leaves the bridge's key prefix as "".
     */
    public static PluginHandler getInstance() {
        if (instance == null) {
            synchronized (PluginHandler.class) {
                if (instance == null) {
                    instance = new PluginHandler(false);
                }
            }
        }

        return instance;
    }

    /**
     * Creates and initializes all camera settings.
     */
    public static PluginHandler createCameraFeatures(
            CameraController controller, ReportTask properties, Activity activity, TaggedHolder messenger, int preset) {
        // Every setting goes into one map under a fixed string key. The getters below fetch by the
        // same keys and reject a missing entry, so a key renamed here must be renamed there too.
        PluginHandler features = new PluginHandler(13);
        AutoFocusSetting autoFocus = new AutoFocusSetting(properties, false);
        HashMap settings = (HashMap) features.delegate;
        settings.put("AUTO_FOCUS", autoFocus);
        ExposureLockSetting exposureLock = new ExposureLockSetting(properties);
        // Initial values for exposure lock, exposure offset and flash are set directly on the
        // setting objects after construction, overriding whatever their constructors chose.
        exposureLock.value = 1;
        settings.put("EXPOSURE_LOCK", exposureLock);
        ExposureOffsetSetting exposureOffset = new ExposureOffsetSetting(properties);
        exposureOffset.value = 0.0;
        settings.put("EXPOSURE_OFFSET", exposureOffset);
        // Built before the exposure-point and focus-point settings because both take it as a
        // constructor argument and share this one instance.
        SensorOrientationSetting sensorOrientation = new SensorOrientationSetting(properties, activity, messenger);
        settings.put("SENSOR_ORIENTATION", sensorOrientation);
        settings.put("EXPOSURE_POINT", new ExposurePointSetting(properties, sensorOrientation));
        FlashSetting flash = new FlashSetting(properties);
        flash.value = 2;
        settings.put("FLASH", flash);
        settings.put("FOCUS_POINT", new FocusPointSetting(properties, sensorOrientation));
        settings.put("FPS_RANGE", new FpsRangeSetting(properties));
        settings.put("NOISE_REDUCTION", new NoiseReductionSetting(properties));
        // The camera id is parsed as a decimal integer. For example, "1" gives id 1 and then
        // profile lookup. "abc" stores -1, and "-2" stores -2. In both of those cases the labelled
        // block is left, so no profile, preview size or video size is set.
        String cameraName = (String) properties.id;
        ResolutionSetting resolution = new ResolutionSetting(properties);
        resolve:
        {
            int cameraId;
            try {
                cameraId = Integer.parseInt(cameraName, 10);
                resolution.cameraId = cameraId;
                if (cameraId < 0) {
                    break resolve;
                }
            } catch (NumberFormatException e) {
                resolution.cameraId = -1;
                break resolve;
            }
            int sdkInt = MediaUtil.SDK_INT;
            preview:
            {
                // On API 31 and up, the first video profile of the EncoderProfiles for this id and
                // preset supplies the preview size, and camcorderProfile is cleared.
                if (sdkInt >= 31) {
                    resolution.camcorderProfile = null;
                    EncoderProfiles.VideoProfile profile = (EncoderProfiles.VideoProfile) (resolution.encoderProfiles =
                            ResolutionSetting.getEncoderProfiles(cameraId, preset)).getVideoProfiles().get(0);
                    if (profile != null) {
                        resolution.previewSize = new Size(profile.getWidth(), profile.getHeight());
                        break preview;
                    }
                }
                // Reached below API 31 or when the first encoder video profile is null. Clearing
                // encoderProfiles means only one of the two profile fields is set afterwards.
                resolution.encoderProfiles = null;
                resolution.camcorderProfile = ResolutionSetting.getCamcorderProfile(cameraId, preset);
                CamcorderProfile camcorderProfile = resolution.camcorderProfile;
                resolution.previewSize = new Size(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            }
            // The video size is taken from at most the fourth preset level.
            if (ValueSets.getQualityLevel(preset) > 2) {
                // Once getQualityLevel(preset) is above 2, the video size is looked up with preset
                // 3 instead of the caller's preset. The preview size above still used the original
                // value.
                preset = 3;
            }
            EncoderProfiles.VideoProfile videoProfile;
            Size videoSize;
            // Uses the same two-tier lookup as the preview size: encoder profiles on API 31 and
            // up, otherwise CamcorderProfile. Here the profiles are only read for width and height
            // and are not stored on the setting.
            if (sdkInt >= 31 && (videoProfile = (EncoderProfiles.VideoProfile) ResolutionSetting
                    .getEncoderProfiles(cameraId, preset).getVideoProfiles().get(0)) != null) {
                videoSize = new Size(videoProfile.getWidth(), videoProfile.getHeight());
            } else {
                CamcorderProfile camcorderProfile = ResolutionSetting.getCamcorderProfile(cameraId, preset);
                videoSize = new Size(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            }
            resolution.videoSize = videoSize;
        }
        // Resolution and zoom are added even when the camera id was invalid, so
        // getResolutionSetting still finds an entry, just without sizes.
        settings.put("RESOLUTION", resolution);
        settings.put("ZOOM_LEVEL", new ZoomLevelSetting(properties));
        return features;
    }

    /**
     * Cross-fades from the drawable currently shown to the new one, or hands the new drawable
     * to the wrapped action when nothing is shown yet.
     */
    @Override
    public boolean apply2(Object current, AnimationTarget target) {
        Drawable drawable = (Drawable) current;
        ImageView view = target.view;
        Drawable previous = view.getDrawable();
        if (previous != null) {
            // The old drawable is layer 0 and the new one is layer 1. Cross-fade mode fades the
            // old layer out while the new one fades in over 300 ms, instead of drawing the new
            // layer on top of a still-opaque old one.
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{previous, drawable});
            transition.setCrossFadeEnabled(true);
            transition.startTransition(300);
            view.setImageDrawable(transition);
            return true;
        }
        ((ViewAction) delegate).apply2(drawable, target);
        return false;
    }

    /**
     * Indexes a value into the map under the key that the delegate Predicate computes for it.
     * Map.put replaces the mapping, so a later value whose key equals an earlier one's displaces
     * it.
     */
    @Override
    public void accept(Object map, Object value) {
        ((Map) map).put(((Predicate) delegate).apply(value), value);
    }

    /**
     * Acts as a fold step: the delegate Accumulator adds the element to the container, and the
     * same container is returned for the next step.
     */
    @Override
    public Object apply(Object container, Object element) {
        Element item = (Element) element;
        ((Accumulator) delegate).accept(container, item);
        return container;
    }

    /**
     * Adds a field to the request context.
     */
    public void addHeader(String name, String value) {
        // The name is trimmed and normalized and the value trimmed before validation, so
        // surrounding whitespace never reaches the map. The header map is created on first use.
        // Each name gets a value list of initial capacity 4. A repeated name appends to its list,
        // so values keep the order in which they were added.
        RequestContext context = (RequestContext) delegate;
        String headerName = HeaderNames.normalize(name.trim());
        String headerValue = value.trim();
        HeaderValidator.checkHeader(headerName, headerValue);
        HeaderMap headers = (HeaderMap) context.headers;
        if (headers == null) {
            headers = HeaderMap.create();
            context.headers = headers;
        }
        ValueList values = (ValueList) headers.get(headerName);
        if (values == null) {
            HeaderValidator.checkCapacity(4, "expectedSize");
            values = new ValueBucket(4);
            HeaderMap currentHeaders = (HeaderMap) context.headers;
            if (currentHeaders == null) {
                currentHeaders = HeaderMap.create();
                context.headers = currentHeaders;
            }
            currentHeaders.put(headerName, values);
        }
        values.add(headerValue);
    }

    /**
     * Splits each line at its first colon plus at most one whitespace character. The limit of 2
     * keeps later colons in the value. For example, "Range: npt=0:10" gives name "Range" and value
     * "npt=0:10". Lines with no colon are skipped, and addHeader trims any extra spaces.
     */
    public void addHeaders(List lines) {
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * The delegate must be a Context. The provider's display name becomes the file name under the
     * app's files directory, or under one subdirectory of it when directory is non-empty. mkdir
     * creates only that last level. Copy errors are only logged, and the path is returned either
     * way.
     */
    public String saveUriToDirectory(Uri uri, String directory) {
        Context context = (Context) delegate;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        int sizeIndex = cursor.getColumnIndex("_size");
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        // Keep only the last path segment so a provider cannot escape the target directory.
        if (displayName != null) {
            displayName = new File(displayName).getName();
        }
        File file;
        if (!directory.equals("")) {
            // The folder is created before the output stream is opened because FileOutputStream
            // does not create missing parent directories.
            File folder = new File(LogFormatter.join(context.getFilesDir().toString(), "/", directory));
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(context.getFilesDir().toString() + "/" + directory + "/" + displayName);
        } else {
            file = new File(LogFormatter.join(context.getFilesDir().toString(), "/", displayName));
        }
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             FileOutputStream output = new FileOutputStream(file)) {
            // Copies in 1 KiB chunks. Only the number of bytes actually read is written, so a
            // short final read does not write stale buffer contents.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Log.e("Exception", message);
        }
        return file.getPath();
    }

    @Override
    public void parse(byte[] data, int offset, int length, ParseOptions options, OutputConsumer output) {
        ByteReader reader = (ByteReader) delegate;
        reader.setData(offset + length, data);
        reader.setPosition(offset);
        ArrayList cues = new ArrayList<>();
        while (reader.bytesLeft() > 0) {
            AppUtils.checkTrueWithMessage(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = reader.readInt();
            // The size field has already been read, so only the remaining size minus 4 bytes must
            // still be available. A size below 8 could never hold its own header and is rejected.
            AppUtils.checkTrueWithMessage(boxSize >= 8 && boxSize - 4 <= reader.bytesLeft(),
                    "Invalid Mp4Webvtt Top Level box size found.");
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // Removes the 8 header bytes so boxSize counts only the child boxes. For example,
                // a 40-byte cue box leaves 32. A 20-byte text child inside it then has a 12-byte
                // payload and leaves 12 for further children.
                boxSize -= 8;
                CharSequence text = null;
                CueCreator cueCreator = null;
                while (boxSize > 0) {
                    AppUtils.checkTrueWithMessage(boxSize >= 8, "Incomplete vtt cue box header found.");
                    int childSize = reader.readInt();
                    int childType = reader.readInt();
                    boxSize -= 8;
                    int payloadLength = childSize - 8;
                    AppUtils.checkTrueWithMessage(childSize >= 8 && payloadLength <= boxSize
                            && payloadLength <= reader.bytesLeft(), "Invalid vtt cue box size found.");
                    // The payload is decoded as UTF-8 from the reader's current position before
                    // skipping past it, so every child, recognized or not, is fully consumed.
                    String payload = new String(reader.data, reader.position, payloadLength, StandardCharsets.UTF_8);
                    reader.skipBytes(payloadLength);
                    boxSize -= payloadLength;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        // Style settings become a CueCreator that later receives the text. If a
                        // box repeats a child type, the last settings child and the last text
                        // child win.
                        CueBuilder settings = new CueBuilder();
                        CueParser.parseStyleBlock(payload, settings);
                        cueCreator = settings.build();
                        continue;
                    }
                    // 'payl' text box
                    if (childType == 1885436268) {
                        text = CueParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a text child still produces a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                Cue cue;
                // With settings, the text is set on their builder. Without settings, a default
                // CueBuilder is used, so every cue box yields exactly one cue.
                if (cueCreator != null) {
                    cueCreator.text = text;
                    cue = cueCreator.build();
                } else {
                    CueBuilder builder = new CueBuilder();
                    builder.text = text;
                    cue = builder.build().build();
                }
                cues.add(cue);
                continue;
            }
            // Skip the rest of any other box.
            boxSize -= 8;
            // The size field and type field are already read, so the size minus 8 bytes remain to
            // be skipped for any box that is not a cue box.
            reader.skipBytes(boxSize);
        }
        // Start and duration are left unset.
        output.accept(new SubtitleEvent(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        // The delegate must be Resources. The resulting loader relies on the registry's
        // Uri-to-AssetFileDescriptor loader, which is looked up on each build.
        return new ResourceLoader((Resources) delegate, registry.getLoader(Uri.class, AssetFileDescriptor.class));
    }

    public Context getContext() {
        // The delegate is only tested for null. The returned Context is the stream field of the
        // FileLogger singleton, not anything held by this instance's bridge.
        if ((Bridge) delegate != null) {
            return (Context) FileLogger.getInstance().stream;
        }
        return null;
    }

    /**
     * Unlike saveUriToDirectory, this queries all columns and writes into the cache directory
     * under the provider's display name, overwriting any earlier file of that name.
     */
    public String copyUriToCache(Uri uri) {
        Context context = (Context) delegate;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        int sizeIndex = cursor.getColumnIndex("_size");
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        // Keep only the last path segment so a provider cannot escape the cache directory.
        if (displayName != null) {
            displayName = new File(displayName).getName();
        }
        File file = new File(context.getCacheDir(), displayName);
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             FileOutputStream output = new FileOutputStream(file)) {
            // available() may report 0, so the buffer never drops below 1 KiB.
            byte[] buffer = new byte[Math.max(Math.min(input.available(), 1048576), 1024)];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            String message = e.getMessage();
            Log.e("Exception", message);
        }
        return file.getPath();
    }

    /**
     * Creates an instance for the type this factory constructs.
     */
    @Override
    public Object createInstance() {
        // Calls the delegate's no-argument constructor; a null argument array is treated like an
        // empty one. Each reflective failure ends in a RuntimeException. For a constructor that
        // itself threw, the wrapped exception is that throwable rather than the reflection
        // wrapper, and it is logged first.
        Constructor constructor = (Constructor) delegate;
        try {
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            Exceptions.throwRuntimeWithCause("Failed to invoke constructor '", ReflectionUtils.describe(constructor), "' with no args", e);
            return null;
        } catch (InvocationTargetException e) {
            Logger2.error("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e.getCause());
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            Logger2.error("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            throw new RuntimeException(e);
        }
    }

    public ExposureOffsetSetting getExposureOffsetSetting() {
        // Valid only on an instance whose map came from createCameraFeatures. A missing key throws
        // NullPointerException here, before the cast.
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("EXPOSURE_OFFSET");
        Objects.requireNonNull(setting);
        return (ExposureOffsetSetting) setting;
    }

    @Override
    public int getType() {
        return 2;
    }

    public ExposurePointSetting getExposurePointSetting() {
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("EXPOSURE_POINT");
        Objects.requireNonNull(setting);
        return (ExposurePointSetting) setting;
    }

    public FocusPointSetting getFocusPointSetting() {
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("FOCUS_POINT");
        Objects.requireNonNull(setting);
        return (FocusPointSetting) setting;
    }

    /**
     * Handles the stylus handwriting calls of the Scribe channel.
     */
    @Override
    public void onMethodCall(MethodCall call, ResultCallback result) {
        // Does nothing when the helper's payload is null; in that case the result is never
        // answered. The payload's value holds the InputMethodManager and its extra holds the View
        // that handwriting starts on.
        DeviceHelper helper = (DeviceHelper) delegate;
        if ((ObjectHolder) helper.payload != null) {
            String method = call.method;
            boolean available = true;
            switch (method) {
                case "Scribe.isFeatureAvailable":
                    try {
                        ObjectHolder holder = (ObjectHolder) helper.payload;
                        // Below API 34 the feature is reported as unavailable rather than as an
                        // error. This differs from the other two calls, which answer with an error
                        // on older releases.
                        if (Build.VERSION.SDK_INT >= 34) {
                            if (!((InputMethodManager) holder.value).isStylusHandwritingAvailable()) {
                                available = false;
                            }
                        } else {
                            available = false;
                        }
                        Boolean isAvailable = available;
                        ((MethodResult) result).success(isAvailable);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        ((MethodResult) result).error("error", message, null);
                        break;
                    }
                case "Scribe.startStylusHandwriting":
                    if (Build.VERSION.SDK_INT < 33) {
                        ((MethodResult) result).error("error", "Requires API level 33 or higher.", null);
                        break;
                    }
                    try {
                        ObjectHolder holder = (ObjectHolder) helper.payload;
                        ((InputMethodManager) holder.value).startStylusHandwriting((View) holder.extra);
                        ((MethodResult) result).success(null);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        ((MethodResult) result).error("error", message, null);
                        break;
                    }
                case "Scribe.isStylusHandwritingAvailable":
                    if (Build.VERSION.SDK_INT < 34) {
                        ((MethodResult) result).error("error", "Requires API level 34 or higher.", null);
                        break;
                    }
                    try {
                        Boolean isAvailable = ((InputMethodManager) ((ObjectHolder) helper.payload).value).isStylusHandwritingAvailable();
                        ((MethodResult) result).success(isAvailable);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        ((MethodResult) result).error("error", message, null);
                        break;
                    }
                default:
                    ((MethodResult) result).notImplemented();
                    return;
            }
        }
    }

    /**
     * Reports a failed token request to the callback and releases the auth listener.
     *
     * @param json json String with the error information
     */
    @Override
    public void onTokenFailed(String json) {
        // The delegate carries the callback, the auth helper and the config. The parsed error code
        // and message are sent with a null token. Parse or send failures are only printed. The
        // listener is cleared in every case, and the login page is closed when autoQuitPage is
        // true.
        ViewAvenue plugin = (ViewAvenue) delegate;
        Log.e("a", "获取token失败：" + json);
        try {
            TokenRet ret = TokenRet.fromJson(json);
            Callback callback = plugin.callback;
            Bundle2 resultMap = AppUtils.buildResultMap(ret.getCode(), ret.getMsg(), null);
            ((EventSink) callback).success(resultMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PhoneNumberAuthHelper) plugin.helper).setAuthListener(null);
        if (plugin.config.getBoolean("autoQuitPage")) {
            ((PhoneNumberAuthHelper) plugin.helper).quitLoginPage();
        }
    }

    /**
     * Reports a token result to the callback; once the token has been obtained the auth
     * listener is released.
     *
     * @param json json String containing the token
     */
    @Override
    public void onTokenSuccess(String json) {
        ViewAvenue plugin = (ViewAvenue) delegate;
        // Parsed outside the try, so a parse exception here reaches the caller instead of being
        // printed.
        TokenRet ret = TokenRet.fromJson(json);
        try {
            if ("600001".equals(ret.getCode())) {
                Log.i("a", "唤起授权页成功：" + json);
            }
            Callback callback = plugin.callback;
            // Every result, including intermediate codes such as 600001, is forwarded with its
            // token. Only code 600000 clears the listener and may close the login page, so the
            // helper keeps reporting until that code arrives.
            Bundle2 resultMap = AppUtils.buildResultMap(ret.getCode(), ret.getMsg(), ret.getToken());
            ((EventSink) callback).success(resultMap);
            if ("600000".equals(ret.getCode())) {
                Log.i("a", "获取token成功");
                ((PhoneNumberAuthHelper) plugin.helper).setAuthListener(null);
                if (plugin.config.getBoolean("autoQuitPage")) {
                    ((PhoneNumberAuthHelper) plugin.helper).quitLoginPage();
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onResult(ObjectHolder holder) {
        if (holder != null) {
            ResultData data = (ResultData) holder.extra;
            if (data != null && !TextUtils.isEmpty(data.json)) {
                String json = data.json;
                SdkAdapter adapter = SdkAdapter.parseConfig(json);
                if (adapter != null) {
                    ((SdkHolder) delegate).adapter = adapter;
                }
                RequestContext.getInstance().put("key_sdk_config", json);
            }
        }
    }

    /**
     * Resolves a file system path for the given Uri. Content without a known path is copied into
     * app storage and the path of the copy is returned.
     *
     * @param uri The Uri to resolve.
     */
    public String getPathFromUri(Uri uri) {
        // Authorities are tested in a fixed order, and the first match returns. External-storage
        // documents map to a filesystem path, the download and media providers are queried,
        // several known providers are copied into app storage, and the "file" scheme returns its
        // own path. Anything else yields null.
        Context context = (Context) delegate;
        boolean externalStorage = "com.android.externalstorage.documents".equals(uri.getAuthority());
        Cursor cursor = null;
        Uri contentUri = null;
        if (externalStorage) {
            String documentId = DocumentsContract.getDocumentId(uri);
            // The document id is split at ":". For example, "primary:DCIM/a.jpg" gives storage
            // type "primary" and relative part "DCIM/a.jpg".
            String[] parts = (String[]) ((Collection) StringUtils2.split(documentId, new String[]{":"})).toArray(new String[0]);
            String storageType = parts[0];
            String relativePath = Strings.join("/", parts[1]);
            String path;
            // For primary storage, the path is built from the external storage directory.
            // Otherwise, or when that result is empty, the SECONDARY_STORAGE environment variable
            // is tried, then EXTERNAL_STORAGE.
            if (!"primary".equalsIgnoreCase(storageType)
                    || !ProtocolNames.isNotEmpty(path = Strings.concat(Environment.getExternalStorageDirectory().toString(), relativePath))) {
                path = Strings.concat(System.getenv("SECONDARY_STORAGE"), relativePath);
                if (!ProtocolNames.isNotEmpty(path)) {
                    path = Strings.concat(System.getenv("EXTERNAL_STORAGE"), relativePath);
                    new File(path).exists();
                }
            }
            if (path != "") {
                return path;
            }
        } else {
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // First choice: the display name placed under the public Download folder. The
                    // path is built from it without checking that such a file exists.
                    cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String fileName = cursor.getString(0);
                        String path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        if (!TextUtils.isEmpty(path)) {
                            return path;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                String documentId = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(documentId)) {
                    // Ids carrying a "raw:" prefix already hold a path. For example,
                    // "raw:/storage/emulated/0/Download/a.pdf" returns
                    // "/storage/emulated/0/Download/a.pdf".
                    if (StringMatcher.startsWith(documentId, "raw:", false)) {
                        Pattern pattern = Pattern.compile("raw:");
                        return pattern.matcher(documentId).replaceFirst("");
                    }
                    String downloadsPrefix = (new String[]{"content://downloads/public_downloads",
                            "content://downloads/my_downloads"})[0];
                    try {
                        Uri downloadsUri = Uri.parse(downloadsPrefix);
                        // Numeric ids are appended to the first downloads content Uri, and its
                        // "_data" column is read. A non-numeric id throws NumberFormatException
                        // and falls to the Uri path with any leading "/document/raw:" or "raw:"
                        // removed.
                        Long id = Long.valueOf(documentId);
                        Uri downloadUri = ContentUris.withAppendedId(downloadsUri, id.longValue());
                        return getDataColumn(context, downloadUri, null, null);
                    } catch (NumberFormatException e) {
                        String path = uri.getPath();
                        Pattern documentPattern = Pattern.compile("^/document/raw:");
                        String withoutDocument = documentPattern.matcher(path).replaceFirst("");
                        Pattern rawPattern = Pattern.compile("^raw:");
                        return rawPattern.matcher(withoutDocument).replaceFirst("");
                    }
                }
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A media document id such as "image:42" selects the images table and queries it
                // with _id 42. An unrecognized media type leaves contentUri null.
                String[] parts = (String[]) ((Collection) StringUtils2.split(documentId, new String[]{":"})).toArray(new String[0]);
                String mediaType = parts[0];
                if ("image".equals(mediaType)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(mediaType)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
            if ("com.google.android.apps.docs.storage".equals(uri.getAuthority())
                    || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
                // Content from these two document-storage authorities is copied into the cache
                // directory, and the copy's path is returned.
                return copyUriToCache(uri);
            }
            if ("com.whatsapp.provider.media".equals(uri.getAuthority())) {
                // Content from this media provider is copied into a subdirectory of the files
                // directory named after it.
                return saveUriToDirectory(uri, "whatsapp");
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    // For this photos authority, the last path segment is returned as-is.
                    return uri.getLastPathSegment();
                }
                if (!"com.google.android.apps.docs.storage".equals(uri.getAuthority())
                        && !"com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
                    // On API 29 and up, other content Uris are copied into a "userfiles"
                    // subdirectory. Older releases read the provider's "_data" column directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        return saveUriToDirectory(uri, "userfiles");
                    }
                    return getDataColumn(context, uri, null, null);
                }
                return copyUriToCache(uri);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public ResolutionSetting getResolutionSetting() {
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("RESOLUTION");
        Objects.requireNonNull(setting);
        return (ResolutionSetting) setting;
    }

    public SensorOrientationSetting getSensorOrientationSetting() {
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("SENSOR_ORIENTATION");
        Objects.requireNonNull(setting);
        return (SensorOrientationSetting) setting;
    }

    public String getLocalizedString(String key, String languageTag) {
        // The delegate must be a ContextHolder. A language tag produces a copy of the current
        // configuration with that locale and a context built from it, so lookups use that language
        // without changing the app's own configuration.
        Context baseContext = ((ContextHolder) delegate).context;
        Context localizedContext;
        if (languageTag != null) {
            Locale locale = ContextHolder.localeOf(languageTag);
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocale(locale);
            localizedContext = baseContext.createConfigurationContext(configuration);
        } else {
            localizedContext = baseContext;
        }
        String packageName = baseContext.getPackageName();
        // Looks up the string resource by name in the base package. An identifier of 0 means no
        // such resource, and null is returned.
        int identifier = localizedContext.getResources().getIdentifier(key, "string", packageName);
        if (identifier != 0) {
            return localizedContext.getResources().getString(identifier);
        }
        return null;
    }

    public ZoomLevelSetting getZoomLevelSetting() {
        SettingBase setting = (SettingBase) ((HashMap) delegate).get("ZOOM_LEVEL");
        Objects.requireNonNull(setting);
        return (ZoomLevelSetting) setting;
    }

    /**
     * Holds the lock on this handler and then on the bridge while calling getModule with a
     * one-element array containing null. With no bridge it returns null.
     */
    public synchronized Object invokeMethod(String name) {
        Bridge bridge = (Bridge) delegate;
        if (bridge != null) {
            Object result;
            synchronized (bridge) {
                result = bridge.getModule(name, new Object[]{null});
            }
            return result;
        }
        return null;
    }

    public void removeCacheEntry(String key) {
        Bridge bridge = (Bridge) delegate;
        if (bridge != null) {
            FileLogger logger = FileLogger.getInstance();
            // The cache key is built from the bridge's primary prefix and the given key, so
            // entries are scoped by that prefix. The removal is skipped when the logger has no
            // memory cache.
            String cacheKey = TextUtil.concat(new StringBuilder(), (String) bridge.primary, key);
            LruCache cache = (LruMemoryCache) logger.rollover;
            if (cache != null) {
                cache.remove(cacheKey);
            }
        }
    }

    /**
     * Forwards the progress to the listener, if one is set.
     */
    @Override
    public void onProgress(int progress, int maxProgress, String message) {
        // The delegate must be a ProgressHolder. Its listener is read on each call, so a listener
        // set or cleared later takes effect on the next update.
        ProgressListener listener = ((ProgressHolder) delegate).listener;
        if (listener != null) {
            listener.onProgress(progress, maxProgress, message);
        }
    }

    /**
     * Builds a Bridge with an empty secondary list. Its primary prefix is "" unless timestamped,
     * in which case it holds the current time in milliseconds as a decimal string, giving each
     * such instance its own cache-key prefix.
     */
    public PluginHandler(boolean timestamped) {
        Bridge bridge = new Bridge();
        bridge.primary = "";
        bridge.secondary = new LinkedList<>();
        if (timestamped) {
            bridge.primary = String.valueOf(System.currentTimeMillis());
        }
        delegate = bridge;
    }

    /**
     * The caller chooses the delegate, which must match the casts of the methods it will call.
     * Examples are a Context for the Uri helpers, a Constructor for createInstance and a
     * DeviceHelper for onMethodCall.
     */
    public PluginHandler(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds a request context through type code 15 and adds User-Agent, then CSeq as the decimal
     * sequence, for example "3", then Session only when it is non-null.
     */
    public PluginHandler(String userAgent, String session, int sequence) {
        this(15);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(sequence));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    /**
     * Leaves the delegate null. getContext then returns null and invokeMethod returns null, while
     * methods that dereference the delegate fail.
     */
    public PluginHandler() {
    }
}
