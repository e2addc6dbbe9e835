// Stand-in for the SVGA animation player's sound manager (com.github.yyued:SVGAPlayer-Android),
// served by no registry that the build uses: it makes the sound pool that animations' sounds would
// play in; no animation plays here.
package com.opensource.svgaplayer;

import android.media.AudioAttributes;
import android.media.SoundPool;

public final class SVGASoundManager {

    private static SoundPool soundPool;

    private SVGASoundManager() {
    }

    /**
     * Makes the pool once; later calls keep the first pool.
     */
    public static void init(int maxStreams) {
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setMaxStreams(maxStreams)
                .build();
    }
}
