/*
 * Converts a WidgetScreen to and from a JSON object with the keys renderableComponents,
 * comingSoonRenderableComponents and defaultValue, which map onto screenLayouts, screenBlocks and
 * screenMeta. The constructor gets element adapters for ValueWrapper<WidgetLayout> and
 * ValueWrapper<WidgetBlock> from the supplied Gson and wraps each in a list adapter. It also gets
 * an adapter for the defaultValue field. read and write hand each field to the matching adapter.
 * Reading accepts keys in any order and ignores unknown ones, while writing emits all three keys
 * in a fixed order, with JSON null for absent fields.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.widget.model.Attachment;
import app.widget.model.WidgetBlock;
import app.widget.model.WidgetLayout;
import app.widget.model.WidgetScreen;

import java.io.IOException;
import java.util.List;

import wrapper.ValueWrapper;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import com.google.gson.reflect.TypeToken;

public final class VernacularComponentsAdapter extends TypeAdapter<WidgetScreen> {

    public static final TypeToken<WidgetScreen> TYPE_TOKEN = TypeToken.get(WidgetScreen.class);

    private final TypeAdapter<ValueWrapper<WidgetLayout>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetLayout>>> componentListAdapter;
    private final TypeAdapter<ValueWrapper<WidgetBlock>> comingSoonAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetBlock>>> comingSoonListAdapter;
    private final TypeAdapter<Attachment> defaultValueAdapter;

    /**
     * Adapters are resolved once here and reused for every read and write. The raw TypeToken
     * locals let the results of gson.getAdapter be assigned to the generically typed fields,
     * because getParameterized yields a TypeToken<?>.
     */
    public VernacularComponentsAdapter(Gson gson) {
        final TypeToken componentTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, WidgetLayout.class);
        final TypeToken comingSoonTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, WidgetBlock.class);
        componentAdapter = gson.getAdapter(componentTypeToken);
        // The list adapter is built from componentAdapter and a list factory, so list entries are
        // converted by that element adapter.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
        comingSoonAdapter = gson.getAdapter(comingSoonTypeToken);
        comingSoonListAdapter = new GsonAdapters.CollectionAdapter<>(comingSoonAdapter, new GsonAdapters.ListFactory<>());
        defaultValueAdapter = gson.getAdapter(LocaleIconTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public WidgetScreen read(JsonReader in) throws IOException {
        // Peeking first has two effects. A JSON null is consumed and becomes a null WidgetScreen.
        // Any other non-object value, such as a string, number or array, is skipped whole and also
        // becomes null, so the reader stays in step with the stream instead of failing.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        WidgetScreen widgetScreen = new WidgetScreen();
        while (in.hasNext()) {
            // A repeated key overwrites the value read earlier. Unlisted keys are skipped so that
            // the next nextName call lands on a name.
            switch (in.nextName()) {
                case "renderableComponents":
                    widgetScreen.screenLayouts = componentListAdapter.read(in);
                    break;
                case "comingSoonRenderableComponents":
                    widgetScreen.screenBlocks = comingSoonListAdapter.read(in);
                    break;
                case "defaultValue":
                    widgetScreen.screenMeta = defaultValueAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return widgetScreen;
    }

    @Override
    public void write(JsonWriter out, WidgetScreen value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        // A null field is written as an explicit JSON null and is not passed to the delegate
        // adapter.
        if (value.screenLayouts != null) {
            componentListAdapter.write(out, value.screenLayouts);
        } else {
            out.nullValue();
        }

        out.name("comingSoonRenderableComponents");
        if (value.screenBlocks != null) {
            comingSoonListAdapter.write(out, value.screenBlocks);
        } else {
            out.nullValue();
        }

        out.name("defaultValue");
        if (value.screenMeta != null) {
            defaultValueAdapter.write(out, value.screenMeta);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
