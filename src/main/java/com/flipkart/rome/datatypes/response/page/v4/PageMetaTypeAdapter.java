/*
 * Reads and writes Meta2 objects, mapping nine JSON keys onto Meta2 fields whose names differ from
 * the keys, such as baseImpressionId onto id. Three nested values go through adapters fetched from
 * Gson once, in the constructor, and reused on every call. Strings and nullable booleans use
 * Gson's built-in TypeAdapters, pageNotChanged goes through CommonAdapters.BooleanAdapter, and
 * unknown keys are skipped. baseImpressionId is the only required key: read checks it after the
 * whole object is consumed, and write checks it before emitting its value.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.Action2;
import app.model8.Badge;
import app.model8.Meta2;
import app.model8.Pricing;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PageMetaTypeAdapter extends TypeAdapter<Meta2> {
    public static final TypeToken<Meta2> typeToken = TypeToken.get(Meta2.class);
    private final TypeAdapter<Badge> layoutParamsAdapter;
    private final TypeAdapter<Pricing> redirectionObjectAdapter;
    private final TypeAdapter<Action2> visitStoreObjectAdapter;

    public PageMetaTypeAdapter(Gson gson) {
        // Each nested adapter is looked up through token constants on other adapter classes, so
        // Gson supplies whichever adapter it has for Badge, Pricing and Action2.
        layoutParamsAdapter = gson.getAdapter(PrefetchConfigTypeAdapter.TYPE_TOKEN);
        redirectionObjectAdapter = gson.getAdapter(RedirectInfoTypeAdapter.TYPE_TOKEN);
        visitStoreObjectAdapter = gson.getAdapter(VisitStoreObjectTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public Meta2 read(JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Meta2 instance = new Meta2();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "baseImpressionId":
                    // TypeAdapters.STRING returns null for a JSON null, which then fails the check
                    // after endObject; it also accepts a JSON number or boolean and stores its
                    // text.
                    instance.id = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "pageNotChanged":
                    // Unlike refreshPage and hasErrorWidget, this key passes the current hasMore
                    // value to CommonAdapters.BooleanAdapter instead of reading a nullable
                    // Boolean.
                    instance.hasMore = CommonAdapters.BooleanAdapter.read(reader, instance.hasMore);
                    break;
                case "refreshPage":
                    // refreshPage and hasErrorWidget go through TypeAdapters.BOOLEAN, matching the write
                    // side.
                    instance.cacheable = com.google.gson.internal.bind.TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "hasErrorWidget":
                    instance.sticky = com.google.gson.internal.bind.TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "prefetchPage":
                    instance.badge = layoutParamsAdapter.read(reader);
                    break;
                case "parentReqId":
                    instance.primaryLabel = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "pageMessage":
                    instance.secondaryLabel = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "redirectionObject":
                    instance.pricing = redirectionObjectAdapter.read(reader);
                    break;
                case "visitStoreObject":
                    instance.action = visitStoreObjectAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the reader has consumed the whole object even when it
        // throws; a missing key and "baseImpressionId":null both throw.
        if (instance.id == null)
            throw new IOException("baseImpressionId cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Meta2 instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("baseImpressionId");
        // A null id throws instead of being written as JSON null; by then the opening brace and
        // the name have already been written to the writer.
        if (instance.id != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.id);
        else
            throw new IOException("baseImpressionId cannot be null");

        writer.name("pageNotChanged");
        // hasMore is written with no null branch, unlike the fields below it.
        writer.value(instance.hasMore);
        writer.name("refreshPage");
        // A null cacheable is written as explicit JSON null, so the key is always present in
        // output, and read turns that null back into a null field.
        if (instance.cacheable != null)
            com.google.gson.internal.bind.TypeAdapters.BOOLEAN.write(writer, instance.cacheable);
        else
            writer.nullValue();

        writer.name("hasErrorWidget");
        if (instance.sticky != null)
            com.google.gson.internal.bind.TypeAdapters.BOOLEAN.write(writer, instance.sticky);
        else
            writer.nullValue();

        writer.name("prefetchPage");
        // Nested values are null-checked here and written as JSON null, so each nested adapter is
        // only called from this method with a non-null value.
        if (instance.badge != null)
            layoutParamsAdapter.write(writer, instance.badge);
        else
            writer.nullValue();

        writer.name("parentReqId");
        if (instance.primaryLabel != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.primaryLabel);
        else
            writer.nullValue();

        writer.name("pageMessage");
        if (instance.secondaryLabel != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.secondaryLabel);
        else
            writer.nullValue();

        writer.name("redirectionObject");
        if (instance.pricing != null)
            redirectionObjectAdapter.write(writer, instance.pricing);
        else
            writer.nullValue();

        writer.name("visitStoreObject");
        if (instance.action != null)
            visitStoreObjectAdapter.write(writer, instance.action);
        else
            writer.nullValue();

        writer.endObject();
    }
}
