/*
 * Retrofit interface for a single upload call, whose Call2 result carries ApiEnvelope types for
 * both the success body and the error body.
 */
package app.network2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.cart.model.ApiEnvelope;
import sms.ErrorWrapper;

import app.session.Call2;

import annotation.SecureAnnotation;

import okhttp3.RequestBody;

/**
 * Retrofit leaves out a String query parameter whose value is null, so callers can skip the
 * optional ones; the boolean and int parameters are always sent.
 */
public interface VarysApi {

    /**
     * Uploads raw bytes to the blob store; the file's details travel as query parameters.
     */
    @SecureAnnotation
    @POST("1/upload")
    Call2<ApiEnvelope<Object>, ApiEnvelope<ErrorWrapper>> varysUpload(@Body RequestBody body, @Query("uploadType") String uploadType,
            @Query("requestId") String requestId, @Query("fileName") String fileName, @Query("mimeType") String mimeType,
            @Query("bucket") String bucket, @Query("hash") String hash, @Query("userId") String userId,
            @Query("baseDir") String baseDir, @Query("overRide") boolean overRide, @Query("client") String client,
            @Query("isTemp") boolean isTemp, @Query("x") int x, @Query("y") int y, @Query("scheme") int scheme);
}
