/*
 * Wraps a RequestBody so that writing it reports upload progress. writeTo routes the delegate's
 * output through a CountingSink, which adds each chunk's size to one shared ProgressModel and
 * emits that model on a PublishSubject, completing it once bytesWritten equals totalBytes. A
 * PublishSubject does not replay, so subscribers must attach before the body is written.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.ProgressModel;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final Subject subject;
    /**
     * A single instance is changed in place and emitted again after each chunk, so every
     * subscriber receives the same object. If the body is written a second time, counting
     * continues from the earlier total.
     */
    private ProgressModel progressModel = new ProgressModel();

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
        this.subject = PublishSubject.create();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    public Observable<ProgressModel> getProgressObservable() {
        return subject;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // The flush pushes any bytes still held in the buffer through CountingSink, so the final
        // count, and the completion event, are emitted.
        bufferedSink.flush();
    }

    public class CountingSink extends ForwardingSink {

        /**
         * Sets the delegate to which all calls are forwarded.
         */
        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            progressModel.bytesWritten += byteCount;
            super.write(source, byteCount);
            // totalBytes is read once, on the first write, from the delegate's length.
            if (progressModel.totalBytes == 0) {
                try {
                    progressModel.totalBytes = contentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            subject.onNext(progressModel);
            // For example, a 10000-byte body written as 8192 and then 1808 bytes reaches 10000 on
            // the second write and completes the subject.
            if (progressModel.bytesWritten == progressModel.totalBytes) {
                // 完成上传，回调完成事件
                subject.onComplete();
            }
        }
    }
}
