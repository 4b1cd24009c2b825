/*
 * Gzip compression and decompression for strings and byte arrays, all done in memory. The string
 * pair keeps compressed data inside a String by mapping each byte to one ISO-8859-1 character, so
 * decompress(compress(s)) gives back s. The byte-array decompress drains the gzip stream through
 * StreamCopier.
 */
package com.flipkart.shopsy.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.log.Logger2;

public class GzipUtils {

    public static class StreamCopier {

        /**
         * Copies in 4 KiB chunks and returns the total number of bytes written.
         * Thread.interrupted() clears the flag as it checks it, so the thrown InterruptedException
         * is the only trace left of the interrupt.
         */
        public static int copy(InputStream input, OutputStream output) throws InterruptedException, IOException {
            byte[] buffer = new byte[1024 * 4];
            int count = 0;
            int n;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            return count;
        }
    }


    public static String compress(final String source) throws IOException {
        // Null or empty input is returned unchanged, with no gzip header added.
        if (StringUtils.isNullOrEmpty(source)) {
            return source;
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gzipOutputStream.write(source.getBytes(Charset.forName("UTF-8")));
        gzipOutputStream.close();
        // Closing the gzip stream first writes its trailer, and without that step the output would
        // be truncated. ISO-8859-1 maps every byte value 0 to 255 to exactly one char, so no byte
        // is lost.
        final String outStr = byteArrayOutputStream.toString("ISO-8859-1");
        byteArrayOutputStream.close();
        return outStr;
    }

    /**
     * Uncompress a Gzip string.
     */
    public static String decompress(final String zipped) throws IOException {
        if (StringUtils.isNullOrEmpty(zipped)) {
            return zipped;
        }
        // Reverses compress: the chars go back to bytes one for one, the bytes are gunzipped, and
        // the result is decoded as UTF-8 in reads of up to 4096 chars.
        final GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(zipped.getBytes("ISO-8859-1")));
        final BufferedReader bf = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"));
        final StringBuilder outStr = new StringBuilder();
        final char[] buffer = new char[1024 * 4];
        int n;
        while ((n = bf.read(buffer)) != -1) {
            outStr.append(buffer, 0, n);
        }
        gzipInputStream.close();
        bf.close();
        return outStr.toString();
    }

    public static byte[] compress(final byte[] bytes) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            GZIPOutputStream zos = new GZIPOutputStream(bao);
            zos.write(bytes);
            zos.close();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so callers need no try block; the
            // byte-array decompress does the same.
            throw new RuntimeException(e);
        }
        byte[] result = bao.toByteArray();

        try {
            bao.close();
        } catch (IOException ignored) {
        }
        return result;
    }

    public static byte[] decompress(byte[] bytes) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            GZIPInputStream zis = new GZIPInputStream(bis);
            StreamCopier.copy(zis, bao);
            bis.close();
            zis.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            Logger2.printStackTrace(e);
        }
        byte[] result = bao.toByteArray();

        try {
            bao.close();
        } catch (IOException ignored) {
        }
        return result;
    }

}
