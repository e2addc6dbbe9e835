/*
 * Turns a Retrofit download Call into a stream of ProgressModel events. On subscribe it executes
 * the call synchronously on the subscribing thread and copies the body to the target file in reads
 * of at most 8192 bytes. After each read it emits the cumulative byte count and the total.
 * Disposing sets a flag that the loop checks before every read, which stops the copy early. Errors
 * become an HttpException with CODE_ERROR_DOWNLOAD_FILE unless the subscriber has already
 * disposed, in which case the stack trace is only printed.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;

public class DownloadObservableOnSubscribe implements ObservableOnSubscribe<ProgressModel> {
    private Call<ResponseBody> call;
    private File downloadFile;
    /**
     * Written by the Disposable registered in subscribe and read by the copy loop; it is the only
     * way a disposal reaches the loop.
     */
    private boolean isDisposed;

    public DownloadObservableOnSubscribe(Call<ResponseBody> call, File downloadFile) {
        this.call = call;
        this.downloadFile = downloadFile;
    }

    @Override // ObservableOnSubscribe
    public void subscribe(ObservableEmitter<ProgressModel> emitter) throws Exception {
        ObservableEmitter<ProgressModel> createEmitter = emitter;
        createEmitter.getClass();
        createEmitter.setDisposable(new Disposable() {
            @Override // Disposable
            public void dispose() {
                DownloadObservableOnSubscribe.this.isDisposed = true;
            }

            @Override // Disposable
            public boolean isDisposed() {
                return DownloadObservableOnSubscribe.this.isDisposed;
            }
        });
        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            // execute() blocks until the response headers arrive. On a non-2xx response body() is
            // null, so the next line throws and the catch reports it as a download failure.
            ResponseBody body = this.call.execute().body();
            source = body.source();
            File file = this.downloadFile;
            file.getClass();
            // Okio.sink(file) creates the file or truncates an existing one, so a partial earlier
            // download is overwritten, not resumed.
            sink = Okio.buffer(Okio.sink(file));
            // OkHttp reports -1 here when the server sends no length; the check after the loop
            // depends on this value.
            long contentLength = body.contentLength();
            Buffer buffer = new Buffer();
            long downloaded = 0;
            ObservableEmitter<ProgressModel> progressEmitter;
            while (true) {
                progressEmitter = emitter;
                if (progressEmitter.isDisposed()) {
                    break;
                }
                // Returns -1 only at end of stream; a positive count may be smaller than 8192.
                long read = source.read(buffer, 8192);
                if (read == -1) {
                    break;
                }
                sink.write(buffer, read);
                downloaded += read;
                // For example, if a 20000-byte body is read as 8192, 8192 and 3616 bytes, this
                // emits (8192, 20000), (16384, 20000) and (20000, 20000).
                progressEmitter.onNext(new ProgressModel(downloaded, contentLength));
            }
            sink.flush();
            // Unknown content length: report the downloaded size as the total
            if (contentLength == -1) {
                progressEmitter.onNext(new ProgressModel(downloaded, downloaded));
            }
            progressEmitter.onComplete();
        } catch (Exception e) {
            ObservableEmitter<ProgressModel> failedEmitter = emitter;
            if (!failedEmitter.isDisposed()) {
                failedEmitter.onError(new HttpException(HttpException.CODE_ERROR_DOWNLOAD_FILE, e.getMessage()));
            } else {
                e.printStackTrace();
            }
        } finally {
            // Closing in finally releases the connection and the file handle after completion,
            // error and early disposal alike.
            if (source != null) {
                source.close();
            }
            if (sink != null) {
                sink.close();
            }
        }
    }
}
