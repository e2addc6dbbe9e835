// Stand-in for the SVGA animation player (com.github.yyued:SVGAPlayer-Android), served by no
// registry that the build uses: an ImageView that shows its image and plays no animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
