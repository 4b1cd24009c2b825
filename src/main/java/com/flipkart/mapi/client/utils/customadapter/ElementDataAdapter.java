/*
 * Converts between JSON element objects and ProductPayload, copying each known JSON member into a
 * ProductPayload field with a different name, such as elementId into title and trigger into
 * primaryPrice. The "data" member is first read whole into a Gson tree, so its inner "type" string
 * can choose among three payload classes before anything is decoded; the tree is then replayed
 * through a JsonTreeReader. Writing emits every member in a fixed order, requires elementId and
 * gnId, and picks the data adapter from meta.id rather than from a "type" member.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.ContainerItem;
import payloads.ExtendedMeta;
import payloads.ExtendedPayload;
import payloads.MetaPayload;
import payloads.ProductPayload;

import java.io.IOException;
import java.util.Map;

public class ElementDataAdapter extends TypeAdapter<ProductPayload> {
    /**
     * Used for both "trigger" and "dismissal", which share one ContainerItem adapter.
     */
    private TypeAdapter<ContainerItem> triggerAdapter;
    private TypeAdapter<MetaPayload> dataAdapter;
    /**
     * Reads and writes "trackingData" as a map with string keys, whose values are handled by
     * Gson's adapter for Object.
     */
    private TypeAdapter<Map<String, Object>> trackingDataAdapter;
    /**
     * Kept for the adapters fetched on each call: the JsonElement tree adapter and the
     * ExtendedMeta and ExtendedPayload adapters.
     */
    private Gson gson;

    public ElementDataAdapter(Gson gson) {
        triggerAdapter = gson.getAdapter(ContainerItem.class);
        dataAdapter = gson.getAdapter(MetaPayload.class);
        TypeToken<Object> objectType = TypeToken.get(Object.class);
        trackingDataAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, gson.getAdapter(objectType), new GsonAdapters.MapFactory<>());
        this.gson = gson;
    }

    @Override
    public ProductPayload read(JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        ProductPayload productPayload;
        // A JSON null gives null. Any other non-object value is consumed and also gives null, so
        // the caller's reader is always moved past the value.
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            productPayload = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            productPayload = null;
        } else {
            reader.beginObject();
            productPayload = new ProductPayload();
            // Members may come in any order. Each one is stored as soon as it is read, and a
            // repeated member overwrites the earlier one.
            while (reader.hasNext()) {
                final String nextName = reader.nextName();
                JsonElement jsonElementData = null;
                JsonObject jsonObjectElement;
                JsonPrimitive typePrimitive;
                String dataType = null;

                switch (nextName) {
                    case "data":
                        // Reading the whole value as a tree consumes it from the stream even when
                        // it turns out not to be an object. A non-object data value leaves meta
                        // null.
                        jsonElementData = gson.getAdapter(TypeToken.get(JsonElement.class)).read(reader);
                        if (jsonElementData instanceof JsonObject) {
                            jsonObjectElement = (JsonObject) jsonElementData;

                            // A missing or non-string "type" leaves dataType null, which falls
                            // through to the plain MetaPayload adapter. The type may sit anywhere
                            // inside data, because the tree is already complete before it is
                            // checked.
                            typePrimitive = jsonObjectElement.getAsJsonPrimitive("type");
                            if (typePrimitive != null && typePrimitive.isString()) {
                                dataType = typePrimitive.getAsString();
                            }

                            // Example: data {"type":"POINTER",...} is decoded by the ExtendedMeta
                            // adapter, {"type":"RICH_TEXT",...} by the ExtendedPayload adapter,
                            // and {"type":"TEXT",...} by dataAdapter.
                            if ("POINTER".equals(dataType)) {
                                JsonTreeReader cacheReader = new JsonTreeReader(jsonElementData);
                                productPayload.meta = (MetaPayload) gson.getAdapter(ExtendedMeta.class).read(cacheReader);
                            } else if ("RICH_TEXT".equals(dataType)) {
                                JsonTreeReader cacheReader = new JsonTreeReader(jsonElementData);
                                productPayload.meta = (MetaPayload) gson.getAdapter(ExtendedPayload.class).read(cacheReader);
                            } else {
                                JsonTreeReader cacheReader = new JsonTreeReader(jsonElementData);
                                productPayload.meta = dataAdapter.read(cacheReader);
                            }
                        }
                        break;
                    case "trackingData":
                        productPayload.attributes = trackingDataAdapter.read(reader);
                        break;
                    case "instanceId":
                        productPayload.id = TypeAdapters.STRING.read(reader);
                        break;
                    case "ttl":
                        productPayload.maxQuantity = GsonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "elementId":
                        productPayload.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "forcedShow":
                        productPayload.available = TypeAdapters.BOOLEAN.read(reader);
                        break;
                    case "triggerDelay":
                        productPayload.quantity = GsonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "trigger":
                        productPayload.primaryPrice = triggerAdapter.read(reader);
                        break;
                    case "gnType":
                        productPayload.url = TypeAdapters.STRING.read(reader);
                        break;
                    case "gnId":
                        productPayload.slug = TypeAdapters.STRING.read(reader);
                        break;
                    case "dismissal":
                        productPayload.secondaryPrice = triggerAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }
        return productPayload;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ProductPayload productPayload) throws IOException {
        // A null payload is written as JSON null, not as an empty object.
        if (productPayload == null)
        {
            jsonWriter.nullValue();
        } else
        {
            jsonWriter.beginObject();
            // Each required member's name is written before its null check. When title or slug is
            // null, the IOException is thrown with the writer inside an unfinished object after a
            // dangling name, so the partial output is not valid JSON.
            jsonWriter.name("elementId");
            if (productPayload.title != null)
            {
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, productPayload.title);
            } else
            {
                throw new IOException("elementId cannot be null");
            }
            jsonWriter.name("gnId");
            if (productPayload.slug != null)
            {
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, productPayload.slug);
            } else
            {
                throw new IOException("gnId cannot be null");
            }
            jsonWriter.name("gnType");
            // gnType is written without a null check; TypeAdapters.STRING writes a null url as
            // JSON null.
            final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
            stringTypeAdapter.write(jsonWriter, productPayload.url);
            jsonWriter.name("instanceId");
            if (productPayload.id != null)
            {
                stringTypeAdapter.write(jsonWriter, productPayload.id);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("trackingData");
            if (productPayload.attributes != null)
            {
                this.trackingDataAdapter.write(jsonWriter, productPayload.attributes);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("trigger");
            if (productPayload.primaryPrice != null)
            {
                this.triggerAdapter.write(jsonWriter, productPayload.primaryPrice);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("dismissal");
            if (productPayload.secondaryPrice != null)
            {
                this.triggerAdapter.write(jsonWriter, productPayload.secondaryPrice);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("forcedShow");
            jsonWriter.value(productPayload.available);
            jsonWriter.name("triggerDelay");
            if (productPayload.quantity != null)
            {
                GsonAdapters.IntegerAdapter.write(jsonWriter, productPayload.quantity);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("ttl");
            if (productPayload.maxQuantity != null)
            {
                GsonAdapters.IntegerAdapter.write(jsonWriter, productPayload.maxQuantity);
            } else
            {
                jsonWriter.nullValue();
            }
            jsonWriter.name("data");
            // The adapter is chosen from meta.id, and the value is cast to match. Id "POINTER"
            // writes through the ExtendedMeta adapter, "RICH_TEXT" through the ExtendedPayload
            // adapter, and any other id, including null, through dataAdapter as a plain
            // MetaPayload.
            if (productPayload.meta != null) {
                if ("POINTER".equals(productPayload.meta.id)) {
                    gson.getAdapter(ExtendedMeta.class).write(jsonWriter, (ExtendedMeta) productPayload.meta);
                } else if ("RICH_TEXT".equals(productPayload.meta.id)) {
                    gson.getAdapter(ExtendedPayload.class).write(jsonWriter, (ExtendedPayload) productPayload.meta);
                } else {
                    dataAdapter.write(jsonWriter, productPayload.meta);
                }
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
