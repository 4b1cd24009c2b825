/*
 * Declares a Retrofit interface that POSTs a JSON array of collected data to a collector URL built
 * from an app version and an endpoint name, and sends a visit id in the X-Visit-Id header.
 */
package app.network2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.cart.model.ApiEnvelope;

import app.session.Call2;

import annotation.ContentEncodingAnnotation;
import annotation.DispatchTimeAnnotation;
import annotation.PriorityAnnotation;

import org.json.JSONArray;

public interface CollectorApi {

    /**
     * Retrofit fills both path segments into the URL, so appVersion "v1" and collectorEndPoint
     * "events" give "v1/data/collector/events".
     */
    @DispatchTimeAnnotation
    @PriorityAnnotation(0)
    @ContentEncodingAnnotation("gzip")
    @POST("{appVersion}/data/collector/{collectorEndPoint}")
    public Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendDataToFDP(@Path("appVersion") String appVersion, @Path("collectorEndPoint") String collectorEndPoint, @Header("X-Visit-Id") String visitId, @Body JSONArray data);
}
