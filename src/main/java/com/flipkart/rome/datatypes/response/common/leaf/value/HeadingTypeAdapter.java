/*
 * Maps a content block to and from JSON. The block has a type, a heading, a subheading and a units
 * count string. Heading and subheading both hold product content data and share one adapter, which
 * the constructor obtains from Gson using the token that ProductGroupAdapter publishes; the other
 * fields are plain strings. Only type is required. Read checks it after the whole object is
 * consumed, and write checks it right after its key is emitted.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import app.ui.ContentBlock;
import app.product.model.ProductContentData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HeadingTypeAdapter extends TypeAdapter<ContentBlock> {

    /**
     * Public and static, letting other code look up the ContentBlock adapter from Gson with one
     * shared token, just as the constructor here uses ProductGroupAdapter.typeToken.
     */
    public static final TypeToken<ContentBlock> typeToken = TypeToken.get(ContentBlock.class);

    /**
     * Shared by heading and subHeading, since both hold product content data.
     */
    private final TypeAdapter<ProductContentData> headingAdapter;

    public HeadingTypeAdapter(Gson context) {
        headingAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
    }

    /**
     * JSON null and any non-object input return null; non-object input is skipped first. Keys may
     * come in any order, a repeated key overwrites the earlier value, and unknown keys are
     * skipped.
     */
    @Override
    public ContentBlock read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ContentBlock __result = new ContentBlock();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "subHeading": {
                    __result.subHeading = headingAdapter.read(reader);
                    break;
                }
                case "unitsCountString": {
                    __result.unitsCountString = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "heading": {
                    __result.heading = headingAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // An object that has a heading but no type key is rejected here, even though each of its
        // fields parsed.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        return __result;
    }

    /**
     * Unset optional fields are emitted as a name followed by null. Whether those keys survive
     * depends on the writer's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter writer, ContentBlock object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        writer.name("heading");
        if (null != object.heading) {
            headingAdapter.write(writer, object.heading);
        } else {
            writer.nullValue();
        }
        writer.name("subHeading");
        if (null != object.subHeading) {
            headingAdapter.write(writer, object.subHeading);
        } else {
            writer.nullValue();
        }
        writer.name("unitsCountString");
        if (null != object.unitsCountString) {
            TypeAdapters.STRING.write(writer, object.unitsCountString);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
