package app.network.request;

import java.util.Map;

public class ApiRequest {
    public HttpMethod method;
    public String relativeUrl;
    public Map<String, Object> postParams;
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public String hostName;
    public Map<String, String> formParams;
    public boolean formEncoded;
    public boolean secure;
    public String apiVersion;
    /**
     * extraValues defaults to null, and the maps stay null until they are assigned.
     */
    public Object extraValues = null;
}
