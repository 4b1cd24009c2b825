/*
 * Converts between a JSON product-messages object and a ProductSpecGroup, whose fields are named
 * differently from the keys, such as "messages" to prices, "calloutsV2" to specs and "media" to
 * badge. The constructor resolves element adapters from the Gson context. It then wraps three of
 * them, plus Gson's STRING adapter, in CommonAdapters list adapters. Each callout in "calloutsV2"
 * is handled by the adapter Gson returns for CalloutAdapter's token, so that adapter's required
 * fields apply to every element. Only "type" is mandatory in either direction.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.dto2.ProductDetails;
import app.product.model.ProductFeatureData;
import app.product.model.ProductSpecGroup;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaBlockAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import Z7.MediaBlock;

import java.io.IOException;
import java.util.List;

public final class ProductMessagesAdapter extends TypeAdapter<ProductSpecGroup> {
    private final TypeAdapter<ValueWrapper<ProductDetails>> messageAdapter;
    /**
     * List form of messageAdapter, used for the "messages" array.
     */
    private final TypeAdapter<List<ValueWrapper<ProductDetails>>> messageListAdapter;
    private final TypeAdapter<ProductFeatureData> calloutItemAdapter;
    private final TypeAdapter<List<ProductFeatureData>> calloutListAdapter;
    /**
     * Shared by "callouts" and "highlightsText", which both hold plain string arrays.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<MediaBlock> mediaAdapter;

    // Resolves the type token once when the class is loaded.
    static {
        TypeToken.get(ProductSpecGroup.class);
    }

    public ProductMessagesAdapter(Gson context) {
        // The raw TypeToken cast lets the parameterized ValueWrapper<ProductDetails> token be
        // passed to getAdapter and assigned to the generic field.
        messageAdapter = context.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, ProductDetails.class));
        messageListAdapter = new CommonAdapters.ListAdapter<>(messageAdapter, new CommonAdapters.ArrayListFactory<>());
        calloutItemAdapter = context.getAdapter(CalloutAdapter.calloutTypeToken);
        // Each list wrapper is built from an element adapter that has already been resolved, so
        // the element adapters must be assigned before their list wrappers.
        calloutListAdapter = new CommonAdapters.ListAdapter<>(calloutItemAdapter, new CommonAdapters.ArrayListFactory<>());
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        mediaAdapter = context.getAdapter(MediaBlockAdapter.typeToken);
    }

    @Override
    public ProductSpecGroup read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        // Any non-object value is skipped and read as null, the same as an explicit JSON null.
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductSpecGroup result = new ProductSpecGroup();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "calloutsV2": {
                    result.specs = calloutListAdapter.read(reader);
                    break;
                }
                case "callouts": {
                    result.names = stringListAdapter.read(reader);
                    break;
                }
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "messages": {
                    result.prices = messageListAdapter.read(reader);
                    break;
                }
                case "media": {
                    result.badge = mediaAdapter.read(reader);
                    break;
                }
                case "highlightsText": {
                    result.tags = stringListAdapter.read(reader);
                    break;
                }
                case "fAssured": {
                    // readOrKeep receives the current value of available, which on a repeated
                    // "fAssured" key is the value read from the earlier occurrence.
                    result.available = CommonAdapters.BooleanAdapter.readOrKeep(reader, result.available);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The check runs after endObject, so a missing type is reported only once every key has
        // been consumed.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductSpecGroup value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The "type" name is already in the output when this throws, leaving an unfinished object
        // behind.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("messages");
        if (value.prices != null) {
            messageListAdapter.write(writer, value.prices);
        } else {
            writer.nullValue();
        }
        writer.name("calloutsV2");
        if (value.specs != null) {
            calloutListAdapter.write(writer, value.specs);
        } else {
            writer.nullValue();
        }
        writer.name("callouts");
        if (value.names != null) {
            stringListAdapter.write(writer, value.names);
        } else {
            writer.nullValue();
        }
        writer.name("fAssured");
        // Written directly without a null branch, unlike the other optional keys, so the emitted
        // value follows the JsonWriter.value overload chosen for available's type.
        writer.value(value.available);
        writer.name("highlightsText");
        if (value.tags != null) {
            stringListAdapter.write(writer, value.tags);
        } else {
            writer.nullValue();
        }
        writer.name("media");
        if (value.badge != null) {
            mediaAdapter.write(writer, value.badge);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
