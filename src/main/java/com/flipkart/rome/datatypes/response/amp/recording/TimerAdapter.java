/*
 * Maps ItemPage to a JSON object with a required string "type", two numbers "startFrom" and
 * "timerIntervalInMS" (fields count and pageSize), and a required "timerDetail" object whose
 * entries become a Map from Integer to DetailedContainer. The map's values go through the
 * DetailedContainer adapter resolved from Gson, and its keys through CommonAdapters.INTEGER, both
 * wrapped by a MapAdapter built here rather than fetched from Gson. Reading requires "type" and
 * "timerDetail" once the object closes. Writing always emits both numbers and fails on a null type
 * or map.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.legacy.DetailedContainer;
import app.model.legacy.ItemPage;

import java.io.IOException;
import java.util.Map;

public final class TimerAdapter extends TypeAdapter<ItemPage> {

    public static final TypeToken<ItemPage> typeToken = TypeToken.get(ItemPage.class);

    private final TypeAdapter<DetailedContainer> cardAdapter;
    private final TypeAdapter<Map<Integer, DetailedContainer>> cardMapAdapter;

    public TimerAdapter(Gson context) {
        cardAdapter = context.getAdapter(TextCardAdapter.typeToken);
        // Built directly, so the key and value adapters are fixed at construction and Gson's own
        // map handling is not consulted for this field.
        cardMapAdapter = new CommonAdapters.MapAdapter<>(CommonAdapters.INTEGER, cardAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ItemPage read(JsonReader in) throws IOException {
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
        ItemPage instance = new ItemPage();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "startFrom" :
                    instance.count = CommonAdapters.NumberAdapter2.read(in, instance.count);
                    break;
                case "timerIntervalInMS" : instance.pageSize = CommonAdapters.NumberAdapter2.read(in, instance.pageSize);
                    break;
                case "timerDetail" : instance.itemsById = cardMapAdapter.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();
        if (instance.type == null) throw new IOException("type cannot be null");
        // An object without "timerDetail", such as {"type":"t","startFrom":0}, is consumed and
        // then rejected here.
        if (instance.itemsById == null) throw new IOException("timerDetail cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, ItemPage instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = instance.type;
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("startFrom");
        // Unlike the other keys, these two are written with no null check, so "startFrom" and
        // "timerIntervalInMS" appear in every output object.
        out.value(instance.count);
        out.name("timerIntervalInMS");
        out.value(instance.pageSize);
        out.name("timerDetail");
        Map<Integer, DetailedContainer> itemsById = instance.itemsById;
        if (itemsById != null) cardMapAdapter.write(out, itemsById);
        else throw new IOException("timerDetail cannot be null");
        out.endObject();
    }
}
