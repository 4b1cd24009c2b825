/*
 * Converts CyoToggleRequest to and from a JSON object with four string members plus toggleState
 * and pageNumber, which are read through CommonAdapters helpers. type, offerId and pageUri are
 * mandatory in both directions, and userPreference is optional. The two remaining fields are
 * written directly, without a null branch. The Gson argument is unused.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.actionContext;

import action.CyoToggleRequest;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ToggleActionContextAdapter extends TypeAdapter<CyoToggleRequest> {
    static {
        TypeToken.get(CyoToggleRequest.class);
    }

    public ToggleActionContextAdapter(Gson gson) {
    }

    @Override
    public CyoToggleRequest read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CyoToggleRequest instance = new CyoToggleRequest();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Members are matched by name, so their order in the input does not matter.
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                case "offerId":
                    instance.offerId = TypeAdapters.STRING.read(reader);
                    break;
                case "userPreference":
                    instance.userPreference = TypeAdapters.STRING.read(reader);
                    break;
                case "pageUri":
                    instance.pageUri = TypeAdapters.STRING.read(reader);
                    break;
                case "toggleState":
                    // The helper receives the field's current value along with the reader, and its
                    // result replaces the field.
                    instance.toggleState = CommonAdapters.BooleanAdapter.read(reader, instance.toggleState);
                    break;
                case "pageNumber":
                    // Same pattern as toggleState, passing the current pageNumber to the helper.
                    instance.pageNumber = CommonAdapters.NumberAdapter.read(reader, instance.pageNumber);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Only these three fields are checked, so an object missing userPreference, toggleState or
        // pageNumber still succeeds.
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.offerId) {
            throw new IOException("offerId cannot be null");
        }
        if (null == instance.pageUri) {
            throw new IOException("pageUri cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, CyoToggleRequest instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("offerId");
        if (null != instance.offerId) {
            TypeAdapters.STRING.write(writer, instance.offerId);
        } else {
            throw new IOException("offerId cannot be null");
        }
        // userPreference is optional and becomes JSON null when unset.
        writer.name("userPreference");
        if (null != instance.userPreference) {
            TypeAdapters.STRING.write(writer, instance.userPreference);
        } else {
            writer.nullValue();
        }
        writer.name("pageUri");
        if (null != instance.pageUri) {
            TypeAdapters.STRING.write(writer, instance.pageUri);
        } else {
            throw new IOException("pageUri cannot be null");
        }
        // These two fields go straight to writer.value, with no null branch and no exception,
        // unlike the string fields above.
        writer.name("toggleState");
        writer.value(instance.toggleState);
        writer.name("pageNumber");
        writer.value(instance.pageNumber);
        writer.endObject();
    }
}
