/*
 * Holds a request id that subclasses inherit through a getter and setter.
 */
package app.search;

public class BaseRequest2 {
    private String requestId;



    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
