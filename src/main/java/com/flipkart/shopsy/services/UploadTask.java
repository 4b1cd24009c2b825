package com.flipkart.shopsy.services;

import android.content.Context;

import com.flipkart.shopsy.upload.ChunkUploadCallback;

import java.io.IOException;
import java.util.Map;

/**
 * Interface for defining file upload task on which upload service is called
 */
public interface UploadTask extends UploadListener {

    String getUploadUrl();

    Map<String, String> getHeaders();

    String getContentType();

    boolean isChunkUpload();

    boolean isEncryptionRequired();

    /**
     * Callers take null to mean nothing more to send.
     */
    ChunkUploadCallback getNextChunkToUpload() throws IOException;

    /**
     * Returns the listener which is notified of this upload's progress.
     *
     * @return {@link UploadListener}
     */
    UploadListener getProgressListener();

    /**
     * UploadService replaces this with a wrapper around the previous listener.
     */
    void setProgressListener(UploadListener progressListener);

    /**
     * Must not return null: UploadService unboxes it when a client is set.
     */
    Boolean isSyncUpload();

    String getFlipkartClient();

    /**
     * Set by UploadService when the upload is queued; it overwrites any earlier id.
     */
    void setUploadId(String uploadId);

    String getUploadId();

    String getClientId();

    String getFilePath();

    String getResourceId();

    void saveChunkUploadDetails(Context context, String response);

    void saveChunkUploadRange(String range) throws Exception;

    void saveChunkUploadUrl(String chunkUploadUrl);

    String getCheckSum() throws IOException;

}
