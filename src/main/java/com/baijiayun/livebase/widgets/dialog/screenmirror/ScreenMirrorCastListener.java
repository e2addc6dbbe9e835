/*
 * Receives cast-state callbacks for a ScreenMirrorDialog and turns them into device-row,
 * disconnect-button and toast updates. Start, loading, stop and error callbacks post their work
 * through the dialog's disconnectTv so it runs on the UI thread. Pause and completion are only
 * logged, and the remaining callbacks do nothing. showStart and showStop write the dialog's
 * lelinkServiceInfo, which the dialog reads later to restore the started device row, and they
 * report the cast state to the dialog's listener.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baijiayun.bjyutils.toast.ToastCompat;
import com.hpplay.sdk.source.bean.CastBean;

import app.zenleren.callback.DownloadErrorHandler;

class ScreenMirrorCastListener implements DownloadErrorHandler {
    /**
     * This is the dialog whose binding, adapter and device fields the handlers below read and
     * write.
     */
    final ScreenMirrorDialog dialog;

    public ScreenMirrorCastListener(ScreenMirrorDialog screenMirrorDialog) {
        dialog = screenMirrorDialog;
    }

    /**
     * The static apply methods give other classes in the package a way into the private show
     * handlers, and they add no logic of their own.
     */
    public static void applyLoading(ScreenMirrorCastListener castListener, CastBean bean) {
        castListener.showLoading(bean);
    }

    public static void applyStop(ScreenMirrorCastListener castListener, CastBean bean) {
        castListener.showStop(bean);
    }

    public static void applyStart(ScreenMirrorCastListener castListener, CastBean bean) {
        castListener.showStart(bean);
    }

    @Override
    public void onInfo(CastBean bean, int what, int extra) {
    }

    @Override
    public void onStart(CastBean bean) {
        // Posting through a view moves the update onto the UI thread, whatever thread delivers
        // this callback.
        dialog.binding.disconnectTv.post(new ScreenMirrorCastRunnable(1, this, bean));
        Log.d(ScreenMirrorDialog.TAG, "onStart: " + bean.c.a.a);
    }

    @Override
    public void onLoading(CastBean bean) {
        dialog.binding.disconnectTv.post(new ScreenMirrorCastRunnable(2, this, bean));
        Log.d(ScreenMirrorDialog.TAG, "onLoading: " + bean.c.a.a);
    }


    @Override
    public void onStop(CastBean bean) {
        dialog.binding.disconnectTv.post(new ScreenMirrorCastRunnable(0, this, bean));
        Log.d(ScreenMirrorDialog.TAG, "onStop: " + bean.c.a.a);
    }

    @Override
    public void onPause(CastBean bean) {
        Log.d(ScreenMirrorDialog.TAG, "onPause: " + bean.c.a.a);
    }

    @Override
    public void onCompletion(CastBean bean, int what) {
        Log.d(ScreenMirrorDialog.TAG, "onCompletion: " + bean.c.a.a);
    }

    @Override
    public void onError(final CastBean bean, final int what, final int extra) {
        // The arguments reach showError swapped: extra becomes the errorCode that picks the
        // message, and what becomes resultCode.
        dialog.binding.disconnectTv.post(() -> showError(bean, extra, what));
    }

    @Override
    public void onPositionUpdate(CastBean bean, long duration, long position) {
    }

    @Override
    public void onSeekComplete(CastBean bean, int position) {
    }

    @Override
    public void onVolumeChanged(CastBean bean, float percent) {
    }

    @Override
    public void onInfo(CastBean bean, int what, String data) {
    }

    private void showLoading(CastBean bean) {
        // Loading passes status 1. showStart passes 2, showStop 0 and showError 3, and all of them
        // go to the same adapter setStatus for the device in bean.c.
        dialog.screenMirrorAdapter.setStatus(bean.c, 1);
    }

    private void showStart(CastBean bean) {
        // Recording the device lets the dialog mark it as started again after a device refresh or
        // a re-inflation, and showStop clears it.
        dialog.lelinkServiceInfo = bean.c;
        dialog.binding.disconnectTv.setVisibility(View.VISIBLE);
        dialog.screenMirrorAdapter.setStatus(bean.c, 2);
        // listener is optional, so a null one only skips the notification.
        if (dialog.listener != null) {
            dialog.listener.onScreenMirrorStatus(true);
        }
    }

    private void showStop(CastBean bean) {
        dialog.lelinkServiceInfo = null;
        dialog.binding.disconnectTv.setVisibility(View.GONE);
        dialog.screenMirrorAdapter.setStatus(bean.c, 0);
        if (dialog.listener != null) {
            dialog.listener.onScreenMirrorStatus(false);
        }
    }

    private void showError(CastBean bean, int errorCode, final int resultCode) {
        // When the bean carries no device, the error falls back to the device last handed to
        // startMirror. If that is null too, no row changes and only the toast appears.
        if (bean.c == null) {
            if (dialog.connectServiceInfo != null) {
                dialog.screenMirrorAdapter.setStatus(dialog.connectServiceInfo, 3);
            }
        } else {
            dialog.screenMirrorAdapter.setStatus(bean.c, 3);
        }
        /**
         * 发送方异常码
         */
        String errorInfo = "";
        // For example, onError(bean, 7, 210004) arrives here with errorCode 210004 and toasts that
        // case's message. The codes -2 and 0 share one message, and an unlisted code such as 5
        // takes the default branch.
        switch (errorCode) {
            case -2:
            case 0:
                errorInfo = "SDK认证失败";
                break;
            case 210004:
                errorInfo = "接收端不在线";
                break;
            case 211001:
                errorInfo = "申请录屏权限发生异常";
                break;
            case 211002:
                errorInfo = "申请录屏权限被拒绝";
                break;
            case 211004:
                errorInfo = "此设备不支持镜像";
                break;
            case 2001:
                errorInfo = "镜像暂停超时导致镜像结束";
                break;
            case 2002:
                errorInfo = "镜像开始时立马切换到后台导致结束镜像";
                break;
            case 2003:
                errorInfo = "折叠屏手机镜像时折叠与打开，退到后台结束镜像";
                break;
            case 211026:
                errorInfo = "请输入密码";
                break;
            case 211050:
                errorInfo = "网络通讯异常";
                break;
            case 211051:
                errorInfo = "SDK不支持镜像";
                break;
            case 211052:
                errorInfo = "接收端不支持此镜像";
                break;
            case 211053:
                errorInfo = "没有云镜像权益";
                break;
            case 211054:
                errorInfo = "输入异常";
                break;
            default:
                errorInfo = "未知异常";
                break;

        }
        if (TextUtils.isEmpty(errorInfo)) {
            errorInfo = "镜像 onError " + resultCode + "/" + errorCode;
        }
        ToastCompat.showToast(dialog.getContext(), errorInfo);
    }
}
