/*
 * One chunk of a file upload, given by an inclusive byte range; its bytes and the total size come
 * from the parent FileUploadRequest's getBytes.
 */
package com.flipkart.shopsy.upload;

import com.flipkart.shopsy.services.UploadListener;
import com.flipkart.shopsy.utils.FileUploadRequest;

import java.util.Arrays;

public class ChunkUpload extends FileUploadRequest implements ChunkUploadCallback {

    public long startByte;
    public long endByte;
    public String chunkUploadUrl;

    public ChunkUpload(String uploadId, String fileName, String contentType, String path, UploadListener progressListener
            , long start, long end, String chunkUploadUrl) {
        super(fileName, contentType, path);
        setUploadId(uploadId);
        startByte = start;
        endByte = end;
        this.progressListener = progressListener;
        this.chunkUploadUrl = chunkUploadUrl;
    }

    @Override
    public long getChunkSize() {
        // The range is inclusive, so bytes 0 to 1023 give a size of 1024.
        return endByte - startByte + 1L;
    }

    @Override
    public byte[] getBytesForChunk() throws Exception {
        // The end index of copyOfRange is exclusive, hence endByte + 1; for the range 0 to 1023 it
        // copies indexes 0 through 1023.
        return Arrays.copyOfRange(getBytes(), (int)startByte, (int)endByte + 1);
    }

    @Override
    public long getStartByte() {
        return startByte;
    }

    @Override
    public long getEndByte() {
        return endByte;
    }

    /**
     * Reads the whole file's bytes to get its length.
     */
    @Override
    public long getTotalBytes() throws Exception {
        return getBytes().length;
    }



    @Override
    public String getChunkUploadUrl() {
        return chunkUploadUrl;
    }
}
