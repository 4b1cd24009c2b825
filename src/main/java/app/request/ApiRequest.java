/*
 * Request description with a type, a version and parameters. params starts as a new RequestParams,
 * so getParams returns non-null unless setParams passes null.
 */
package app.request;

public class ApiRequest {

    public String requestType;

    public String version;

    public RequestParams params = new RequestParams();

    public RequestParams getParams() {
        return params;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getVersion() {
        return version;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setVersion(String version) {
        this.version = version;
    }


}
