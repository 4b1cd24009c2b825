/*
 * Converts NotifyButtonData to and from a JSON object. The constructor pulls two adapters from the
 * Gson context. The one for ValueWrapper<DetailedRecord> handles notifyButton. The one for
 * TitleText comes via TextElementAdapter.TYPE_TOKEN and is shared by title1 and title2. type,
 * notifyButton and title1 are required in both directions, while title2 is optional and is written
 * as JSON null when absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.DetailedRecord;
import app.ui.NotifyButtonData;
import app.ui.TitleText;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NotifyTitleAdapter extends TypeAdapter<NotifyButtonData> {

    private final TypeAdapter<ValueWrapper<DetailedRecord>> notifyButtonAdapter;
    private final TypeAdapter<TitleText> titleTextAdapter;

    public NotifyTitleAdapter(Gson context) {
        this.notifyButtonAdapter = context.getAdapter((TypeToken<ValueWrapper<DetailedRecord>>) TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class));
        // The token is declared by TextElementAdapter. The same TitleText adapter instance then
        // serves both title keys.
        TypeToken<TitleText> typeToken = TextElementAdapter.TYPE_TOKEN;
        this.titleTextAdapter = context.getAdapter(typeToken);
    }

    @Override
    public NotifyButtonData read(JsonReader in) throws IOException {
        // A null token is consumed and gives null. Any other non-object value is skipped and also
        // gives null rather than failing.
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
        NotifyButtonData data = new NotifyButtonData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown keys are skipped. If a key appears twice, the later value wins.
            switch (name) {
                case "type": {
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "notifyButton": {
                    data.notifyButton = notifyButtonAdapter.read(in);
                    break;
                }
                case "title1": {
                    data.title1 = titleTextAdapter.read(in);
                    break;
                }
                case "title2": {
                    data.title2 = titleTextAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checks run in the order type, notifyButton, title1, so only the first missing field is
        // reported. For example, {"type":"x"} fails on notifyButton after the whole object has
        // been consumed.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        if (data.notifyButton == null) {
            throw new IOException("notifyButton cannot be null");
        }
        if (data.title1 == null) {
            throw new IOException("title1 cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, NotifyButtonData data) throws IOException {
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
        out.name("notifyButton");
        // The field name is written before the check, so on failure the writer holds a partly
        // written object.
        if (data.notifyButton == null) {
            throw new IOException("notifyButton cannot be null");
        } else {
            notifyButtonAdapter.write(out, data.notifyButton);
        }
        out.name("title1");
        if (data.title1 == null) {
            throw new IOException("title1 cannot be null");
        } else {
            titleTextAdapter.write(out, data.title1);
        }
        out.name("title2");
        // title2 is the one optional field. Null is written explicitly, so the key is always
        // present in the output.
        if (data.title2 != null) {
            titleTextAdapter.write(out, data.title2);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(NotifyButtonData.class);
    }
}
