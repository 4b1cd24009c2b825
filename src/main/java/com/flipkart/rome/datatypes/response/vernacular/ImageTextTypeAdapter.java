/*
 * Maps WidgetPage to a JSON object with three keys, image, text and renderableComponents, which
 * are stored in header, footer and sections. The constructor resolves wrapped adapters for Page,
 * Text and SponsoredItem from Gson and wraps the SponsoredItem one in a list adapter; read and
 * write share all of them. No field is required, so an empty object reads as a WidgetPage with all
 * three fields left unset.
 */
package com.flipkart.rome.datatypes.response.vernacular;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.catalog.SponsoredItem;
import app.model4.Page;
import app.model4.Text;
import app.widget.model.WidgetPage;

import wrapper.ValueWrapper;

public final class ImageTextTypeAdapter extends TypeAdapter<WidgetPage> {

    /**
     * TypeToken for ImageText
     */
    public static final TypeToken<WidgetPage> TYPE_TOKEN = TypeToken.get(WidgetPage.class);

    private final TypeAdapter<ValueWrapper<Page>> imageAdapter;
    private final TypeAdapter<ValueWrapper<Text>> textAdapter;
    private final TypeAdapter<ValueWrapper<SponsoredItem>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<SponsoredItem>>> componentsAdapter;

    public ImageTextTypeAdapter(Gson gson) {
        TypeToken imageType = TypeToken.getParameterized(ValueWrapper.class, Page.class);
        TypeToken textType = TypeToken.getParameterized(ValueWrapper.class, Text.class);
        TypeToken componentType = TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);

        this.imageAdapter = gson.getAdapter(imageType);
        this.textAdapter = gson.getAdapter(textType);
        this.componentAdapter = gson.getAdapter(componentType);
        // The list adapter is built from the single-element adapter and an ArrayListFactory, so
        // each element of sections goes through componentAdapter one at a time.
        this.componentsAdapter = new CommonAdapters.ListAdapter<>(this.componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public WidgetPage read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Input that is neither null nor an object is skipped and returns null instead of
        // throwing, so a malformed value at this position is silently dropped.
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            WidgetPage res = new WidgetPage();
            while (in.hasNext()) {
                String tmpName = in.nextName();
                switch (tmpName) {
                    case "image":
                        res.header = this.imageAdapter.read(in);
                        break;
                    case "renderableComponents":
                        res.sections = this.componentsAdapter.read(in);
                        break;
                    case "text":
                        res.footer = this.textAdapter.read(in);
                        break;

                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return res;
        } else {
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, WidgetPage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Keys are written as image, text, renderableComponents regardless of the order they were
        // read in, and unset fields become explicit nulls.
        out.name("image");
        if (value.header != null) {
            this.imageAdapter.write(out, value.header);
        } else {
            out.nullValue();
        }

        out.name("text");
        if (value.footer != null) {
            this.textAdapter.write(out, value.footer);
        } else {
            out.nullValue();
        }

        out.name("renderableComponents");
        if (value.sections != null) {
            this.componentsAdapter.write(out, value.sections);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
