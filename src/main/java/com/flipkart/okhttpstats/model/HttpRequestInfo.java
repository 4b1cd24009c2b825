package com.flipkart.okhttpstats.model;

import java.net.URL;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * What is known of one HTTP exchange; times are in milliseconds and sizes in bytes.
 */
public class HttpRequestInfo {
    public final int requestId;
    public URL url;
    public String method;
    public String hostName;
    public String label;
    public long requestSize;
    public RequestBody requestBody;
    public long responseSize;
    public int statusCode;
    public long startTime;
    public long endTime;
    public ResponseBody responseBody;

    public HttpRequestInfo(int requestId) {
        this.requestId = requestId;
    }
}
