/*
 * Serializes a CalloutWidget as a JSON object with one key, "callout", whose value is a Callout in
 * a ValueWrapper. That value is handled by the adapter Gson returns for the parameterized type.
 * write emits the key even when the field is null, and read fills a new CalloutWidget from the
 * object's keys.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model4.Callout;
import widgets.CalloutWidget;
import wrapper.ValueWrapper;

public final class CalloutAdapter extends TypeAdapter<CalloutWidget> {

    /**
     * Public token for this adapter's target type, so other code can refer to CalloutWidget
     * without building its own token.
     */
    public static final TypeToken<CalloutWidget> TYPE_TOKEN = TypeToken.get(CalloutWidget.class);

    private final TypeAdapter<ValueWrapper<Callout>> calloutAdapter;

    public CalloutAdapter(Gson gson) {
        this.calloutAdapter = gson.getAdapter((TypeToken<ValueWrapper<Callout>>) TypeToken.getParameterized(ValueWrapper.class, Callout.class));
    }

    @Override
    public void write(JsonWriter out, CalloutWidget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("callout");
        if (value.callout != null) {
            calloutAdapter.write(out, value.callout);
        } else {
            // A null callout still writes the key followed by a JSON null. Whether that pair
            // appears in the text depends on the writer's serializeNulls setting.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public CalloutWidget read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Only an object is parsed. Any other non-null token is skipped as one value and the
        // method returns null instead of throwing.
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            in.skipValue();
            return null;
        }
        CalloutWidget res = new CalloutWidget();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "callout":
                    res.callout = calloutAdapter.read(in);
                    break;
                // Unknown keys are skipped so extra fields do not break parsing. If "callout"
                // appears twice, the later value overwrites the earlier one.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
