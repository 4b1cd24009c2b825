package com.flipkart.shopsy.upload;

import android.content.Context;

import com.flipkart.shopsy.services.UploadTask;

import java.io.IOException;

/**
 * Resumes a chunked upload: sends the next chunk after the ranges the upload already holds, on the
 * calling thread; the chunk's success callback queues the rest.
 */
public class ResumeUploadTask implements Runnable {
    private final Context context;
    private final UploadTask uploadRequest;

    public ResumeUploadTask(Context context, UploadTask uploadRequest) {
        this.context = context;
        this.uploadRequest = uploadRequest;
    }

    @Override
    public void run() {
        ChunkUploadTask chunkTask;
        try {
            ChunkUploadCallback chunk = uploadRequest.getNextChunkToUpload();
            if (chunk == null) return;
            chunkTask = new ChunkUploadTask(chunk, context);
        } catch (IOException e) {
            uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(), uploadRequest.getClientId(), 10, "Error getting next chunk", e);
            return;
        } catch (Exception e) {
            uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(), uploadRequest.getClientId(), 0, "Error getting chunk bytes", e);
            return;
        }
        chunkTask.run();
    }
}
