/*
 * Converts a ComponentWrapper to and from a JSON object whose single key, productsMap, holds
 * arbitrary JSON kept unparsed as a JsonElement in the component field. No field is required, so
 * {} reads as a wrapper with a null component, and that wrapper writes back as
 * {"productsMap":null}.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.widget2.ComponentWrapper;

import java.io.IOException;

public final class ProductsMapAdapter extends TypeAdapter<ComponentWrapper> {
    static {
        TypeToken.get(ComponentWrapper.class);
    }

    public ProductsMapAdapter(Gson gson) {
    }

    @Override
    public ComponentWrapper read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        ComponentWrapper value;
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            value = new ComponentWrapper();
            while (in.hasNext()) {
                String _name = in.nextName();
                switch (_name) {
                    case "productsMap":
                        // The value is stored as a raw JsonElement tree and is not bound to a
                        // model type, so its shape is left to whatever code reads component.
                        value.component = CommonAdapters.jsonElementAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } else {
            // Non-object input, such as an array or string, is consumed and yields null instead of
            // an error.
            in.skipValue();
            return null;
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, ComponentWrapper value) throws IOException {
        if (value != null) {
            out.beginObject();
            out.name("productsMap");
            JsonElement component = value.component;
            if (component != null) {
                CommonAdapters.jsonElementAdapter.write(out, component);
                out.endObject();
                return;
            }
            // A null component is still written as the key with a null value, so the output object
            // always has the same shape.
            out.nullValue();
            out.endObject();
        } else {
            out.nullValue();
        }
    }
}
