package com.baijiayun.network;

import an.a1;

import com.baijiayun.network.model.ProgressModel;

import java.io.File;

import mm.q_2;
import mm.r_2;

import mp.h_2;
import mp.j_2;
import mp.w_2;

import or.c_2;

import pm.b_2;

import vo.j0_2;

public class DownloadObservableOnSubscribe implements r_2 {
    private c_2<j0_2> call;
    private File downloadFile;
    private boolean isDisposed;

    public DownloadObservableOnSubscribe(c_2<j0_2> call, File downloadFile) {
        this.call = call;
        this.downloadFile = downloadFile;
    }

    @Override // mm.r_2
    public void subscribe(q_2 emitter) throws Exception {
        a1 createEmitter = (a1) emitter;
        createEmitter.getClass();
        // Dispose only sets a flag. The loop checks disposal before each read, so a running copy
        // stops between chunks rather than mid-read.
        sm.c_2.d(createEmitter, new b_2() {
            @Override // pm.b_2
            public void dispose() {
                DownloadObservableOnSubscribe.this.isDisposed = true;
            }

            @Override // pm.b_2
            public boolean isDisposed() {
                return DownloadObservableOnSubscribe.this.isDisposed;
            }
        });
        j_2 source = null;
        w_2 sink = null;
        try {
            j0_2 body = (j0_2) this.call.execute().b;
            source = body.source();
            File file = this.downloadFile;
            file.getClass();
            sink = new w_2(mp.b_2.e(file));
            long contentLength = body.contentLength();
            h_2 buffer = new h_2();
            long downloaded = 0;
            a1 progressEmitter;
            while (true) {
                progressEmitter = (a1) emitter;
                if (progressEmitter.isDisposed()) {
                    break;
                }
                // Reads at most 8192 bytes per pass; -1 marks the end of the stream.
                long read = source.read(buffer, 8192);
                if (read == -1) {
                    break;
                }
                sink.write(buffer, read);
                downloaded += read;
                // Progress is emitted after every chunk against contentLength, which is -1 when
                // the length is unknown.
                progressEmitter.onNext(new ProgressModel(downloaded, contentLength));
            }
            sink.flush();
            // Unknown content length: report the downloaded size as the total
            if (contentLength == -1) {
                progressEmitter.onNext(new ProgressModel(downloaded, downloaded));
            }
            // Also reached after disposal. The partial file is flushed and kept, not deleted.
            progressEmitter.onComplete();
        } catch (Exception e) {
            a1 failedEmitter = (a1) emitter;
            // Once disposed, the failure is only printed, never delivered. Otherwise it is wrapped
            // with code -5.
            if (!failedEmitter.isDisposed()) {
                failedEmitter.a(new HttpException(HttpException.CODE_ERROR_DOWNLOAD_FILE, e.getMessage()));
            } else {
                e.printStackTrace();
            }
        } finally {
            // Both closes run on every path. The null checks cover failures before the source or
            // sink was opened.
            if (source != null) {
                source.close();
            }
            if (sink != null) {
                sink.close();
            }
        }
    }
}
