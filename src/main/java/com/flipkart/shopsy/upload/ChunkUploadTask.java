/*
 * Sends one chunk with a blocking PUT and reports the outcome through the chunk's own callbacks.
 * The bytes are read once in the constructor, so a read failure is thrown there rather than inside
 * run. run builds the request with Content-Length and Content-Range headers, executes it on the
 * calling thread, and passes the reply to handleResponse or the IOException to onFailure.
 */
package com.flipkart.shopsy.upload;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadRequestBody;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChunkUploadTask implements Runnable{

    private final ChunkUploadCallback chunk;
    private byte[] chunkBytes;
    private Context context;
    private String logTag = "UploadChunkRunnable";

    public ChunkUploadTask(ChunkUploadCallback chunk, Context context) throws Exception {
        this.chunk = chunk;
        this.context = context;
        chunkBytes = chunk.getBytesForChunk();
    }

    private String resolveContentType(){
        return chunk.getContentType();
    }

    /**
     * If the total size cannot be read it stays 0, giving "bytes 0-1023/0"; with a 5000-byte file
     * the header reads "bytes 0-1023/5000".
     */
    private Headers buildHeaders(Map<String,String> headerMap){
        long totalBytes = 0;
        try{
            totalBytes = chunk.getTotalBytes();
        }catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        Headers.Builder headersBuilder = Headers.of(headerMap).newBuilder();
        return headersBuilder.add("Content-Length", String.valueOf(chunkBytes.length))
                .add("Content-Range", "bytes " + chunk.getStartByte() + "-" + chunk.getEndByte() + "/" + totalBytes).build();
    }

    private void handleResponse(Response response) throws IOException {
        String bodyResponse = null;
        if (response.body() != null) bodyResponse = response.body().string();

        // A failed status or an empty body is reported as error 0 with the HTTP message, and no
        // success callback follows.
        if(!response.isSuccessful() || TextUtils.isEmpty(bodyResponse)) {
            chunk.uploadErrorReceived(chunk.getUploadId(), chunk.getClientId(), 0, response.message(), null);
            return;
        }

        // Progress is reported as endByte out of the total before onChunkUploadSuccess; if the
        // total cannot be read this is only logged, and the success callback still runs.
        try {
            chunk.progressStatusUpdate(chunk.getUploadId(), chunk.getClientId(), chunk.getEndByte(), chunk.getTotalBytes());
        } catch (Exception e) {
            Logger2.error(logTag, e.getMessage());
        }
        chunk.onChunkUploadSuccess(context, chunk.getUploadId(), chunk.getClientId(), bodyResponse);
    }

    public void onFailure(IOException e) {
        chunk.uploadErrorReceived(chunk.getUploadId(), chunk.getClientId(), 0, e.getMessage(), e);
    }

    @Override
    public void run() {
        RequestBody body = new UploadRequestBody(chunkBytes, resolveContentType());
        Request.Builder requestBuilder = new Request.Builder()
                .url(chunk.getChunkUploadUrl())
                .put(body)
                .headers(buildHeaders(chunk.getHeaders()));
         Request request = requestBuilder.build();

        OkHttpClient okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);
        Call call=okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            handleResponse(response);
        } catch (IOException e) {
            onFailure(e);
        }
    }

}
