/*
 * Converts LinkedText to and from a JSON object with text, prefixLink and suffixLink keys. text
 * goes through the styled-text adapter. Both links share one adapter for ValueWrapper<Action>, so
 * prefix and suffix use identical encoding. None of its fields is required: write emits nulls for
 * absent ones, and read returns a LinkedText even for an empty object.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import app.model4.Action;
import model.LinkedText;
import wrapper.ValueWrapper;

public final class LinkedTextAdapter extends TypeAdapter<LinkedText> {
    public static final TypeToken<LinkedText> typeToken = TypeToken.get(LinkedText.class);
    private final TypeAdapter<Action> textAdapter;
    /**
     * One instance serves both prefixLink and suffixLink.
     */
    private final TypeAdapter<ValueWrapper<Action>> linkAdapter;

    @SuppressWarnings("unchecked")
    public LinkedTextAdapter(Gson gson) {
        this.textAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        // getParameterized yields a wildcard TypeToken, so the unchecked cast gives getAdapter the
        // generic ValueWrapper<Action> type.
        this.linkAdapter = gson.getAdapter((TypeToken<ValueWrapper<Action>>) TypeToken.getParameterized(ValueWrapper.class, Action.class));
    }
    @Override
    public void write(JsonWriter out, LinkedText value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // No field here is mandatory, so a LinkedText whose fields are all null still writes
        // successfully, with three null entries.
        out.name("text");
        if (value.text != null) {
            textAdapter.write(out, value.text);
        } else {
            out.nullValue();
        }
        out.name("prefixLink");
        if (value.prefixLink != null) {
            linkAdapter.write(out, value.prefixLink);
        } else {
            out.nullValue();
        }
        out.name("suffixLink");
        if (value.suffixLink != null) {
            linkAdapter.write(out, value.suffixLink);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
    @Override
    public LinkedText read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Non-object input, such as a bare string, is skipped and gives null instead of a
        // LinkedText.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        LinkedText value = new LinkedText();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "text": {
                    value.text = textAdapter.read(in);
                    break;
                }
                case "prefixLink": {
                    value.prefixLink = linkAdapter.read(in);
                    break;
                }
                case "suffixLink": {
                    value.suffixLink = linkAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }


        // There is no check after reading, so {} produces a LinkedText with all three fields null
        // rather than an exception.
        in.endObject();
        return value;
    }
}
