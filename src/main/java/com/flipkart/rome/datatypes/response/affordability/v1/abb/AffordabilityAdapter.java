/*
 * Converts Session objects to and from JSON objects with the keys logoImages, productCount and
 * productInfo, which are stored in the fields items, version and token. The constructor fetches
 * the image adapter from the given Gson and wraps it in a list adapter, and both read and write
 * send logoImages through that list adapter. Reading skips unknown keys. Writing always emits all
 * three keys, and puts null where items or token is null.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.abb;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import payload.Session;

import java.io.IOException;
import java.util.List;

public final class AffordabilityAdapter extends TypeAdapter<Session> {
    public static final TypeToken<Session> TYPE_TOKEN = TypeToken.get(Session.class);
    /**
     * This adapter is looked up once from the Gson passed to the constructor, so each image
     * element follows whatever adapter that Gson returns for the image token.
     */
    private final TypeAdapter<ImageComponent> logoImagesAdapter;
    private final TypeAdapter<List<ImageComponent>> imageListAdapter;
	
	public AffordabilityAdapter(Gson gsonContext) {
        logoImagesAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        // Every logoImages element is read and written through logoImagesAdapter, and the list
        // itself is built by the ArrayListFactory.
        imageListAdapter = new adapters.CommonAdapters.ListAdapter<>(logoImagesAdapter, new adapters.CommonAdapters.ArrayListFactory<ImageComponent>());
	}
	
	
    @Override
    public Session read(final JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object value, such as a string or an array, is
        // consumed whole and also yields null, so either way the reader ends up just past that
        // value.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final Session bean = new Session();

        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // Keys match case-sensitively. A repeated key overwrites the earlier value, and keys
            // not listed here are skipped along with their values.
            switch (_name) {
                case "logoImages": {
                    bean.items = this.imageListAdapter.read(reader);
                    break;
                }
                case "productCount": {
                    // productCount goes into the field version, and the field's current value is
                    // handed to the helper along with the reader.
                    bean.version = adapters.CommonAdapters.NumberAdapter2.read(reader, bean.version);
                    break;
                }
                case "productInfo": {
                    bean.token = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return bean;
    }

    @Override
    public void write(final JsonWriter writer, final Session value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written in a fixed order. Read matches by name, so it accepts them in any
        // order.
        writer.name("logoImages");
        final List<ImageComponent> items = value.items;
        if (items != null) {
            this.imageListAdapter.write(writer, items);
        } else {
            writer.nullValue();
        }
        writer.name("productCount");
        // productCount goes straight to the writer's value method rather than through a nested
        // adapter.
        writer.value(value.version);
        writer.name("productInfo");
        final String token = value.token;
        if (token != null) {
            TypeAdapters.STRING.write(writer, token);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
