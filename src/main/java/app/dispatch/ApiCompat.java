/*
 * Static helpers that each wrap a single platform call. They set options on an
 * ImageReader.Builder, build PackageManager query flag objects, read a typed parcelable list from
 * a Bundle, and register or cast back-invocation callbacks. None of them keeps state, so each
 * result depends only on its arguments.
 */
package app.dispatch;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

/** Static bridges to newer platform APIs. */
public abstract class ApiCompat {
    /**
     * Gives the builder ImageFormat.PRIVATE, so the image layout is left to the platform and the
     * app cannot read the pixels directly.
     */
    public static void setPrivateFormat(final ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    /**
     * Sets GPU-sampled usage, so the produced buffers can be read as textures.
     */
    public static void setGpuUsage(final ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    /**
     * Lets the reader hold at most seven images at once before older ones must be closed.
     */
    public static void setMaxImages(final ImageReader.Builder builder) {
        builder.setMaxImages(7);
    }

    public static PackageManager.ApplicationInfoFlags defaultApplicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    /**
     * Combines two flags with bitwise OR, so the query includes disabled components and also
     * returns their meta-data.
     */
    public static PackageManager.ComponentInfoFlags defaultComponentFlags() {
        return PackageManager.ComponentInfoFlags.of(
                PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags defaultPackageFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * A flags value of zero asks for no extra matching or data options.
     */
    public static PackageManager.ResolveInfoFlags emptyResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    /**
     * Uses the typed overload of getParcelableArrayList, which returns null when the key is
     * missing.
     */
    public static ArrayList getSelectedItems(final Bundle bundle) {
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher,
                                           final androidx.appcompat.app.x_2 callback) {
        // Priority 1000000 is above the default priority 0, so the dispatcher invokes this
        // callback before any registered at the default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback asBackCallback(final Object callback) {
        // Throws ClassCastException if the object does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }
}
