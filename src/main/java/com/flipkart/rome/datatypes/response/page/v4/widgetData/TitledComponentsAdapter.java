/*
 * Converts TitledComponentsData to and from a JSON object with two known keys:
 * renderableComponents, an array of ValueWrapper<AnnouncementValue>, and title, an Action. The
 * constructor builds a list adapter around the element adapter and looks up the title adapter
 * through StyledTextAdapter.typeToken. read accepts the keys in any order, skips unknown ones, and
 * returns null for null or non-object input. write always emits both keys, in a fixed order, using
 * explicit nulls for unset fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.Action;
import app.model4.AnnouncementValue;
import widgetdata.TitledComponentsData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TitledComponentsAdapter extends TypeAdapter<TitledComponentsData> {

    public static final TypeToken<TitledComponentsData> typeToken = TypeToken.get(TitledComponentsData.class);
    private final TypeAdapter<ValueWrapper<AnnouncementValue>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<AnnouncementValue>>> componentListAdapter;
    /**
     * Adapter used for the title field in both directions. Gson resolves it from the token exposed
     * by StyledTextAdapter.
     */
    private final TypeAdapter<Action> titleAdapter;

    public TitledComponentsAdapter(Gson gson) {
        componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<AnnouncementValue>>) TypeToken.getParameterized(ValueWrapper.class, AnnouncementValue.class));
        // Each element of the array is decoded by componentAdapter, and the list factory supplies
        // the List, so componentAdapter has to be assigned before this line.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
        titleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }

    @Override
    public TitledComponentsData read(JsonReader in) throws IOException {

        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Non-object input such as an array is consumed whole with skipValue so the enclosing
        // parse can continue, and the result is null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TitledComponentsData data = new TitledComponentsData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Both keys are optional: a missing key leaves its field as the constructor left it,
            // and a repeated key keeps the last value.
            switch (name) {
                case "renderableComponents":
                    data.renderableComponents = componentListAdapter.read(in);
                    break;
                case "title":
                    data.title = titleAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, TitledComponentsData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // renderableComponents is always written first and title second, whatever order the input
        // had.
        out.name("renderableComponents");
        List<ValueWrapper<AnnouncementValue>> vComponents = value.renderableComponents;
        if (vComponents != null) {
            componentListAdapter.write(out, vComponents);
        } else {
            out.nullValue();
        }

        out.name("title");
        Action subTitleLocal = value.title;
        // An unset title is written as an explicit JSON null, so both keys appear in every
        // non-null output object.
        if (subTitleLocal != null) {
            titleAdapter.write(out, subTitleLocal);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
