/*
 * Turns upload callbacks into local broadcasts so code in the same process can follow uploads.
 * Each reported state becomes a RecordData whose label names the state, with the upload id as
 * title and the client id as subtitle. It is sent in an "uploadProgressEvent" intent under the
 * "payload" extra. The initiate and chunk success callbacks publish nothing.
 */
package com.flipkart.shopsy.upload;

import android.content.Context;
import android.content.Intent;

import com.flipkart.shopsy.services.UploadListener;

import model.RecordData;

public class UploadProgressPublisher implements UploadListener {

    /**
     * LocalBroadcastManager delivers only to receivers in this app's process.
     */
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    public UploadProgressPublisher(Context applicationContext) {
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext);
    }

    private void publishEvent(RecordData recordData) {
        Intent intent = new Intent("uploadProgressEvent");
        intent.putExtra("payload", recordData);

        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void progressStatusUpdate(String uploadId, String clientId, long processedAmount, long totalSize) {
        RecordData recordData = new RecordData();
        recordData.label = "UPLOAD_PROGRESS";
        recordData.title = uploadId;
        recordData.subtitle = clientId;
        // Progress travels in the time fields: startTime holds the bytes done and endTime the
        // total, for example 1024 of 5000.
        recordData.endTime = totalSize;
        recordData.startTime = processedAmount;
        publishEvent(recordData);

    }

    @Override
    public void progressCompleted(String uploadId, String clientId, String resourceId, String checksum) {
        RecordData recordData = new RecordData();
        recordData.label = "UPLOAD_COMPLETED";
        recordData.title = uploadId;
        recordData.description = resourceId;
        recordData.subtitle = clientId;
        publishEvent(recordData);
    }

    @Override
    public void uploadErrorReceived(String uploadId, String clientId, int error, String details, Exception e) {
        RecordData recordData = new RecordData();
        recordData.label = "UPLOAD_FAILED";
        recordData.title = uploadId;
        recordData.subtitle = clientId;
        // The numeric error goes in count and the details text in code.
        recordData.count = error;
        recordData.code = details;
        publishEvent(recordData);
    }

    @Override
    public void uploadQueued(String uploadId, String clientId) {
        RecordData recordData = new RecordData();
        recordData.label = "UPLOAD_QUEUED";
        recordData.title = uploadId;
        recordData.subtitle = clientId;
        publishEvent(recordData);
    }

    /**
     * Publishes nothing, so listeners see only queued, progress, completed and failed events.
     */
    @Override
    public void onUploadInitiateSuccessFull(String uploadId, String clientId, String responseBody) {

    }

    @Override
    public void onChunkUploadSuccess(Context context,String uploadId, String clientId, String responseBody) {

    }

}
