/*
 * Reads and writes SharedDataWrapper as an object with a sharedDataType string and a sharedData
 * payload, and both are required in either direction. The payload adapter comes from
 * createSharedDataAdapter, which is given the Gson that the ReportingBase parent holds as
 * delegate. Unlike the other adapters here, this one writes a null wrapper as JSON null rather
 * than an empty object.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import cookie.ReportingBase;
import reporting.Reporter;
import app.response.ActionBinding;
import app.ui.SharedData;
import ui.SharedDataWrapper;

import java.io.IOException;

public final class SharedDataWrapperAdapter extends ReportingBase<SharedDataWrapper> {
    static {
        TypeToken.get(SharedDataWrapper.class);
    }

    public SharedDataWrapperAdapter(Gson gson, Reporter reporter) {
        super(gson, reporter);
    }

    @Override
    public void write(JsonWriter writer, SharedDataWrapper data) throws IOException {
        if (data == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("sharedDataType");
            if (data.sharedDataType == null) {
                throw new IOException("sharedDataType cannot be null");
            }
            TypeAdapters.STRING.write(writer, data.sharedDataType);
            writer.name("sharedData");
            if (data.sharedData == null) {
                throw new IOException("sharedData cannot be null");
            }
            createSharedDataAdapter(data.sharedDataType, delegate).write(writer, data.sharedData);
            writer.endObject();
        }
    }

    /**
     * The sharedDataType argument is not consulted: every call yields Gson's adapter for
     * ActionBinding, and read casts its result to SharedData.
     */
    private static TypeAdapter createSharedDataAdapter(String sharedDataType, Gson gson) {
        return gson.getAdapter(ActionBinding.class);
    }

    @Override
    public SharedDataWrapper read(JsonReader reader) throws IOException {
        SharedDataWrapper data;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            data = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            data = null;
        } else {
            reader.beginObject();
            data = new SharedDataWrapper();

            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "sharedDataType":
                        data.sharedDataType = TypeAdapters.STRING.read(reader);
                        break;
                    case "sharedData":
                        // Uses the type read so far, which may still be null if sharedData comes
                        // first; the returned adapter does not depend on it.
                        data.sharedData = (SharedData) createSharedDataAdapter(data.sharedDataType, delegate).read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();

            // Checked after the whole object is consumed so property order does not matter. A
            // wrapper missing either property fails with IOException instead of being returned
            // half filled.
            if (data.sharedDataType == null) {
                throw new IOException("sharedDataType cannot be null");
            }
            if (data.sharedData == null) {
                throw new IOException("sharedData cannot be null");
            }
        }
        return data;
    }
}
