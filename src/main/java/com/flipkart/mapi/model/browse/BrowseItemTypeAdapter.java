/*
 * Streams BrowseItem to and from JSON by hand, without reflection. It writes each member under its
 * JSON key and reads keys in whatever order they arrive. Nested values are delegated to adapters
 * fetched from the supplied Gson at construction. The "child" list reuses the adapter Gson returns
 * for BrowseItem itself, so a tree recurses through that lookup at every level. Values that are
 * neither an object nor null, and any unrecognised keys, are skipped rather than treated as
 * errors.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.SelectableParams;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class BrowseItemTypeAdapter extends TypeAdapter<BrowseItem> {
    /**
     * Public so other adapters can ask Gson for the BrowseItem adapter; BrowseSectionTypeAdapter
     * does this for its "values" list.
     */
    public static final TypeToken<BrowseItem> typeToken = TypeToken.get(BrowseItem.class);
    private final TypeAdapter<ArrayList<BrowseItem>> childrenAdapter;
    private final TypeAdapter<SelectableParams> resourceAdapter;
    private final TypeAdapter<BrowseItem> itemAdapter;

    /**
     * All three delegates are resolved once here and reused for every read and write. The Gson
     * instance must therefore be able to supply adapters for both tokens when this constructor
     * runs.
     */
    public BrowseItemTypeAdapter(final Gson gson) {
        this.resourceAdapter = gson.getAdapter(SelectedParamsTypeAdapter.typeToken);
        // Each child is handled by whatever adapter Gson returns for BrowseItem, not by this
        // instance directly. Nesting depth is bounded only by the input.
        this.itemAdapter = gson.getAdapter(BrowseItemTypeAdapter.typeToken);
        // Wraps the per-item adapter so a whole JSON array of children maps to an
        // ArrayList<BrowseItem>.
        this.childrenAdapter = new GsonAdapters.CollectionAdapter<>(this.itemAdapter, new GsonAdapters.CollectionFactory<>());
    }

    @Override
    public void write(final JsonWriter out, final BrowseItem value) throws IOException {
        // A null item becomes JSON null rather than an empty object, which mirrors the NULL branch
        // in read.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Reference members are each written under their key, followed by either the value or an
        // explicit null. Whether the null members actually appear in the output depends on the
        // JsonWriter's serializeNulls setting.
        out.beginObject();
        out.name("id");
        String id = value.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }
        out.name("title");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        // Written unconditionally because it is a primitive; an item never given a count
        // serialises as 0.
        out.name("count");
        out.value(value.count);
        out.name("resource");
        SelectableParams resourceResponse = value.resourceResponse;
        if (resourceResponse != null) {
            this.resourceAdapter.write(out, resourceResponse);
        } else {
            out.nullValue();
        }
        out.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            out.nullValue();
        }
        out.name("color");
        String color = value.color;
        if (color != null) {
            TypeAdapters.STRING.write(out, color);
        } else {
            out.nullValue();
        }
        out.name("selectedCount");
        String selectedCount = value.selectedCount;
        if (selectedCount != null) {
            TypeAdapters.STRING.write(out, selectedCount);
        } else {
            out.nullValue();
        }
        // Both flags, and highlighted below, are always emitted, with false standing for both
        // unset and false.
        out.name("childCategory");
        out.value(value.childCategory);
        out.name("leafNode");
        out.value(value.leafNode);
        out.name("subTitle");
        String subTitle = value.subTitle;
        if (subTitle != null) {
            TypeAdapters.STRING.write(out, subTitle);
        } else {
            out.nullValue();
        }
        out.name("highlighted");
        out.value(value.highlighted);
        out.name("child");
        ArrayList<BrowseItem> children = value.children;
        if (children != null) {
            this.childrenAdapter.write(out, children);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public BrowseItem read(final JsonReader in) throws IOException {
        // Peeks without consuming, so each branch decides how much of the stream to take.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            BrowseItem item = new BrowseItem();
            // Keys are matched by name, so input order does not matter. If a key repeats, the
            // later value overwrites the earlier one.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "subTitle":
                        // Gson's string adapter returns null for JSON null and the text form of a
                        // boolean or a number. For example, true yields "true".
                        item.subTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "highlighted":
                        // The field's current value, false on a fresh item, is passed along with
                        // the reader to the shared boolean reader.
                        item.highlighted = GsonAdapters.BooleanAdapter.read(in, item.highlighted);
                        break;
                    case "resource":
                        item.resourceResponse = this.resourceAdapter.read(in);
                        break;
                    case "id":
                        item.id = TypeAdapters.STRING.read(in);
                        break;
                    case "type":
                        item.type = TypeAdapters.STRING.read(in);
                        break;
                    case "child":
                        item.children = this.childrenAdapter.read(in);
                        break;
                    case "color":
                        item.color = TypeAdapters.STRING.read(in);
                        break;
                    case "count":
                        item.count = GsonAdapters.IntegerAdapter2.read(in, item.count);
                        break;
                    case "title":
                        item.title = TypeAdapters.STRING.read(in);
                        break;
                    case "selectedCount":
                        item.selectedCount = TypeAdapters.STRING.read(in);
                        break;
                    case "leafNode":
                        item.leafNode = GsonAdapters.BooleanAdapter.read(in, item.leafNode);
                        break;
                    case "childCategory":
                        item.childCategory = GsonAdapters.BooleanAdapter.read(in, item.childCategory);
                        break;
                    // Skipping the unknown value keeps the reader aligned on the next name.
                    // Without it, the following nextName call would land on a value.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Closes the object opened above so the caller's reader resumes after this item.
            in.endObject();
            return item;
        }
    }

}
