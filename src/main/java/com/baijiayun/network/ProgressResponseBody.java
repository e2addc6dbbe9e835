/*
 * Wraps a ResponseBody so that reading it reports download progress. The first call to source()
 * wraps the real source in a ForwardingSource that adds each read's byte count to a shared
 * ProgressModel, emits that model on a PublishSubject, and completes when the read returns -1.
 * Content type and length are passed through from the wrapped body.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.ProgressModel;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final Subject subject;
    private BufferedSource bufferedSource;
    private ProgressModel progressModel = new ProgressModel();

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        this.subject = PublishSubject.create();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and cached, so repeated source() calls share one
        // buffer and count bytes only once.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    public Observable<ProgressModel> getProgressObservable() {
        return subject;
    }

    private Source source(Source source) {
        // totalBytes is set when the source is first wrapped; it is -1 when the wrapped body's
        // length is unknown.
        progressModel.totalBytes = contentLength();
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                progressModel.bytesWritten += bytesRead != -1 ? bytesRead : 0;
                // An event is also emitted on the final -1 read, so the last count is sent twice
                // before onComplete.
                subject.onNext(progressModel);
                if (bytesRead == -1) {
                    subject.onComplete();
                }
                return bytesRead;
            }
        };
    }
}
