// Stand-in for the SVGA animation player's cache (com.github.yyued:SVGAPlayer-Android), served by
// no registry that the build uses: it makes the cache folder and keeps the cache type.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {

    public enum Type {
        DEFAULT, FILE
    }

    private static Type type = Type.DEFAULT;
    private static File cacheDir;

    private SVGACache() {
    }

    public static void onCreate(Context context, Type type) {
        cacheDir = new File(context.getCacheDir(), "svga");
        cacheDir.mkdirs();
        SVGACache.type = type;
    }
}
