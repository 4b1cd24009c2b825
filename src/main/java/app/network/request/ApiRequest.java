package app.network.request;

import java.util.Map;

public class ApiRequest {
    public HttpMethod method;
    public String url;
    public Map<String, Object> body;
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public String cacheTag;
    public Map<String, String> cookies;
    public boolean retryable;
    public boolean authenticated;
    public String contentType;
    /**
     * payload defaults to null, and the maps stay null until they are assigned.
     */
    public Object payload = null;
}
