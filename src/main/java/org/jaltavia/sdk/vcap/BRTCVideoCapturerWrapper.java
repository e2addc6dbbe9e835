/*
 * Wraps a video capturer around a native-backed VideoSource. The constructor has the subclass set
 * the unique id, starts a SurfaceTextureHelper on a thread named CaptureThread with the shared EGL
 * context, creates the native source and installs a DefaultVideoProcessor on it. Subclasses
 * implement startCapture and stopCapture and report through proxyCaptureObserver, which records
 * whether capture is running and forwards each event to the source's own observer. The
 * AtomicReference to the source is the shared state: destroy disposes the source and clears the
 * reference, after which forwarding and enableSmallerSideAlignment do nothing.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import com.baijiayun.CapturerObserver;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;

/**
 * 视频采集器的封装
 */
public abstract class BRTCVideoCapturerWrapper {

    private static final String TAG = "VideoCapturerWrapper";

    /**
     * 视频采集使用的 Android 上下文
     */
    protected Context context;

    /**
     * 采集器唯一 id
     */
    protected String capturerUniqueId = "CapturerUniqueId";

    /**
     * 视频采集辅助工具
     */
    protected SurfaceTextureHelper surfaceTextureHelper;

    /**
     * 默认的视频数据处理模块
     */
    protected DefaultVideoProcessor defaultVideoProcessor;

    /**
     * 视频源
     * 提供给采集器进行视频帧的上报
     */
    protected AtomicReference<VideoSource> videoSource;

    /**
     * 对视频采集器的拦截
     */
    protected final CapturerObserver proxyCaptureObserver = new CapturerObserver() {
        // The flag is stored before any null check, so isCaptureStarted follows the capturer's
        // report even when no source is left to forward to, for example after destroy.
        @Override
        public void onCapturerStarted(boolean success) {
            isCaptureStarted = success;
            // proxyCaptureObserver is built during instance initialization, before the constructor
            // body assigns videoSource, so the field itself can still be null here.
            if (videoSource == null) {
                return;
            }
            if (videoSource.get() != null) {
                videoSource.get().getCapturerObserver().onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            isCaptureStarted = false;
            if (videoSource == null) {
                return;
            }
            if (videoSource.get() != null) {
                // 上报采集器停止采集
                videoSource.get().getCapturerObserver().onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (videoSource == null) {
                return;
            }
            if (videoSource.get() != null) {
                videoSource.get().getCapturerObserver().onFrameCaptured(frame);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean callBeforeMirror) {
            if (videoSource == null) {
                return;
            }
            if (videoSource.get() != null) {
                videoSource.get().getCapturerObserver().onFrameCaptured(frame, callBeforeMirror);
            }
        }
    };
    /**
     * 采集器是否已经开始采集
     */
    protected boolean isCaptureStarted;

    /**
     * isExternalCapture is used only to create the native video source.
     */
    public BRTCVideoCapturerWrapper(Context context, boolean isExternalCapture) {
        this.context = context;

        // createUniqueId is abstract and runs from this constructor, so an override runs before
        // the subclass's own field initializers and constructor body; capturerUniqueId keeps its
        // default until the override sets it, and the log line below shows whichever value it
        // left.
        createUniqueId();

        // 创建视频采集线程
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", BRTCCoreService.getEglBaseContext());

        long nativeVideoSource = BRTCCoreService.createVideoSource(isExternalCapture);
        videoSource = new AtomicReference<>(new VideoSource(nativeVideoSource));

        defaultVideoProcessor = new DefaultVideoProcessor();
        // The processor is attached during construction, so it is already in place before any
        // subclass startCapture call can run.
        videoSource.get().setVideoProcessor(defaultVideoProcessor);

        LogUtil.i(TAG, "New VideoCapturerWrapper created: " + capturerUniqueId);
    }

    /**
     * 创建采集器唯一 id
     */
    public abstract void createUniqueId();

    /**
     * 销毁
     */
    public void destroy() {
        // Safe to call twice: the reference is cleared after dispose, so a second call finds null
        // and does not dispose again.
        if (videoSource == null) {
            return;
        }
        if (videoSource.get() != null) {
            videoSource.get().dispose();
            videoSource.set(null);
        }
    }

    /**
     * Has no effect once destroy has run; otherwise the request is logged and reported through
     * BRTCUtils before being passed to the source.
     */
    public void enableSmallerSideAlignment(boolean enable) {
        if (videoSource == null) {
            return;
        }
        if (videoSource.get() != null) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_CODEC, "enableSmallerSideAlignment, enable: " + enable);
            videoSource.get().enableSmallerSideAlignment(enable);
        }
    }

    /**
     * Identity equality: two wrappers are equal only if they are the same instance, which matches
     * hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getCapturerUniqueId() {
        return capturerUniqueId;
    }

    /**
     * Unlike the other members, this reads the source without a null check, so it must be called
     * before destroy().
     */
    public long getNativeVideoSourcePointer() {
        return videoSource.get().getNativeVideoSourcePointer();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 初始化视频采集器
     * @param config            视频采集的配置
     */
    public void init(BRTCVideoCapturerConfig config) {
    }

    /**
     * 采集器是否已经开始采集
     */
    public boolean isCaptureStarted() {
        // Holds the last onCapturerStarted(success) or onCapturerStopped received through
        // proxyCaptureObserver; it is false before any report.
        return isCaptureStarted;
    }

    /**
     * 开始视频采集
     * @param requestedWidth        采集的宽
     * @param requestedHeight       采集的高
     * @param requestedFramerate    采集的帧率
     */
    public abstract void startCapture(int requestedWidth, int requestedHeight, int requestedFramerate);

    /**
     * 停止视频采集
     */
    public abstract void stopCapture();
}
