/*
 * Converts TitleButtonData to and from a JSON object. titleValue and subTitleValue both go through
 * one TitleText adapter obtained from the Gson context via TextElementAdapter.TYPE_TOKEN. The
 * remaining fields are strings handled by Gson's STRING adapter. type and buttonText are required:
 * read checks them after consuming the object, and write throws when either is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.TitleButtonData;
import app.ui.TitleText;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class TitleButtonAdapter extends TypeAdapter<TitleButtonData> {

    /**
     * Fetched once in the constructor and reused for both title keys.
     */
    private final TypeAdapter<TitleText> titleTextAdapter;

    public TitleButtonAdapter(Gson context) {
        TypeToken<TitleText> typeToken = TextElementAdapter.TYPE_TOKEN;
        this.titleTextAdapter = context.getAdapter(typeToken);
    }

    @Override
    public TitleButtonData read(JsonReader in) throws IOException {
        // Null gives null. Other non-object tokens are skipped and also give null, so only a JSON
        // object produces a TitleButtonData.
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
        TitleButtonData data = new TitleButtonData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Key order in the input does not matter. Unknown keys are skipped, and a repeated key
            // overwrites the earlier value.
            switch (name) {
                case "type": {
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "titleValue": {
                    data.titleValue = titleTextAdapter.read(in);
                    break;
                }
                case "subTitleValue": {
                    data.subTitleValue = titleTextAdapter.read(in);
                    break;
                }
                case "buttonText": {
                    data.buttonText = TypeAdapters.STRING.read(in);
                    break;
                }
                case "buttonBgColor": {
                    data.buttonBgColor = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // type is checked before buttonText, both after endObject. So {"buttonText":"Go"} reports
        // type, and {"type":"t"} reports buttonText.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        if (data.buttonText == null) {
            throw new IOException("buttonText cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, TitleButtonData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.type);
        }
        out.name("titleValue");
        // Absent optional values are written as explicit nulls rather than dropped, which keeps
        // all five keys in the output.
        if (data.titleValue != null) {
            titleTextAdapter.write(out, data.titleValue);
        } else {
            out.nullValue();
        }
        out.name("subTitleValue");
        if (data.subTitleValue != null) {
            titleTextAdapter.write(out, data.subTitleValue);
        } else {
            out.nullValue();
        }
        out.name("buttonText");
        // buttonText sits between optional fields, so a null here throws after type, titleValue
        // and subTitleValue have already been written.
        if (data.buttonText == null) {
            throw new IOException("buttonText cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.buttonText);
        }
        out.name("buttonBgColor");
        if (data.buttonBgColor != null) {
            TypeAdapters.STRING.write(out, data.buttonBgColor);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(TitleButtonData.class);
    }
}
