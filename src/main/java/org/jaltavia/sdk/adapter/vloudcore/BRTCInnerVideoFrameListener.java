/*
 * Hooks into the camera capture pipeline so an external listener can inspect and replace each
 * captured frame, and relays capturer start and stop as GL context creation and destruction.
 * onProcessVideoFrame converts the core frame to a BRTCVideoFrame in the configured pixel format,
 * gives the listener the source frame and a copy to fill, converts the copy back and returns it,
 * and falls back to the input frame when that fails. Private helpers append NV21 bytes to a single
 * file in the app's external files directory.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.ContextUtils;
import com.baijiayun.VideoFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.util.Log;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.video.ICaptureFrameListener;
import org.jaltavia.webrtc.sdk.video.VideoFrameSaver;

public class BRTCInnerVideoFrameListener implements ICaptureFrameListener {
    private BRTCListener.BRTCVideoFrameListener externalFrameListener;
    private VideoFrameSaver videoFrameSaver;

    private int pixelForamt = BRTCVideoFrame.BRTC_VIDEO_PIXEL_FORMAT_NV21;
    private int bufferType = BRTCVideoFrame.BRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER;
    private int textureType = 1;
    private File saveFile;
    private FileOutputStream fileOutputStream;
    private int saveFrameCount;
    private boolean isSaveFinished;

    @Override
    public void onCapturerStarted(boolean started) {
        if (externalFrameListener != null) {
            externalFrameListener.onGLContextCreated();
        }
    }

    @Override
    public void onCapturerStopped() {
        if (externalFrameListener != null) {
            externalFrameListener.onGLContextDestroy();
        }
    }

    @Override
    public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
        BRTCListener.BRTCVideoFrameListener listener = externalFrameListener;
        if (listener != null) {
            // Uses the pixel format last passed to setPixelForamt, which is NV21 by default.
            BRTCVideoFrame brtcVideoFrame = VideoFrameConverter.convertToBRTCVideoFrame(videoFrame, pixelForamt);
            if (brtcVideoFrame != null) {
                BRTCVideoFrame processedFrame = new BRTCVideoFrame(brtcVideoFrame);
                listener.onProcessVideoFrame(brtcVideoFrame, processedFrame);
                VideoFrame convertToVideoFrame = VideoFrameConverter.convertBRTCToVideoFrame(processedFrame);

                // The source frame's I420 buffer is released only after the listener and the
                // conversion back have both run.
                if (brtcVideoFrame.i420Buffer != null) {
                    brtcVideoFrame.i420Buffer.release();
                }
                if (convertToVideoFrame != null) {
                    return convertToVideoFrame;
                }
            }
        }
        // Without a listener, or when either conversion returns null, the capture pipeline gets
        // the original frame unchanged.
        return videoFrame;
    }

    public void setExternalVideoFrameListener(BRTCListener.BRTCVideoFrameListener videoFrameListener) {
        externalFrameListener = videoFrameListener;
    }

    public void setPixelForamt(int pixelFormat, int bufferType) {
        this.pixelForamt = pixelFormat;
        this.bufferType = bufferType;
    }

    private void closeFile() {
        // The stream is set to null only when close succeeds, so a failed close leaves it in
        // place.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
                fileOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeNV21ToFile(byte[] image, int width, int height) throws IOException {
        // The file name is fixed on the first call from that call's width, height and current
        // time. Later writes go to the same file through one open stream, so frames accumulate.
        // After closeFile, the next write reopens and truncates that file.
        if (saveFile == null) {
            String externalFilePath = ContextUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() ;
            StringBuilder fileNmae = new StringBuilder();
            fileNmae.append("brtc_").append(width).append("x").append(height).append("_").append(System.currentTimeMillis()).append(".nv21");
            saveFile = new File(externalFilePath, fileNmae.toString());
        }
        if (fileOutputStream == null ) {
            fileOutputStream = new FileOutputStream(saveFile);
        }
        // A failed write is logged and swallowed, while a failure to open the stream is thrown to
        // the caller.
        try {
            fileOutputStream.write(image);
        } catch (IOException e) {
            Log.e("BRTCInnerVideoFrameListener", String.valueOf(e.getMessage()));
        }
    }
}
