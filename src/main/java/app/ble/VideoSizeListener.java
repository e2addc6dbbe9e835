/*
 * Recomputes the TextureView transform whenever the video size changes, reading the size from
 * players[0] rather than from the callback arguments.
 */
package app.ble;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.TextureView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayer[] players;
    public final TextureView textureView;
    public final AuthSession owner;

    public VideoSizeListener(AuthSession owner, MediaPlayer[] players, TextureView textureView) {
        this.players = players;
        this.textureView = textureView;
        this.owner = owner;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        int videoHeight = this.players[0].getVideoHeight();
        int videoWidth = this.players[0].getVideoWidth();
        // A zero dimension returns early, which also keeps the divisions below from producing
        // infinite scales.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        this.owner.getClass();
        TextureView textureView = this.textureView;
        float viewWidth = (float) textureView.getWidth();
        float scaledWidth = (float) videoWidth;
        float viewHeight = (float) textureView.getHeight();
        float scaledHeight = (float) videoHeight;
        Matrix matrix = new Matrix();
        // Scale so the video fills the view (center-crop).
        float max = Math.max(viewWidth / scaledWidth, viewHeight / scaledHeight);
        // Undoes the view-sized stretch, centres the video at native size, then scales it by max
        // about the view centre. For example, a 1920x1080 video in a 1080x1920 view gives preScale
        // 1.778 by 0.5625, translate -420, 420, and postScale 1.778.
        matrix.preTranslate((float) ((textureView.getWidth() - videoWidth) / 2), (float) ((textureView.getHeight() - videoHeight) / 2));
        matrix.preScale(scaledWidth / ((float) textureView.getWidth()), scaledHeight / ((float) textureView.getHeight()));
        matrix.postScale(max, max, (float) (textureView.getWidth() / 2), (float) (textureView.getHeight() / 2));
        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }
}
