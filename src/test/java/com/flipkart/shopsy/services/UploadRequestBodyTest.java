/*
 * Writes a 5000-byte file and checks that UploadRequestBody reports its length and content type
 * and writes every byte, in order, into an okio Buffer.
 */
package com.flipkart.shopsy.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UploadRequestBodyTest {

    @Test
    public void streamsTheWholeFileInChunks() throws Exception {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            // (byte) i cycles through 0..255, so the bytes vary and a lost or misplaced run
            // changes the compared array.
            data[i] = (byte) i;
        }
        File file = File.createTempFile("upload", ".bin");
        Files.write(file.toPath(), data);

        UploadRequestBody body = new UploadRequestBody(file, "image/jpeg");
        Buffer sink = new Buffer();
        body.writeTo(sink);

        assertEquals(5000, body.contentLength());
        assertEquals("image/jpeg", body.contentType().toString());
        assertArrayEquals(data, sink.readByteArray());
    }
}
