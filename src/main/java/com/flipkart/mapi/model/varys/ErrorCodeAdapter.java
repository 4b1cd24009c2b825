/*
 * Converts ErrorCode to and from its JSON string using two hand-built lookup tables that are exact
 * inverses of each other.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeAdapter extends TypeAdapter<ErrorCode> {

    /**
     * Public so other adapters, such as ErrorWrapperAdapter, can request the ErrorCode adapter
     * from Gson.
     */
    public static final TypeToken<ErrorCode> errorCodeToken = TypeToken.get(ErrorCode.class);

    /**
     * Both maps must list the same four pairs as the enum's annotations. A constant added without
     * updating both maps reads or writes as null.
     */
    private static final HashMap<String, ErrorCode> messageToCode = new HashMap<>(4);

    private static final HashMap<ErrorCode, String> codeToMessage = new HashMap<>(4);

    static {
        messageToCode.put("Error_1001", ErrorCode.BACKOFF);
        messageToCode.put("Error_1000", ErrorCode.UPLOAD_LIMIT_EXCEEDED);
        messageToCode.put("Error_1002", ErrorCode.ACCESS_TOKEN_EXPIRED);
        messageToCode.put("Error_2001", ErrorCode.CLIENT_ERROR);


        codeToMessage.put(ErrorCode.BACKOFF, "Error_1001");
        codeToMessage.put(ErrorCode.UPLOAD_LIMIT_EXCEEDED, "Error_1000");
        codeToMessage.put(ErrorCode.ACCESS_TOKEN_EXPIRED, "Error_1002");
        codeToMessage.put(ErrorCode.CLIENT_ERROR, "Error_2001");
    }

    public ErrorCodeAdapter(Gson gson) {
    }

    @Override
    public ErrorCode read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        // An unrecognised string such as Error_9999 is not an error; the map lookup simply returns
        // null.
        return messageToCode.get(value);
    }

    @Override
    public void write(JsonWriter out, ErrorCode value) throws IOException {
        String message = value == null ? null : codeToMessage.get(value);
        // Both a null value and a constant missing from codeToMessage give a null message, which
        // JsonWriter writes as JSON null.
        out.value(message);
    }
}
