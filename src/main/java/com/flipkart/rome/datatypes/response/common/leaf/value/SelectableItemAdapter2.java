/*
 * Maps SelectableItem3 objects to and from JSON, covering type, text and color strings, an image,
 * an introductory overlay, selection state, a level and a list of substores. The substores field
 * holds wrapped SelectableItem3 values. Its element adapter is requested from Gson for
 * ValueWrapper<SelectableItem3>, and the list adapter is built around that element adapter, so an
 * item's substores are wrapped items of this same type. type is the only required field. It is
 * checked on write before anything else is emitted, and on read after the object ends.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.ui.ImageComponent;
import app.ui.OverlayWidget;
import app.ui.SelectableItem3;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class SelectableItemAdapter2 extends TypeAdapter<SelectableItem3> {

    static {
        // Creates the type token at class load; the result is not kept.
        TypeToken.get(SelectableItem3.class);
    }

    private final TypeAdapter<ImageComponent> imageAdapter;

    /**
     * Fetched through OverlayWidgetTypeAdapter.typeToken for the introductoryOverlayValue field.
     */
    private final TypeAdapter<OverlayWidget> introductoryOverlayAdapter;

    /**
     * Per-element adapter for substores; each element wraps a SelectableItem3, the same type this
     * class converts.
     */
    private final TypeAdapter<ValueWrapper<SelectableItem3>> substoreAdapter;

    private final TypeAdapter<List<ValueWrapper<SelectableItem3>>> substoresAdapter;

    public SelectableItemAdapter2 (Gson context) {
        super();
        TypeToken wrappedTypeToken = TypeToken.getParameterized(ValueWrapper.class, SelectableItem3.class);
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.introductoryOverlayAdapter = context.getAdapter(OverlayWidgetTypeAdapter.typeToken);
        this.substoreAdapter = context.getAdapter(wrappedTypeToken);
        // Built after substoreAdapter is set, because it captures that field's value.
        this.substoresAdapter = new CommonAdapters.ListAdapter<>(substoreAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<SelectableItem3>>());
    }

    @Override
    public void write(JsonWriter out, SelectableItem3 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type is the only field whose null value stops the write; every other reference field is
        // written as JSON null.
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }
        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }
        // selected and level are passed straight to JsonWriter.value with no null check, unlike
        // the string and nested fields around them.
        out.name("selected");
        out.value(value.selected);
        out.name("level");
        out.value(value.level);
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
        if (value.defaultTextColor != null) {
            TypeAdapters.STRING.write(out, value.defaultTextColor);
        } else {
            out.nullValue();
        }
        out.name("introductoryOverlayValue");
        if (value.introductoryOverlayValue != null) {
            introductoryOverlayAdapter.write(out, value.introductoryOverlayValue);
        } else {
            out.nullValue();
        }
        out.name("substores");
        if (value.substores != null) {
            substoresAdapter.write(out, value.substores);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public SelectableItem3 read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object tokens are discarded with skipValue and give null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SelectableItem3 retVal = new SelectableItem3();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    retVal.image = imageAdapter.read(in);
                    break;
                case "text":
                    retVal.text = TypeAdapters.STRING.read(in);
                    break;
                case "selected":
                    // selected and level both pass the new object's current field value as the
                    // second argument to their CommonAdapters readers.
                    retVal.selected = CommonAdapters.BooleanAdapter.read(in, retVal.selected);
                    break;
                case "level":
                    retVal.level = CommonAdapters.NumberAdapter2.read(in, retVal.level);
                    break;
                case "backgroundColor":
                    retVal.backgroundColor = TypeAdapters.STRING.read(in);
                    break;
                case "selectedIndicatorColor":
                    retVal.selectedIndicatorColor = TypeAdapters.STRING.read(in);
                    break;
                case "selectedTextColor":
                    retVal.selectedTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "defaultTextColor":
                    retVal.defaultTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "introductoryOverlayValue":
                    retVal.introductoryOverlayValue = introductoryOverlayAdapter.read(in);
                    break;
                case "substores":
                    // The list adapter reads each element through substoreAdapter as a
                    // ValueWrapper<SelectableItem3>.
                    retVal.substores = substoresAdapter.read(in);
                    break;
                // Unknown keys are skipped; a repeated key keeps its last value.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked only after endObject, so {"text":"a","level":2} is read in full and then
        // rejected because it has no type.
        if (retVal.type == null) {
            throw new IOException("type cannot be null");
        }
        return retVal;
    }
}
