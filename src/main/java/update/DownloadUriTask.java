/*
 * Resolves a finished download to a Uri on a background thread and reports a boolean to the
 * callback on the main thread. With useDownloadManager, the system DownloadManager gives the Uri.
 * Otherwise, the DownloadStore record gives a file path, which becomes a FileProvider Uri or, for
 * a PathUriFilter, a plain path Uri; upgrade_flavor may then replace that Uri. onPostExecute
 * reports null as false and the empty Uri as true. Any other Uri is reported as the validator's
 * verdict, or as true when there is no validator.
 */
package update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import result.ResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import store.DownloadStore;

import validate.PathUriFilter;
import validate.UriFilter;

import patch.InstallPathBuilder;
import patch.InstallPathChecker;

public final class DownloadUriTask extends AsyncTask<Integer, Integer, Uri> {

    /**
     * If the context has been collected, get() returns null; the resulting exception is caught in
     * doInBackground, which returns the last Uri assigned, or null if none was.
     */
    public final WeakReference<Context> contextRef;
    public final boolean useDownloadManager;
    public final ResultCallback callback;
    public final UriFilter validator;

    public DownloadUriTask(Context context, boolean useDownloadManager, ResultCallback callback, UriFilter validator) {
        this.contextRef = new WeakReference<>(context);
        this.useDownloadManager = useDownloadManager;
        // 返回结果
        this.callback = callback;
        // 二级验证
        this.validator = validator;
    }

    @Override
    public final Uri doInBackground(Integer... params) {
        Uri retUri = null;
        try {
            int downloadId = params[0];
            // This branch returns straight away, so upgrade_flavor handling and the path-Uri swap
            // for PathUriFilter do not apply to it.
            if (useDownloadManager) {
                // DownloadManager 下载的直接通过 downloadId 取 Uri
                DownloadManager downloadManager = (DownloadManager) (contextRef.get().getSystemService(Context.DOWNLOAD_SERVICE));
                // 这里不经过FileProvider中转
                return downloadManager.getUriForDownloadedFile(downloadId);
            }

            // 按 downloadId 读取下载记录
            HashMap<String, Object> downloadResult = DownloadStore.get(contextRef.get()).findById(downloadId);

            // 自定义下载之后，使用FileProvider出口
            if (downloadResult != null) {
                // No record for the id leaves retUri null. Flavor 2 swaps in a Uri for the file
                // built by InstallPathBuilder, and flavor 1 turns the Uri into the empty marker or
                // null via InstallPathChecker. Any other value keeps the file's Uri.
                int type = (Integer) downloadResult.get("upgrade_flavor");
                String path = (String) downloadResult.get("path");
                File _file = new File(path);
                // The authority is the package name plus ".fileProvider"; if no provider matches
                // it, getUriForFile throws and the catch below takes over.
                retUri = FileProvider.getUriForFile(contextRef.get(), contextRef.get().getApplicationInfo().packageName + ".fileProvider", _file);
                if (validator != null) {
                    // PathUriFilter 需要文件路径而不是 content Uri
                    if (validator instanceof PathUriFilter) {
                        retUri = Uri.parse(_file.getPath());
                    }
                }

                switch (type) {
                    case 2:
                        // 合成新的安装包
                        String newPath = new InstallPathBuilder(contextRef.get()).build(path);
                        com.hpplay.sdk.source.usb.a_2.b().a("r_upgrade.AsyncTask", "合成成功，新的安装包路径：" + newPath);
                        // A null newPath makes the result null, which onPostExecute reports as
                        // false.
                        if (newPath != null) {
                            _file = new File(newPath);
                            retUri = FileProvider.getUriForFile(contextRef.get(), contextRef.get().getApplicationInfo().packageName + ".fileProvider", _file);
                            if (validator != null) {
                                if (validator instanceof PathUriFilter) {
                                    retUri = Uri.parse(_file.getPath());
                                }
                            }
                        } else {
                            retUri = null;
                        }
                        break;
                    case 1:
                        // 校验通过返回空 Uri，否则返回 null
                        InstallPathChecker localDownloadChecker = new InstallPathChecker(contextRef.get());
                        // When the validator is a PathUriFilter, check receives the plain path Uri
                        // rather than the content Uri.
                        if (localDownloadChecker.check(retUri)) {
                            retUri = Uri.parse("");
                        } else {
                            retUri = null;
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // A failure after retUri was set, for example in InstallPathBuilder, still returns
            // that earlier Uri.
            ex.printStackTrace();
        }
        return retUri;
    }

    @Override
    public final void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        ResultCallback callback = this.callback;
        try {
            // 特别注意：onPostExecute是运行在主线程上的
            if (uri != null) {
                if (uri.toString().isEmpty()) {
                    // 空 Uri 不再经过 validator 校验，直接成功
                    if (callback != null) {
                        callback.success(true);
                    }
                } else {
                    // With no validator, any non-empty Uri counts as success.
                    boolean valid = true;
                    if (validator != null) {
                        valid = validator.accept(uri);
                    }
                    if (callback != null) {
                        callback.success(valid);
                    }
                }
            } else {
                // 下载异常了，最终结果false
                if (callback != null) {
                    callback.success(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If callback.success itself threw above, it is called again here with false.
            if (callback != null) {
                callback.success(false);
            }
        }
    }
}
