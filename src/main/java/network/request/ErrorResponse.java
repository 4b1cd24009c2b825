/*
 * Holds an error's code, message and raw response text. toString renders the message and the
 * response as a JSON-like string and leaves out errorCode.
 */
package network.request;

public class ErrorResponse {

    public int errorCode;
    public String errorMessage;
    public String errorResponse;

    /**
     * errorResponse is appended without quotes. For example, message x with response {"a":1} gives
     * {"errorMessage":"x","errorResponse":{"a":1}}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"errorMessage\":\"")
                .append(errorMessage)
                .append("\",\"errorResponse\":")
                .append(errorResponse)
                .append("}");
        return builder.toString();
    }
}
