/*
 * Sends a file as a form-typed request body and reports the bytes sent to an
 * UploadProgressConsumer. The constructor registers one task with the consumer, so several bodies
 * that share a consumer add up to its file count. During writeTo, each write to the CountingSink
 * reports the running byte total against the file length.
 */
package com.dralano.ketang.net;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody body;
    private UploadProgressConsumer uploadCallback;

    public ProgressRequestBody(File file, UploadProgressConsumer callback) {
        this.body = RequestBody.create(MultipartBody.FORM, file);
        this.uploadCallback = callback;
        if (callback != null) {
            callback.addTask();
        }
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on each call, so a retried upload counts from zero again.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferSink = Okio.buffer(countingSink);

        body.writeTo(bufferSink);
        // The flush pushes the buffered tail through the counting sink before returning, so the
        // final progress report is not lost.
        bufferSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;
            if (uploadCallback != null) {
                uploadCallback.onProgress(bytesWritten, contentLength());
            }
        }
    }
}
