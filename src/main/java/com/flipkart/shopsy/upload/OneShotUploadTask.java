/*
 * Uploads a whole file in one multipart PUT and reports the result through the UploadTask's
 * callbacks. The file is sent as a form part named "file", with the task's content type and
 * headers. The call is enqueued, so run returns at once and the callbacks fire later on an OkHttp
 * thread. A successful reply is parsed as ResourceStatus, and its resource id goes to
 * progressCompleted together with the task's checksum.
 */
package com.flipkart.shopsy.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.content.Context;

import app.log.Logger2;

import com.flipkart.mapi.model.component.data.renderables.ResourceStatus;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadRequestBody;
import com.flipkart.shopsy.services.UploadTask;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OneShotUploadTask implements Runnable {

    private final UploadTask uploadRequest;
    private final Context context;
    /**
     * Used only to parse the body of a successful reply.
     */
    private Gson gson = new GsonBuilder().create();

    public OneShotUploadTask(Context context, UploadTask uploadRequest) {
        this.context = context;
        this.uploadRequest = uploadRequest;
    }

    @Override
    public void run() {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                        "file",
                        "file",
                        new UploadRequestBody(new File(uploadRequest.getFilePath()), uploadRequest.getContentType())
                )
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(uploadRequest.getUploadUrl())
                .put(body)
                .headers(Headers.of(uploadRequest.getHeaders()));

        Request request = requestBuilder.build();
        Logger2.debug("Upload File Request " + request);

        OkHttpClient okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            // A network failure is reported as error 6 with a fixed message.
            @Override
            public void onFailure(Call call, IOException e) {
                uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                        uploadRequest.getClientId(), 6, "Error while uploading file", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyResponse = null;
                if (response.body() != null) bodyResponse = response.body().string();

                // A non-2xx status is reported as error 6 with the HTTP message; an empty body on
                // success is not checked here and instead fails in the parse below.
                if (!response.isSuccessful()) {
                    uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                            uploadRequest.getClientId(), 6, response.message(), null);
                    return;
                }

                Logger2.debug("UploadOneShotFileUpload Complete, response received, Response " + response);
                // Any failure here lands in the catch and is reported as error 6 with the
                // exception. This covers a null or empty body, where fromJson returns null, and a
                // failure to read the checksum.
                try {
                    String resourceId = gson.fromJson(bodyResponse, ResourceStatus.class).getResourceId();
                    uploadRequest.progressCompleted(uploadRequest.getUploadId(),
                            uploadRequest.getClientId(), resourceId, uploadRequest.getCheckSum());
                    Logger2.debug("UploadOneShotFileUpload Complete, response received, resId " + resourceId);
                } catch (Exception e) {
                    Logger2.debug("UploadOneShotFileUpload Complete, Exception Caught ");
                    Logger2.printStackTrace(e);
                    uploadRequest.uploadErrorReceived(uploadRequest.getUploadId(),
                            uploadRequest.getClientId(), 6, e.getMessage(), e);
                }


            }
        });
    }
}
