/*
 * Converts CheckoutInfo to and from a JSON object with two keys: the string "context", stored in
 * message, and the "slots" array of BaseSection, stored in items. The slots array goes through a
 * CommonAdapters.ListAdapter built over the BaseSection adapter from the Gson context. Neither key
 * is required on read, and write emits both, with JSON null when unset.
 */
package com.flipkart.rome.datatypes.response.vellatro;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model8.BaseSection;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import model.checkout.CheckoutInfo;

import java.io.IOException;
import java.util.List;

public final class SlotContainerAdapter
        extends TypeAdapter<CheckoutInfo> {
    private final TypeAdapter<BaseSection>  slotAdapter;
    /**
     * The list adapter used for "slots"; slotAdapter is its element adapter.
     */
    private final TypeAdapter<List<BaseSection>> slotListAdapter;
    public SlotContainerAdapter(Gson gsonContext) {
        // The element adapter is looked up by plain class token, so any adapter the context has
        // for BaseSection handles each slot.
        this.slotAdapter = gsonContext.getAdapter(TypeToken.get(BaseSection.class));
        this.slotListAdapter = new CommonAdapters.ListAdapter<>(slotAdapter,  new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * Token for CheckoutInfo, so other code can request this type from a Gson instance.
     */
    public static final TypeToken<CheckoutInfo> typeToken = TypeToken.get(
            CheckoutInfo.class);

    @Override
    public CheckoutInfo read(JsonReader jsonReader) throws IOException {
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        CheckoutInfo result = new CheckoutInfo();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                // "context" fills the message field.
                case "context":
                    result.message = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "slots":
                    result.items = slotListAdapter.read(jsonReader);
                    continue;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // No required-field checks here: missing keys leave message and items as the constructor
        // set them.
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter,  CheckoutInfo object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Written before "context", unlike the read switch; read matches by name, so order does
        // not matter.
        jsonWriter.name("slots");
        if (object.items != null) {
            slotListAdapter.write(jsonWriter, object.items);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("context");
        if (object.message != null) {
            TypeAdapters.STRING.write(jsonWriter, object.message);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
