/*
 * Uploads a byte array as an application/octet-stream body through the Varys HTTP service, passing
 * every metadata argument through unchanged plus the fixed client tag "CONSUMER_APP". The call
 * then blocks until the call's ResultFuture completes.
 */
package app.bnpl.eligibility;

import app.cart.model.ApiEnvelope;
import sms.ErrorWrapper;
import app.network3.ResultFuture;
import app.session.Call2;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VarysUploader {

    public static void upload(byte[] dataArray, String requestID, String fileName, String mimeType, String bucket, String hash,
                              String userId, String baseDir, boolean overRide, String uploadType, boolean isTemp,
                              int x, int y, int scheme) throws InterruptedException, ExecutionException, TimeoutException {

        RequestBody genericRequest = RequestBody.create(MediaType.parse("application/octet-stream"), dataArray);
        Call2<ApiEnvelope<Object>, ApiEnvelope<ErrorWrapper>> call =
                FlipkartApplication.getVarysHttpService()
                        .varysUpload(genericRequest, uploadType, requestID, fileName,
                                mimeType, bucket, hash, userId, baseDir, overRide, "CONSUMER_APP",
                                isTemp, x, y, scheme);
        ResultFuture<Object, ErrorWrapper> resultFuture = ResultFuture.newFuture();
        resultFuture.enqueue(call);
        // Blocks the calling thread for up to 60 seconds and throws TimeoutException after that.
        // The returned value is discarded, so completion and the declared exceptions are all the
        // caller learns.
        resultFuture.get(60, TimeUnit.SECONDS);
    }
}
