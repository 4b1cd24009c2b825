/*
 * Starts an upload by sending the file's checksum and client id as JSON in a blocking POST. run
 * first reads the checksum; a read failure or a blank value is reported as error 8 and nothing is
 * sent. Otherwise it serializes a ClientDocument, posts it with the task's headers, and hands the
 * reply to handleResponse or the IOException to handleFailure, both of which report failures as
 * error 9. On success the raw response body goes to onUploadInitiateSuccessFull.
 */
package com.flipkart.shopsy.upload;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadInitiateTask implements Runnable{
    private final UploadTask uploadRequest;

    private final Context context;

    /**
     * Marks the body as UTF-8 JSON.
     */
    private final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public UploadInitiateTask(Context context, UploadTask uploadRequest) {
        this.context = context;
        this.uploadRequest = uploadRequest;
    }

    private void handleFailure(IOException e){
        uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                uploadRequest.getClientId(), 9, e.getMessage(), e);
    }

    private void handleResponse(Response response) throws IOException {

        String bodyResponse = null;
        if (response.body() != null) bodyResponse = response.body().string();

        // A failed status and an empty body are both failures, so only a non-empty body is passed
        // on.
        if(!response.isSuccessful() || android.text.TextUtils.isEmpty(bodyResponse)) {
            uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                    uploadRequest.getClientId(), 9, response.message(), null);
            return;
        }

        uploadRequest.onUploadInitiateSuccessFull(uploadRequest.getUploadId(),
                uploadRequest.getClientId(), bodyResponse);
    }

    @Override
    public void run() {
        String checkSum;
        try{
            checkSum = uploadRequest.getCheckSum();
        }catch (IOException e) {
            uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                    uploadRequest.getClientId(), 8, e.getMessage(), e);
            return;
        }

        // TextUtils.isEmpty covers both null and "", so either stops the upload here.
        if(TextUtils.isEmpty(checkSum)){
            uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                    uploadRequest.getClientId(), 8, "Got blank checksum", null);
            return;
        }
        blobiomodel.ClientDocument document = new blobiomodel.ClientDocument();
        document.clientDocumentIdentifier = uploadRequest.getClientId();
        document.checksum = checkSum;

        String json = JsonUtils2.getSerializer(context).serialize(document);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request.Builder requestBuilder = new Request.Builder()
                .url(uploadRequest.getUploadUrl())
                .post(body)
                .headers(Headers.of(uploadRequest.getHeaders()));
        Request request = requestBuilder.build();
        Logger2.debug("Upload File Request " + request);

        OkHttpClient okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);
        Call call=okHttpClient.newCall(request);

        try {
            // execute blocks, so run has to be called off the main thread.
            Response response = call.execute();
            handleResponse(response);
        } catch (IOException e) {
            handleFailure(e);
        }
    }
}
