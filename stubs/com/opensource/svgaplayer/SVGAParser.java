// Stand-in for the SVGA animation player's parser (com.github.yyued:SVGAPlayer-Android), served by
// no registry that the build uses: it only keeps the application context and opens the cache.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    private static final SVGAParser SHARE_PARSER = new SVGAParser();

    private Context context;

    public static SVGAParser shareParser() {
        return SHARE_PARSER;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        SVGACache.onCreate(this.context, SVGACache.Type.DEFAULT);
    }
}
