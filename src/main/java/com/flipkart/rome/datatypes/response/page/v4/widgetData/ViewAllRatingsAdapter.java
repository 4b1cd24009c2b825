/*
 * Maps BaseBlock to and from a JSON object with three known keys. "renderableComponents" fills
 * entries with a list of ValueWrapper<PmuCardData>, "viewAllRC" fills actions with a
 * ValueWrapper<ProductBaseWidget>, and "showRatings" fills the Boolean enabled. Both wrapper
 * adapters come from the Gson context in the constructor, and the element adapter is also wrapped
 * in a list adapter. The Boolean goes through Gson's built-in TypeAdapters.BOOLEAN. Every field is
 * optional, so a missing key or a JSON null leaves or writes null.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.PmuCardData;
import model2.BaseBlock;

import java.io.IOException;
import java.util.List;

public final class ViewAllRatingsAdapter extends TypeAdapter<BaseBlock> {
    public static final TypeToken<BaseBlock> TYPE_TOKEN = TypeToken.get(BaseBlock.class);
    private final TypeAdapter<ValueWrapper<PmuCardData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<PmuCardData>>> componentListAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> viewAllAdapter;

    public ViewAllRatingsAdapter(Gson gsonContext) {
        // Two parameterized tokens are built so that Gson resolves separate adapters for the
        // PmuCardData and ProductBaseWidget wrappers; both casts are unchecked because
        // getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<PmuCardData>> componentType = (TypeToken<ValueWrapper<PmuCardData>>) TypeToken.getParameterized(ValueWrapper.class, PmuCardData.class);
        TypeToken<ValueWrapper<ProductBaseWidget>> viewAllRCType = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
        viewAllAdapter = gsonContext.getAdapter(viewAllRCType);
    }

    @Override
    public BaseBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Input that is not an object is skipped and gives null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final BaseBlock instance = new BaseBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<PmuCardData>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // The JSON key "viewAllRC" is stored in actions, and "showRatings" below is stored
                // in enabled; the field names differ from the keys, so both sides must change
                // together.
                case "viewAllRC": {
                    final ValueWrapper<ProductBaseWidget> nextVal = viewAllAdapter.read(in);
                    instance.actions = nextVal;
                    break;
                }

                case "showRatings": {
                    // Gson's BOOLEAN adapter accepts a JSON null (giving null), a boolean literal,
                    // or a string parsed with Boolean.parseBoolean. For example, "true" gives
                    // true, and "yes" gives false.
                    final Boolean nextVal = TypeAdapters.BOOLEAN.read(in);
                    instance.enabled = nextVal;
                    break;
                }

                // Other keys are skipped, and a repeated key overwrites the earlier value.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, BaseBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All three keys are written in a fixed order: renderableComponents, viewAllRC, then
        // showRatings. Each null field becomes JSON null, which JsonWriter omits with its key when
        // serializeNulls is off.
        out.name("renderableComponents");

        final List<ValueWrapper<PmuCardData>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }
        out.name("viewAllRC");

        final ValueWrapper<ProductBaseWidget> actions = instance.actions;
        if (actions != null) {
            viewAllAdapter.write(out, actions);
        } else {
            out.nullValue();
        }
        out.name("showRatings");

        // The boxed Boolean is tested for null before writing, so an unset flag is written as JSON
        // null, not as false.
        final Boolean enabled = instance.enabled;
        if (enabled != null) {
            TypeAdapters.BOOLEAN.write(out, enabled);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
