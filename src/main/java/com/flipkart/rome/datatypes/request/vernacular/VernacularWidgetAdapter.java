/*
 * Converts VernacularWidget to and from a JSON object holding a required "type" string, an
 * optional "ttl" integer, image and text values wrapped in ValueWrapper, and a list of wrapped
 * ProductBaseWidget components. The constructor builds a parameterized type token for each
 * ValueWrapper type and asks Gson for its adapter. It then builds the component list adapter from
 * the single-component adapter. read and write use these delegates and enforce only the type
 * field.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import vernacularmodel.VernacularWidget;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

public final class VernacularWidgetAdapter extends TypeAdapter<VernacularWidget> {
    // The type token is built when the class loads and is not kept.
    static {
        TypeToken.get(VernacularWidget.class);
    }

    /**
     * Adapters for generic ValueWrapper types. They are looked up with full parameterized tokens,
     * because a token for the bare ValueWrapper class would carry no type argument.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> imageAdapter;
    private final TypeAdapter<ValueWrapper<TitleText>> textAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> componentAdapter;
    private final TypeAdapter<java.util.List<ValueWrapper<ProductBaseWidget>>> componentListAdapter;

    public VernacularWidgetAdapter(Gson context) {
        // TypeToken.getParameterized returns TypeToken<?>, so the raw cast is what lets each
        // result be stored under its specific generic type. The cast is unchecked and relies on
        // the arguments matching the declared type.
        TypeToken<ValueWrapper<ImageComponent>> imageToken = (TypeToken) TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        TypeToken<ValueWrapper<TitleText>> textToken = (TypeToken) TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        TypeToken<ValueWrapper<ProductBaseWidget>> componentToken = (TypeToken) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        this.imageAdapter = context.getAdapter(imageToken);
        this.textAdapter = context.getAdapter(textToken);
        // The list adapter on the next line is built from componentAdapter, so this assignment
        // must come before it.
        this.componentAdapter = context.getAdapter(componentToken);
        this.componentListAdapter = new ListAdapter<>(this.componentAdapter, new ArrayListFactory<ValueWrapper<ProductBaseWidget>>());
    }

    @Override
    public VernacularWidget read(JsonReader reader) throws java.io.IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final VernacularWidget target = new VernacularWidget();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type": {
                    target.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "ttl": {
                    // ttl is a boxed Integer, read through the shared
                    // CommonAdapters.IntegerAdapter rather than through an adapter obtained from
                    // Gson.
                    target.ttl = CommonAdapters.IntegerAdapter
                            .read(reader);
                    break;
                }
                case "image": {
                    target.image = this.imageAdapter.read(reader);
                    break;
                }
                case "text": {
                    target.text = this.textAdapter.read(reader);
                    break;
                }
                case "renderableComponents": {
                    target.renderableComponents = this.componentListAdapter
                            .read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // type is the only required key. {"ttl":5} is read to the end and then rejected with "type
        // cannot be null", while {"type":"t"} on its own succeeds, with the other four fields as a
        // new VernacularWidget holds them.
        if (target.type == null) {
            throw new java.io.IOException(new StringBuilder()
                    .append("type")
                    .append(" cannot be null")
                    .toString());
        }
        return target;
    }

    /**
     * Writes keys in the order type, ttl, image, text, renderableComponents. A null type throws
     * after the opening brace and its name have been emitted. Other null values go through
     * nullValue and depend on the writer's serializeNulls setting.
     */
    @Override public void write(JsonWriter writer, VernacularWidget source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String typeValue = source.type;
        if (typeValue == null) {
            throw new java.io.IOException(new StringBuilder()
                    .append("type")
                    .append(" cannot be null")
                    .toString());
        }
        TypeAdapters.STRING.write(writer, typeValue);
        writer.name("ttl");
        Integer ttlValue = source.ttl;
        if (ttlValue != null) {
            CommonAdapters.IntegerAdapter
                    .write(writer, ttlValue);
        } else {
            writer.nullValue();
        }
        writer.name("image");
        ValueWrapper<ImageComponent> imageValue = source.image;
        // The null checks keep null away from the Gson-supplied delegates, so their own null
        // handling never comes into play; the same applies to the text and component list below.
        if (imageValue != null) {
            this.imageAdapter.write(writer, imageValue);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        ValueWrapper<TitleText> textValue = source.text;
        if (textValue != null) {
            this.textAdapter.write(writer, textValue);
        } else {
            writer.nullValue();
        }
        writer.name("renderableComponents");
        java.util.List<ValueWrapper<ProductBaseWidget>> renderableComponentsValue = source.renderableComponents;
        if (renderableComponentsValue != null) {
            this.componentListAdapter.write(writer, renderableComponentsValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
