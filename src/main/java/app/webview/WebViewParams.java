package app.webview;

/**
 * Holds all the data related to web view like
 * the url, its protocol and verb and the parameters
 * associated with the web view.
 *
 */
public class WebViewParams {
    /**
     * Fields are independent and all start null. Setting url does not fill protocol or verb.
     */
    private String postParams;
    private String protocol;
    private String url;
    private String verb;

    /**
     * Returns the post parameters associated with the web view.
     *
     * @return
     */
    public String getPostParams() {
        return this.postParams;
    }

    /**
     * Returns the protocol of the url like http:// or https://
     */
    public String getProtocol() {
        // Not derived from url; it stays null unless setProtocol is called.
        return this.protocol;
    }

    /**
     * Returns the url of the view.
     *
     * @return
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the verb that is used to identify the operation type like POST, GET
     *
     * @return
     */
    public String getVerb() {
        // A free-form string; nothing here limits it to POST or GET.
        return this.verb;
    }

    /**
     * Sets the parameter of the webview
     *
     * @param postParams
     */
    public void setPostParams(String postParams) {
        this.postParams = postParams;
    }

    /**
     * Sets the protocol of the url.
     *
     * @param protocol
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Sets the url of the webview
     *
     * @param url
     */
    public void setUrl(String url) {
        // Stored as given, with no check of format or protocol.
        this.url = url;
    }

    /**
     * Sets the verb for the webview operation.
     *
     * @param verb
     */
    public void setVerb(String verb) {
        this.verb = verb;
    }
}
