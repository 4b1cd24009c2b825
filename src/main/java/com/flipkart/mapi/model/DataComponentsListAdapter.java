/*
 * Converts a RenderableCollection to and from a JSON object with a single recognised member,
 * "renderableComponents", whose array maps to the entries field. The element type is
 * ValueWrapper<ProductSourceItem>. Its adapter is fetched from gson in the constructor and
 * combined with the shared list adapter, so entries are encoded however gson encodes that wrapper.
 * Reading returns null for null or non-object input and skips unrecognised members. Writing emits
 * the member every time, as null when entries is null.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import app.response.RenderableCollection;

import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for {@link RenderableCollection} to help serialise/deserialise the impl.
 */
public final class DataComponentsListAdapter extends TypeAdapter<RenderableCollection> {
    public static final TypeToken<RenderableCollection> componentsTypeToken = TypeToken.get(RenderableCollection.class);

    private final TypeAdapter<ValueWrapper<ProductSourceItem>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductSourceItem>>> componentListAdapter;

    public DataComponentsListAdapter(Gson gson) {
        // getParameterized yields TypeToken<?>, which the unchecked cast narrows. The token keeps
        // the ProductSourceItem argument, so gson selects the matching ValueWrapper adapter.
        TypeToken<ValueWrapper<ProductSourceItem>> componentTypeToken = (TypeToken<ValueWrapper<ProductSourceItem>>) TypeToken.getParameterized(ValueWrapper.class, ProductSourceItem.class);
        this.componentAdapter = gson.getAdapter(componentTypeToken);
        // Each element is read by the ValueWrapper<ProductSourceItem> adapter from gson.
        // ArrayListFactory supplies the list built on read.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RenderableCollection read(JsonReader in) throws IOException {
        // check for nullity in whole object
        if (JsonToken.NULL == in.peek()) { in.nextNull(); return null; }
        // A non-object value is skipped as a whole before null is returned. Without the skip, the
        // unread value would be left in the stream for the next read in the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != in.peek()) { in.skipValue(); return null; }

        in.beginObject();
        RenderableCollection result = new RenderableCollection();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // Later duplicates of this key replace earlier ones. If the key is absent,
                    // entries keeps whatever the new RenderableCollection holds.
                    result.entries = this.componentListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        // endObject consumes the closing brace. This is required so that the caller's reader
        // resumes after this object.
        in.endObject();

        return result;
    }

    @Override
    public void write(JsonWriter out, RenderableCollection refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }
        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ProductSourceItem>> components = refObject.entries;
        // Only a null entries list becomes JSON null here. Whether that member survives in the
        // output depends on the writer's serializeNulls setting.
        if(components != null) {
            this.componentListAdapter.write(out, components);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
