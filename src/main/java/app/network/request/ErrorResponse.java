package app.network.request;

public class ErrorResponse {
    public int errorCode;
    public String errorMessage;
    public String errorBody;

    @Override
    public String toString() {
        // Create a JSON representation manually
        // errorBody is inserted raw, so the result is valid JSON only if errorBody is itself JSON.
        return "{\"errorMessage\":\"" + errorMessage + "\",\"errorResponse\":" + errorBody + "}";
    }
}
