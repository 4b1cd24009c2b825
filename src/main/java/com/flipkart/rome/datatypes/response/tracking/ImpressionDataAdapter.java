/*
 * Converts FdpTracking to and from a JSON object of five string members. impressionId,
 * findingMethod and contentType are mandatory in both directions and raise IOException when null.
 * widgetKey and DCEEventType are optional; when null they are written as explicit JSON null. The
 * JSON name DCEEventType maps to the Java field dceEventType.
 */
package com.flipkart.rome.datatypes.response.tracking;

import tracking.FdpTracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ImpressionDataAdapter extends TypeAdapter<FdpTracking> {
    /**
     * Public token for FdpTracking, for looking this type up in a Gson context.
     */
    public static final TypeToken<FdpTracking> TYPE_TOKEN = TypeToken.get(FdpTracking.class);

    /**
     * The context parameter is not used.
     */
    public ImpressionDataAdapter(Gson context) {
    }

    @Override
    public FdpTracking read(JsonReader jsonReader) throws IOException {
        // Null input returns null. Any non-object token is skipped whole and returns null without
        // error.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        FdpTracking fdpTracking = new FdpTracking();
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "impressionId":
                    fdpTracking.impressionId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "findingMethod":
                    fdpTracking.findingMethod = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "contentType":
                    fdpTracking.contentType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "widgetKey":
                    fdpTracking.widgetKey = TypeAdapters.STRING.read(jsonReader);
                    break;
                // The JSON key keeps the capitalised DCEEventType spelling, while the field is
                // dceEventType. This name mapping appears only here and in write, so both places
                // must change together.
                case "DCEEventType":
                    fdpTracking.dceEventType = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // Only these three fields are required. For example,
        // {"impressionId":"i","findingMethod":"f"} fails with "contentType cannot be null", raised
        // after the whole object has been consumed.
        if (fdpTracking.impressionId == null) {
            throw new IOException("impressionId cannot be null");
        }
        if (fdpTracking.findingMethod == null) {
            throw new IOException("findingMethod cannot be null");
        }
        if (fdpTracking.contentType == null) {
            throw new IOException("contentType cannot be null");
        }
        return fdpTracking;
    }

    @Override
    public void write(JsonWriter jsonWriter, FdpTracking fdpTracking) throws IOException {
        if (fdpTracking == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // Each required name is written before its check, so a null field throws with the object
        // and that name already in the writer's output.
        jsonWriter.name("impressionId");
        if (fdpTracking.impressionId == null) {
            throw new IOException("impressionId cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, fdpTracking.impressionId);
        jsonWriter.name("findingMethod");
        if (fdpTracking.findingMethod == null) {
            throw new IOException("findingMethod cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, fdpTracking.findingMethod);
        jsonWriter.name("contentType");
        if (fdpTracking.contentType == null) {
            throw new IOException("contentType cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, fdpTracking.contentType);
        // write emits DCEEventType before widgetKey, the reverse of read's case order. read
        // matches members by name, so the order does not affect it. Optional fields that are null
        // still appear, as JSON null.
        jsonWriter.name("DCEEventType");
        if (fdpTracking.dceEventType != null) {
            TypeAdapters.STRING.write(jsonWriter, fdpTracking.dceEventType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("widgetKey");
        if (fdpTracking.widgetKey != null) {
            TypeAdapters.STRING.write(jsonWriter, fdpTracking.widgetKey);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
