/*
 * Converts language.RenderableText to and from a JSON object holding a wrapped image, a wrapped
 * text and a list of wrapped ProductBaseWidget components. The constructor takes delegate adapters
 * for the three wrapped types from Gson. It then wraps the component adapter in a CommonAdapters
 * list adapter for the array. read accepts keys in any order and requires none of them, while
 * write emits all three names in a fixed order.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.ui.ImageComponent;
import app.ui.TitleText;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductBaseWidget;

import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class RenderableTextAdapter extends TypeAdapter<language.RenderableText> {

    public static final TypeToken<language.RenderableText> typeToken = TypeToken.get(language.RenderableText.class);

    private final TypeAdapter<ValueWrapper<ImageComponent>> imageAdapter;

    private final TypeAdapter<ValueWrapper<TitleText>> textAdapter;

    private final TypeAdapter<List<ValueWrapper<ProductBaseWidget>>> componentListAdapter;

    /**
     * Kept only as the element adapter handed to componentListAdapter; read and write never call
     * it directly.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> componentAdapter;

    /**
     * A raw TypeToken is built for each ValueWrapper parameterization so that the adapters Gson
     * returns can be stored in the typed fields. componentAdapter must be assigned before
     * componentListAdapter, which is constructed from it.
     */
    public RenderableTextAdapter(Gson context) {
        TypeToken imageType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        TypeToken textType = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        TypeToken componentType = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        this.imageAdapter = context.getAdapter(imageType);

        this.textAdapter = context.getAdapter(textType);

        this.componentAdapter = context.getAdapter(componentType);

        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }


    @Override
    public language.RenderableText read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or number is consumed with skipValue and mapped to
        // null, so it does not stop the surrounding parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        language.RenderableText _instance = new language.RenderableText();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "image": {
                    _instance.image = this.imageAdapter.read(in);
                    break;
                }

                case "text": {
                    _instance.text = this.textAdapter.read(in);
                    break;
                }

                case "renderableComponents": {
                    _instance.renderableComponents = componentListAdapter.read(in);
                    break;
                }

                // Unrecognised keys are skipped, and a repeated key overwrites the earlier value.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return _instance;
    }

    @Override
    public void write(JsonWriter out, language.RenderableText value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null fields are written as explicit nulls rather than left out, subject to the writer's
        // serializeNulls setting.
        out.beginObject();
        out.name("image");
        if (value.image != null) {
            this.imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }

        out.name("text");
        if (value.text != null) {
            this.textAdapter.write(out, value.text);
        } else {
            out.nullValue();
        }

        out.name("renderableComponents");

        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
