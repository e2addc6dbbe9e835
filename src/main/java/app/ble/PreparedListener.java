/*
 * When preparation finishes, attaches a PlayerInfoListener for the same image view and starts
 * playback. It acts on players[0], not on the callback's argument.
 */
package app.ble;

import android.media.MediaPlayer;
import android.widget.ImageView;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer[] players;
    public final ImageView imageView;

    public PreparedListener(MediaPlayer[] players, ImageView imageView) {
        this.players = players;
        this.imageView = imageView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.players[0].setOnInfoListener(new PlayerInfoListener(this.imageView));
        this.players[0].start();
    }
}
