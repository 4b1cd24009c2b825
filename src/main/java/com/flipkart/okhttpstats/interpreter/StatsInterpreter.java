/*
 * Reports one OkHttp exchange to an HttpEventListener through an Exchange object that serves as
 * both the request info and the response info. Errors that happen before a response exists are
 * reported at once. For a response with a body, the body is swapped for one that reads through a
 * counting source. Bytes are added up as they are read, and reaching the end reports the response
 * with its end time, while a read failure reports the error instead. A body closed before its end
 * is never reported.
 */
package com.flipkart.okhttpstats.interpreter;

import java.io.IOException;
import java.net.URL;

import net.obvara.HttpEventListener;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Turns one intercepted exchange into HttpEventListener events. A response is reported once its
 * body has been read to the end, with the bytes read and the time of the last read.
 */
public class StatsInterpreter {
    private final HttpEventListener listener;

    public StatsInterpreter(HttpEventListener listener) {
        this.listener = listener;
    }

    public void interpretError(int requestId, Request request, IOException e) {
        // Stores no response and a start time of 0, because the call failed before a response
        // existed.
        listener.httpExchangeError(new Exchange(requestId, request, null, 0), e);
    }

    public Response interpretResponseStream(int requestId, Request request, Response response, long startTime) {
        final Exchange exchange = new Exchange(requestId, request, response, startTime);
        ResponseBody body = response.body();
        if (body == null) {
            // With no body there is nothing to count, so the response is reported at once with
            // size 0.
            exchange.endTime = System.currentTimeMillis();
            listener.responseReceived(exchange, exchange);
            return response;
        }
        ForwardingSource counting = new ForwardingSource(body.source()) {
            // Ensures at most one event comes from this body, even if read is called again after
            // the end or after a failure.
            private boolean reported;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read;
                try {
                    read = super.read(sink, byteCount);
                } catch (IOException e) {
                    if (!reported) {
                        reported = true;
                        listener.responseInputStreamError(exchange, exchange, e);
                    }
                    throw e;
                }
                // A result of -1 marks the end of the body. Reads of 8192, 8192 and 1000 bytes
                // followed by -1 report a size of 17384.
                if (read != -1) {
                    exchange.responseSize += read;
                } else if (!reported) {
                    reported = true;
                    exchange.endTime = System.currentTimeMillis();
                    listener.responseReceived(exchange, exchange);
                }
                return read;
            }
        };
        // Keeps the same content type and length but reads from the counting source; the original
        // body still backs responseBody() on the Exchange.
        return response.newBuilder().body(ResponseBody.create(body.contentType(), body.contentLength(), Okio.buffer(counting))).build();
    }

    private static final class Exchange implements HttpEventListener.HttpRequestInfo, HttpEventListener.HttpResponseInfo {
        private final int requestId;
        private final Request request;
        private final Response response;
        private final long startTime;
        long endTime;
        long responseSize;

        Exchange(int requestId, Request request, Response response, long startTime) {
            this.requestId = requestId;
            this.request = request;
            this.response = response;
            this.startTime = startTime;
        }

        @Override
        public int requestId() {
            return requestId;
        }

        @Override
        public URL url() {
            return request.url().url();
        }

        @Override
        public String method() {
            return request.method();
        }

        @Override
        public long requestSize() {
            try {
                // A missing body counts as 0; contentLength may itself be -1 when the length is
                // unknown, and an IOException also gives -1.
                return request.body() == null ? 0 : request.body().contentLength();
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public String hostName() {
            return request.url().host();
        }

        @Override
        public RequestBody requestBody() {
            return request.body();
        }

        @Override
        public long responseSize() {
            return responseSize;
        }

        @Override
        public int statusCode() {
            return response.code();
        }

        @Override
        public long startTime() {
            return startTime;
        }

        @Override
        public long endTime() {
            return endTime;
        }

        @Override
        public ResponseBody responseBody() {
            return response.body();
        }
    }
}
