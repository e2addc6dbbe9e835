package app.ble;

import android.media.MediaPlayer;
import android.widget.ImageView;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final ImageView imageView;

    public PlayerInfoListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Code 702 is consumed, so it returns true. Only code 3 hides the cover image.
        if (what == 702) {
            return true;
        }
        if (what != 3) {
            return false;
        }
        // Returns false so other handling of code 3 still takes place.
        this.imageView.setVisibility(8);
        return false;
    }
}
