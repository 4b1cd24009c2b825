/*
 * Contract a task reads to send one chunk: the byte range and its bytes, the whole file size,
 * content type, ids, target URL and headers. It also carries the UploadListener callbacks fired on
 * progress, success and failure.
 */
package com.flipkart.shopsy.upload;

import android.content.Context;

import com.flipkart.shopsy.services.UploadListener;

import java.util.Map;

public interface ChunkUploadCallback extends UploadListener {

    /**
     * ChunkUpload returns getEndByte() - getStartByte() + 1.
     */
    long getChunkSize();

    byte[] getBytesForChunk() throws Exception;

    long getStartByte();

    long getEndByte();

    long getTotalBytes() throws Exception;

    String getContentType();

    String getUploadId();

    /**
     * URL the chunk is sent to with a PUT.
     */
    String getChunkUploadUrl();

    String getClientId();

    Map<String,String> getHeaders();

    @Override
    void onChunkUploadSuccess(Context context, String uploadId, String clientId, String responseBody);

    @Override
    void onUploadInitiateSuccessFull(String uploadId, String clientId, String responseBody);

    @Override
    void progressCompleted(String uploadId, String clientId, String resourceId, String checksum);

    @Override
    void progressStatusUpdate(String uploadId, String clientId, long processedAmount, long totalSize);

    @Override
    void uploadErrorReceived(String uploadId, String clientId, int error, String details, Exception e);

    @Override
    void uploadQueued(String uploadId, String clientId);
}
