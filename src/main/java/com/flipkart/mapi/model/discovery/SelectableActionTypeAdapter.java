/*
 * Streams SelectableAction to and from JSON. It nests a RenderableAction and a ProductItem through
 * adapters that the constructor fetches once from the Gson context. read sends each known key to
 * its field, and write emits all six keys in its own fixed order. The nested item goes through
 * whatever adapter the context holds for ProductItemTypeAdapter's token.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SelectableActionTypeAdapter extends TypeAdapter<SelectableAction> {

    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<ProductItem> valueAdapter;

    static {
        // The type token is created but not kept.
        TypeToken.get(SelectableAction.class);
    }
    public SelectableActionTypeAdapter(Gson gsonContext) {
        // The action adapter is found by ScreenActionTypeAdapter's token and is stored as a
        // RenderableAction adapter, so that token's adapter must produce RenderableAction values.
        actionAdapter = gsonContext.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
        valueAdapter = gsonContext.getAdapter(ProductItemTypeAdapter.typeToken);    }

    /**
     * JSON null, or any value that is not an object, is consumed and gives null. Unknown keys are
     * skipped, and keys that never appear leave false, 0 or null.
     */
    @Override
    public SelectableAction read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        SelectableAction target;
        if (JsonToken.BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        target = new SelectableAction();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "action": {
                    target.action = actionAdapter.read(reader);
                    break;
                }
                // The JSON key "isSelected" feeds the selected field. write uses the same key, so
                // renaming it on one side only breaks the round trip.
                case "isSelected": {
                    target.selected = CommonAdapters.BooleanAdapter.read(reader, target.selected);
                    break;
                }
                case "value": {
                    target.value = valueAdapter.read(reader);
                    break;
                }
                case "fixed": {
                    target.fixed = CommonAdapters.BooleanAdapter.read(reader, target.fixed);
                    break;
                }
                case "requestId": {
                    target.requestId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "lastUpdatedTimeStamp": {
                    // The current field value is passed as the second argument. It is 0 unless an
                    // earlier duplicate "lastUpdatedTimeStamp" key already set it.
                    target.lastUpdatedTimeStamp = CommonAdapters.LongReader.read(reader, target.lastUpdatedTimeStamp);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }        reader.endObject();

        return target;
    }

    /**
     * Writes the keys in the order action, value, fixed, requestId, lastUpdatedTimeStamp,
     * isSelected; read accepts them in any order. A null value object becomes a bare JSON null.
     */
    @Override
    public void write(JsonWriter writer, SelectableAction value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("action");
        RenderableAction action = value.action;
        if (action != null) {
            actionAdapter.write(writer, action);
        } else {
            writer.nullValue();
        }

        writer.name("value");
        ProductItem productItem = value.value;
        if (productItem != null) {
            valueAdapter.write(writer, productItem);
        } else {
            writer.nullValue();
        }

        // The booleans and the long are written unconditionally, so unset flags appear as false
        // and an unset timestamp appears as 0.
        writer.name("fixed");
        writer.value(value.fixed);

        writer.name("requestId");
        String requestId = value.requestId;
        if (requestId != null) {
            TypeAdapters.STRING.write(writer, requestId);
        } else {
            writer.nullValue();
        }

        writer.name("lastUpdatedTimeStamp");
        writer.value(value.lastUpdatedTimeStamp);

        writer.name("isSelected");
        writer.value(value.selected);

        writer.endObject();
    }

}
