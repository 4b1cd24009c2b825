/*
 * Reads and writes SelectableTab objects: text, image, colours, selection state, level, an overlay
 * card and a list of substores. Each substore is a ValueWrapper of SelectableTab, so a tab's JSON
 * can contain further tabs at any depth. Those nested tabs are handled by whatever adapter Gson
 * returns for that wrapper type. The constructor resolves all nested adapters up front. read fills
 * fields by key name and requires type, while write emits every key in a fixed order with explicit
 * nulls.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import adapters.GsonAdapters;
import app.model4.OverlayCard;
import app.model4.Page;
import app.model4.SelectableTab;

import java.io.IOException;
import java.util.List;

public final class SelectableTabAdapter extends TypeAdapter<SelectableTab> {
    static {
        TypeToken.get(SelectableTab.class);
    }

    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<OverlayCard> overlayAdapter;
    /**
     * Adapter for one wrapped sub-tab, looked up with a parameterized token because ValueWrapper
     * is generic.
     */
    private final TypeAdapter<ValueWrapper<SelectableTab>> substoreAdapter;
    private final TypeAdapter<List<ValueWrapper<SelectableTab>>> substoreListAdapter;

    @SuppressWarnings("unchecked")
    public SelectableTabAdapter(Gson gson) {
        // getParameterized returns TypeToken<?>, so the cast to the concrete wrapper type is
        // unchecked; the annotation on the constructor suppresses that warning.
        TypeToken<ValueWrapper<SelectableTab>> substoreType = (TypeToken<ValueWrapper<SelectableTab>>) TypeToken.getParameterized(ValueWrapper.class, SelectableTab.class);

        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        overlayAdapter = gson.getAdapter(OverlayCardTypeAdapter.TYPE_TOKEN);
        substoreAdapter = gson.getAdapter(substoreType);
        // List adapter built locally, so each element of the "substores" array is read and written
        // through substoreAdapter.
        substoreListAdapter = new GsonAdapters.CollectionAdapter<>(substoreAdapter, new GsonAdapters.ListFactory<ValueWrapper<SelectableTab>>());
    }

    @Override
    public SelectableTab read(JsonReader in) throws IOException {
        // A null token gives null. A non-object token is skipped and also gives null.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final SelectableTab result = new SelectableTab();
        while (in.hasNext()) {
            final String fieldName = in.nextName();
            // These cases have no braces, but each one ends with break, so none falls through.
            switch (fieldName) {

                case "type":
                    result.type = TypeAdapters.STRING.read(in);
                    break;

                case "image":
                    result.image = imageAdapter.read(in);
                    break;

                case "text":
                    result.text = TypeAdapters.STRING.read(in);
                    break;

                case "selected":
                    // The boolean and integer readers also receive the field's current value; the
                    // string fields use Gson's STRING adapter.
                    result.selected = GsonAdapters.BooleanAdapter.read(in, result.selected);
                    break;

                case "level":
                    result.level = GsonAdapters.IntegerAdapter2.read(in, result.level);
                    break;

                case "substores":
                    result.substores = substoreListAdapter.read(in);
                    break;

                case "defaultTextColor":
                    result.defaultTextColor = TypeAdapters.STRING.read(in);
                    break;

                case "selectedTextColor":
                    result.selectedTextColor = TypeAdapters.STRING.read(in);
                    break;

                case "selectedIndicatorColor":
                    result.selectedIndicatorColor = TypeAdapters.STRING.read(in);
                    break;

                case "backgroundColor":
                    result.backgroundColor = TypeAdapters.STRING.read(in);
                    break;

                case "introductoryOverlayValue":
                    result.introductoryOverlayValue = overlayAdapter.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        // Only type is mandatory. Other missing keys leave their fields as the constructor of
        // SelectableTab set them.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, SelectableTab value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("image");
        if(value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }

        out.name("text");
        if(value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }

        out.name("selected");
        // selected and level are written with JsonWriter.value directly, with no null handling.
        out.value(value.selected);

        out.name("level");
        out.value(value.level);

        // The colour keys are written in the reverse of the read order. This is harmless on read,
        // since keys are matched by name.
        out.name("backgroundColor");
        if (value.backgroundColor != null) {
            TypeAdapters.STRING.write(out, value.backgroundColor);
        } else {
            out.nullValue();
        }

        out.name("selectedIndicatorColor");
        if (value.selectedIndicatorColor != null) {
            TypeAdapters.STRING.write(out, value.selectedIndicatorColor);
        } else {
            out.nullValue();
        }

        out.name("selectedTextColor");
        if (value.selectedTextColor != null) {
            TypeAdapters.STRING.write(out, value.selectedTextColor);
        } else {
            out.nullValue();
        }

        out.name("defaultTextColor");
        if(value.defaultTextColor != null) {
            TypeAdapters.STRING.write(out, value.defaultTextColor);
        } else {
            out.nullValue();
        }

        out.name("introductoryOverlayValue");
        if(value.introductoryOverlayValue != null) {
            overlayAdapter.write(out, value.introductoryOverlayValue);
        } else {
            out.nullValue();
        }

        // Substores are written last, and a null list becomes JSON null.
        out.name("substores");
        if(value.substores != null) {
            substoreListAdapter.write(out, value.substores);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
