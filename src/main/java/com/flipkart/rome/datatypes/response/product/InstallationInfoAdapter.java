/*
 * Converts a PriceInfo to and from an installation-info JSON object, passing the charge member to
 * the Price adapter obtained from Gson in the constructor. read maps each known key to a bean
 * field, skips the others, and requires text once the object ends. write emits text, charge,
 * imageUrl, installationText and the two flags in that order, with only text required.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.PriceInfo;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class InstallationInfoAdapter extends TypeAdapter<PriceInfo> {
    
    public static final TypeToken<PriceInfo> TYPE_TOKEN = TypeToken.get(PriceInfo.class);
    /**
     * Resolved once from Gson using PriceAdapter's token and used for the single charge object.
     */
    private final TypeAdapter<Price> priceAdapter;
    
    public InstallationInfoAdapter(Gson context) {
        this.priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
    }
    
    @Override
    public PriceInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PriceInfo bean = new PriceInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // Keys do not match field names: installationText fills type, text fills name,
                // imageUrl fills code, fasterDelivery fills available and freeDelivery fills
                // selected.
                case "installationText":
                    bean.type = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    bean.name = TypeAdapters.STRING.read(reader);
                    break;
                case "charge":
                    bean.price = this.priceAdapter.read(reader);
                    break;
                case "imageUrl":
                    bean.code = TypeAdapters.STRING.read(reader);
                    break;
                case "fasterDelivery":
                    // The field's current value is passed along with the reader; a repeated key
                    // overwrites the earlier result.
                    bean.available = CommonAdapters.BooleanAdapter.read(reader, bean.available);
                    break;
                case "freeDelivery":
                    bean.selected = CommonAdapters.BooleanAdapter.read(reader, bean.selected);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Only text is checked, after the whole object is consumed: {"text":"Free"} succeeds,
        // while {"installationText":"x"} throws.
        if (bean.name == null) {
            throw new IOException("text cannot be null");
        }
        return bean;
    }
    
    @Override
    public void write(JsonWriter writer, PriceInfo bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text");
        if (bean.name != null) {
            TypeAdapters.STRING.write(writer, bean.name);
        } else {
            // Thrown right after the "text" key name has been written, so nothing else of the
            // object is emitted.
            throw new IOException("text cannot be null");
        }
        writer.name("charge");
        if (bean.price != null) {
            this.priceAdapter.write(writer, bean.price);
        } else {
            writer.nullValue();
        }
        writer.name("imageUrl");
        if (bean.code != null) {
            TypeAdapters.STRING.write(writer, bean.code);
        } else {
            writer.nullValue();
        }
        // type may be null here and is written as JSON null, unlike text.
        writer.name("installationText");
        if (bean.type != null) {
            TypeAdapters.STRING.write(writer, bean.type);
        } else {
            writer.nullValue();
        }
        writer.name("fasterDelivery");
        // Both flags are written directly without a null check.
        writer.value(bean.available);
        writer.name("freeDelivery");
        writer.value(bean.selected);
        writer.endObject();
    }
    
}
