/*
 * Reads and writes TitledAction as a JSON object with keys title, end_image and action. Its
 * TYPE_TOKEN is the token FbfTypeAdapter passes to Gson for its FBF value. Strings go through
 * Gson's built-in STRING adapter, end_image through a string-to-string map adapter built here, and
 * action through whatever adapter Gson holds for ComponentAction. A null or non-object input reads
 * as null and unknown keys are skipped. write always emits all three keys, with null for unset
 * fields.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.renderables.ComponentAction;

import java.io.IOException;

public final class TitledActionTypeAdapter extends TypeAdapter<TitledAction> {
    public static final TypeToken<TitledAction> TYPE_TOKEN = TypeToken.get(TitledAction.class);

    /**
     * Used only for the end_image field; keys and values are both read and written as strings.
     */
    private final TypeAdapter<java.util.Map<java.lang.String, java.lang.String>> urlsAdapter;
    private final TypeAdapter<ComponentAction> actionAdapter;

    public TitledActionTypeAdapter(Gson gson) {
        urlsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // Looked up once at construction, so this Gson instance must be able to supply a
        // ComponentAction adapter at that point.
        actionAdapter = gson.getAdapter(TypeToken.get(ComponentAction.class));
    }

    @java.lang.Override
    public TitledAction read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TitledAction typeTitledAction = new TitledAction();
        while (in.hasNext()) {
            java.lang.String _name = in.nextName();
            switch (_name) {
                case "title": {
                    // If a key repeats within one object it is read again, and the last value
                    // wins.
                    typeTitledAction.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "end_image": {
                    typeTitledAction.endImage = urlsAdapter.read(in);
                    break;
                }
                case "action": {
                    typeTitledAction.action = actionAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return typeTitledAction;
    }

    @java.lang.Override
    public void write(JsonWriter out, TitledAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        java.lang.String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("end_image");
        java.util.Map<java.lang.String, java.lang.String> endImage = value.endImage;
        if (endImage != null) {
            urlsAdapter.write(out, endImage);
        } else {
            out.nullValue();
        }
        out.name("action");
        ComponentAction action = value.action;
        if (action != null) {
            actionAdapter.write(out, action);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
