/*
 * Converts TitleImageAction to and from JSON, mapping title to "title", endImage to "end_image"
 * and action to "action". The end image is a flat string-to-string map handled by a MapAdapter
 * over Gson's STRING adapter. The action goes to Gson's RenderableAction adapter, which the
 * constructor looks up. write and read both use these three keys.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import java.io.IOException;
import java.util.Map;

public final class TitleImageActionAdapter extends TypeAdapter<TitleImageAction> {
    public static final TypeToken<TitleImageAction> typeToken = TypeToken.get(TitleImageAction.class);
    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<Map<String, String>> stringMapAdapter;

    public TitleImageActionAdapter(Gson context) {
        this.stringMapAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
        this.actionAdapter = context.getAdapter(TypeToken.get(RenderableAction.class));
    }

    @Override
    public void write(JsonWriter out, TitleImageAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("end_image");
        if (value.endImage != null) {
            this.stringMapAdapter.write(out, value.endImage);
        } else {
            out.nullValue();
        }
        out.name("action");
        if (value.action != null) {
            this.actionAdapter.write(out, value.action);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public TitleImageAction read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            TitleImageAction instance = new TitleImageAction();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "title":
                        instance.title = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The key is snake_case: a JSON key "endImage" would fall to the default
                    // branch and be skipped.
                    case "end_image":
                        instance.endImage = this.stringMapAdapter.read(jsonReader);
                        break;
                    case "action":
                        instance.action = this.actionAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
