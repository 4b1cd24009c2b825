package network.request;

import java.util.Map;

/**
 * Describes one request as public fields: URL, path, method, headers, query parameters, cookies, a
 * body map and an untyped payload, plus secure and cacheable flags.
 */
public class NetworkRequest {

    public String url;
    public HttpMethod method;
    public Map<String, Object> body;
    public Map<String, String> headers;
    public boolean secure;
    public Map<String, String> queryParams;
    public String path;
    public String contentType;
    public Map<String, String> cookies;
    public boolean cacheable;
    public Object payload = null;

}
