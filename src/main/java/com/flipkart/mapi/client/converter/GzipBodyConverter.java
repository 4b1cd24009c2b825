/*
 * Wraps another request converter so that its body is sent gzip-compressed with a known length.
 * The delegate's body is first wrapped in a streaming gzip body. bufferBody then writes that body
 * once into memory, so the compressed size can be reported. The content type passes through
 * unchanged from the delegate.
 */
package com.flipkart.mapi.client.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Converter;

public class GzipBodyConverter<T> implements Converter<T, RequestBody> {

    private Converter<T, RequestBody> delegate;

    GzipBodyConverter(Converter<T, RequestBody> delegate){
        this.delegate = delegate;
    }

    @Override
    public RequestBody convert(T t) throws IOException {
        return bufferBody(gzipBody(this.delegate.convert(t)));
    }

    private RequestBody bufferBody(final RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        // Writing here runs the compression at conversion time, not when the request is sent.
        body.writeTo(buffer);
        buffer.flush();
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // Replaces the -1 of the gzip body with the real compressed byte count, so OkHttp
                // can send a Content-Length header instead of chunked encoding.
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // snapshot() copies without consuming the buffer, so writeTo can run more than
                // once, e.g. on a retry, and still send every byte.
                bufferedSink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
                body.writeTo(gzipSink);
                // Closing finishes the gzip stream by writing its trailer; without it the output
                // would be cut short.
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }
        };
    }

}
