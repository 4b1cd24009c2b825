/*
 * Converts AttachData to and from JSON with Gson's streaming API instead of reflection. The
 * constructor gets the action and product-listing adapters from the Gson instance once. read and
 * write then hand the nested "action" and "value" objects to those adapters and handle "hasLogged"
 * themselves. Reading accepts unknown keys and non-object input, while writing always emits all
 * three keys.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import adapters.CommonAdapters.BooleanAdapter;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AttachDataAdapter extends TypeAdapter<AttachData> {
    public static final TypeToken<AttachData> TYPE_TOKEN = TypeToken.get(AttachData.class);

    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<ProductListingData> productDataAdapter;

    public AttachDataAdapter(Gson context) {
        actionAdapter = context.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
        productDataAdapter = context.getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public AttachData read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Any non-object value, such as an array or a string, is consumed whole by skipValue so
        // the reader stays at the next token. The result is treated as absent.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AttachData data = new AttachData();

        while (reader.hasNext())  {
            String _name = reader.nextName();
            switch (_name) {
                case "action":
                    data.action = actionAdapter.read(reader);
                    break;
                case "value":
                    data.productData = productDataAdapter.read(reader);
                    break;
                case "hasLogged":
                    // The flag's current value goes to BooleanAdapter.read along with the reader,
                    // and the returned value replaces it.
                    data.hasLogged = BooleanAdapter.read(reader, data.hasLogged);
                    break;
                // Extra keys are skipped, so unrelated fields do not break parsing. A repeated key
                // simply overwrites the earlier value.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return data;
    }

    @Override
    public void write(JsonWriter writer, AttachData value) throws IOException{
        if (null == value) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // A null reference is written as an explicit JSON null, so every key appears. For example,
        // an instance with only hasLogged true gives
        // {"action":null,"value":null,"hasLogged":true}.
        writer.name("action");
        RenderableAction action = value.action;
        if (null != action) {
            actionAdapter.write(writer, action);
        } else {
            writer.nullValue();
        }

        writer.name("value");
        ProductListingData data = value.productData;
        if (null != data) {
            productDataAdapter.write(writer, data);
        } else {
            writer.nullValue();
        }

        writer.name("hasLogged");
        writer.value(value.hasLogged);

        writer.endObject();
    }
}
