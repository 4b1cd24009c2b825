/*
 * Plain holder for the parts of a web view request: protocol, url, verb and post parameters, all
 * as strings. Fields start null, and the setters store values as given, with no validation or
 * defaults.
 */
package app.webview;

public class WebViewRequest {
    private String protocol;
    private String url;
    private String verb;
    private String postParams;

    public String getPostParams() {
        return postParams;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getUrl() {
        return url;
    }

    public String getVerb() {
        return verb;
    }

    public void setPostParams(String postParams) {
        this.postParams = postParams;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }
}
