/*
 * Request id holder; the public field and its getter and setter read and write the same value.
 */
package app.request;

public class RequestInfo {

    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
