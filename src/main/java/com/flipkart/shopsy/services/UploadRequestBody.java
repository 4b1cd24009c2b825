/*
 * OkHttp request body that streams an upload from either an in-memory byte array or a file. Each
 * constructor sets exactly one of the two sources and leaves the other null. writeTo copies the
 * data into the sink in steps of up to 2048 bytes, flushing after each step.
 */
package com.flipkart.shopsy.services;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadRequestBody extends RequestBody {

    private final File file;
    private final String mediaType;
    private final byte[] bytes;

    public UploadRequestBody(final byte[] bytes, final String mediaType) {
        this.bytes = bytes;
        this.mediaType = mediaType;
        this.file = null;
    }

    public UploadRequestBody(File file, String mediaType) {
        this.file = file;
        this.mediaType = mediaType;
        this.bytes = null;
    }

    /**
     * Takes the array length when bytes were given, otherwise the file's length at the time of the
     * call.
     */
    @Override
    public long contentLength() {
        if (bytes != null) {
            return bytes.length;
        } else {
            return file.length();
        }
    }

    @Override
    public MediaType contentType() {
        // The media type string is parsed again on every call.
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        Source source = null;
        try {
            if (bytes != null) {
                source = Okio.source(new ByteArrayInputStream(bytes));
            } else {
                source = Okio.source(file);
            }
            // Each read moves at most 2048 bytes. A 5000-byte array takes three reads (2048, 2048,
            // 904) before -1 ends the loop, with one flush after each read.
            int TO_READ = 2048;

            while (source.read(sink.buffer(), TO_READ) != -1) {
                sink.flush();
            }
        } finally {
            // Runs even when a read or flush throws, so the file or stream is closed in every
            // case.
            Util.closeQuietly(source);
        }
    }
}
