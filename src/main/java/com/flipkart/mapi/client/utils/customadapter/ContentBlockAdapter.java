/*
 * Converts a content block between JSON and GenericResponse, mapping type to key, description to
 * status, title to title, templateId to message and richContent to data. The rich content has no
 * fixed shape. The type string picks an image or video adapter through adapterForType and the
 * shared Gson, and that adapter decodes or encodes the content. Reading and writing both go
 * through that lookup, so a type other than the two recognized names leaves data without an
 * adapter.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.response.common.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.VideoTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.BaseEntity;
import app.cart.model.GenericResponse;

import java.io.IOException;

public class ContentBlockAdapter extends TypeAdapter<GenericResponse> {

    /**
     * Gson instance used only to look up the image and video adapters, once per type property read
     * or per write.
     */
    private final Gson gson;

    public ContentBlockAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public GenericResponse read(JsonReader reader) throws IOException {
        // Stays null for JSON null and for any non-object value; the value is consumed either way,
        // so the stream stays positioned after it.
        GenericResponse response = null;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
        } else {
            reader.beginObject();
            response = new GenericResponse();
            // Raw type because the chosen adapter differs by content type. It is replaced each
            // time a type property is seen, so the last type wins.
            TypeAdapter adapter = null;
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "type":
                        // A JSON null here gives a null key, which clears any adapter chosen by an
                        // earlier type property.
                        response.key = TypeAdapters.STRING.read(reader);
                        if (response.key != null) {
                            adapter = adapterForType(response.key);
                        } else {
                            adapter = null;
                        }
                        break;
                    case "description":
                        response.status = TypeAdapters.STRING.read(reader);
                        break;
                    case "title":
                        response.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "templateId":
                        response.message = TypeAdapters.STRING.read(reader);
                        break;
                    // Decoding depends on property order: the adapter exists only if a recognized
                    // type appeared earlier in the same object, so data is not set here when
                    // richContent comes before type.
                    case "richContent":
                        if (adapter != null) {
                            response.data = (BaseEntity) adapter.read(reader);
                        }
                        break;
                    // Every other name is skipped so the loop can reach the end of the object
                    // before endObject.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return response;
    }

    /**
     * Returns Gson's adapter for the two known names and null otherwise. For example,
     * "RichVideoContent" yields the adapter for the VideoTypeAdapter token, while "RichText"
     * yields null.
     */
    private TypeAdapter adapterForType(String type) {
        switch (type) {
            case "RichImageContent":
                return gson.getAdapter(ImageTypeAdapter.typeToken);
            case "RichVideoContent":
                return gson.getAdapter(VideoTypeAdapter.typeToken);
            default:
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, GenericResponse value) throws IOException {
        // The object is opened before the null check, so a null value is written as an empty
        // object {} rather than JSON null.
        out.beginObject();
        if (value == null) {
            out.endObject();
        } else {
            if (value.key != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, value.key);
            }
            if (value.title != null) {
                out.name("title");
                TypeAdapters.STRING.write(out, value.title);
            }
            if (value.data != null) {
                out.name("richContent");
                // The adapter is chosen from key, so data is encoded only when key names one of
                // the two known content types.
                if (value.key != null) {
                    TypeAdapter adapter = adapterForType(value.key);
                    if (adapter != null) {
                        adapter.write(out, value.data);
                    }
                }
            }
            if (value.status != null) {
                out.name("description");
                TypeAdapters.STRING.write(out, value.status);
            }
            if (value.message != null) {
                out.name("templateId");
                TypeAdapters.STRING.write(out, value.message);
            }
            out.endObject();
        }
    }

}
