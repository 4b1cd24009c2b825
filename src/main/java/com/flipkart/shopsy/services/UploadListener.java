/*
 * Callbacks that report one upload's progress, each carrying the uploadId and clientId. The calls
 * cover queueing, the initiate response, each chunk response, byte progress, completion with
 * resource id and checksum, and errors with a numeric code.
 */
package com.flipkart.shopsy.services;

import android.content.Context;

/**
 * Interface for receiving callbacks while upload request is being processed.
 */
public interface UploadListener {
    void onChunkUploadSuccess(Context context, String uploadId, String clientId, String response);

    void onUploadInitiateSuccessFull(String uploadId, String clientId, String response);

    void progressCompleted(String uploadId, String clientId, String resourceId, String checksum);

    /**
     * uploaded and total are byte counts for this upload.
     */
    void progressStatusUpdate(String uploadId, String clientId, long uploaded, long total);

    void uploadErrorReceived(String uploadId, String clientId, int errorCode, String message, Exception e);

    void uploadQueued(String uploadId, String clientId);
}
