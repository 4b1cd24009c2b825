/*
 * Fills a WidgetDataModel from four JSON keys, each read by a nested adapter the constructor
 * fetches from the Gson instance: a RangeRecord adapter for header, list adapters of CoinFaq for
 * items and of ValueWrapper<CalloutData> for sections, and a String adapter for title. Reading
 * takes the keys in any order and skips the rest; writing names them in the order header, items,
 * sections, title.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import app.ui.CalloutData;
import app.ui.RangeRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import lockin.CoinFaq;
import varys.model.WidgetDataModel;
import wrapper.ValueWrapper;

/**
 * Reads and writes WidgetDataModel, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class WidgetDataModelTypeAdapter extends TypeAdapter<WidgetDataModel> {

    public static final TypeToken<WidgetDataModel> typeToken = TypeToken.get(WidgetDataModel.class);

    private final TypeAdapter<RangeRecord> headerAdapter;
    private final TypeAdapter<List<CoinFaq>> itemsAdapter;
    private final TypeAdapter<List<ValueWrapper<CalloutData>>> sectionsAdapter;
    private final TypeAdapter<String> titleAdapter;

    public WidgetDataModelTypeAdapter(Gson gson) {
        headerAdapter = gson.getAdapter(TypeToken.get(RangeRecord.class));
        // Anonymous TypeToken subclasses keep the generic element types, so Gson resolves adapters
        // for the full parameterized list types instead of a raw List.
        itemsAdapter = gson.getAdapter(new TypeToken<List<CoinFaq>>() {});
        sectionsAdapter = gson.getAdapter(new TypeToken<List<ValueWrapper<CalloutData>>>() {});
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public WidgetDataModel read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetDataModel instance = new WidgetDataModel();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed without touching the field, so {"title":"a","title":null}
            // leaves title as "a"; a repeated non-null key overwrites, so
            // {"title":"a","title":"b"} ends with "b".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "header":
                    instance.header = headerAdapter.read(in);
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
                case "sections":
                    instance.sections = sectionsAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
            }
            // Reached only by keys outside the four cases, because each case ends in continue;
            // skipValue drops such a value whole, nested or not.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetDataModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null field is still handed to its adapter; when that adapter writes JSON null and the
        // JsonWriter's serializeNulls is off, the pending name is dropped with it.
        out.name("header");
        headerAdapter.write(out, value.header);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.name("sections");
        sectionsAdapter.write(out, value.sections);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.endObject();
    }
}
