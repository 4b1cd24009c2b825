// Stand-in for the maker's speech client library: an error reported by the service or by the client itself.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

public class ErrorPayload extends Payload {
    private int errNum;
    private String message;
    private String title;
    private boolean clientError;

    public ErrorPayload(int errNum, String message, boolean clientError) {
        this.errNum = errNum;
        this.message = message;
        this.clientError = clientError;
    }

    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
