/*
 * Converts ProductAction to and from a two-key JSON object: the "text" string maps to the type
 * field and the nested "action" object maps to renderable. The nested value is handled by the
 * adapter that the given Gson resolves for ScreenActionTypeAdapter.screenActionTypeToken, fetched
 * once in the constructor. No field is required, so an empty object reads as a ProductAction with
 * both fields unset.
 */
package com.flipkart.mapi.model.productInfo.abb;

import app.product.ProductAction;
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

public final class HyperlinkTypeAdapter extends TypeAdapter<ProductAction> {
    /**
     * Public so AbbInfoTypeAdapter can ask Gson for the ProductAction adapter with this same
     * token.
     */
    public static final TypeToken<ProductAction> TYPE_TOKEN = TypeToken.get(ProductAction.class);
    private final TypeAdapter<RenderableAction> actionAdapter;

    public HyperlinkTypeAdapter(Gson gsonContext) {
        this.actionAdapter = gsonContext.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
    }

    @Override
    public ProductAction read(JsonReader reader) throws IOException {
        // A JSON null gives null; any other non-object value is skipped whole and also gives null.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        String name;
        reader.beginObject();
        ProductAction builder = new ProductAction();

        // Keys may come in any order, a repeated key keeps its last value, and unknown keys are
        // skipped so the loop stays on the next name.
        while (reader.hasNext()) {
            name = reader.nextName();
            switch (name) {
                case "action":
                    builder.renderable = actionAdapter.read(reader);
                    continue;
                case "text":
                    builder.type = TypeAdapters.STRING.read(reader);
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return builder;
    }

    @Override
    public void write(JsonWriter writer, ProductAction value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Both keys are always named, text first; an unset field goes to nullValue, so whether its
        // key appears depends on the writer's serializeNulls setting.
        writer.name("text");
        String temp_type = value.type;
        if (temp_type != null) {
            TypeAdapters.STRING.write(writer, temp_type);
        } else {
            writer.nullValue();
        }

        writer.name("action");

        RenderableAction temp_renderable = value.renderable;
        if (temp_renderable != null) {
            actionAdapter.write(writer, temp_renderable);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
