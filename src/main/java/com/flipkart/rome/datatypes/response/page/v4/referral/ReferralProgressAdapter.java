/*
 * Converts WidgetDataAlt to and from JSON, with type as the only required field. The constructor
 * fetches two delegate adapters from Gson, one for ValueWrapper<ValueItem> and one for
 * ValueWrapper<TncDetails>. read and write use these delegates for remainderContext and
 * tncDetails, while the string fields and sequence go through fixed adapters. read collects the
 * known keys in any order and skips the others. write emits nine keys in a fixed order and writes
 * null for each absent optional field.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.section.ValueItem;
import app.section.WidgetDataAlt;
import app.terms.TncDetails;

import java.io.IOException;

public final class ReferralProgressAdapter
        extends TypeAdapter<WidgetDataAlt> {
    /**
     * Static token for WidgetDataAlt, built once when the class loads.
     */
    public static final TypeToken<WidgetDataAlt> typeToken = TypeToken.get(WidgetDataAlt.class);
    /**
     * Delegate for remainderContext, which in this type is a ValueWrapper around ValueItem rather
     * than a bare ValueItem.
     */
    private final TypeAdapter<ValueWrapper<ValueItem>> remainderContextAdapter;
    private final TypeAdapter<ValueWrapper<TncDetails>> tncDetailsAdapter;


    public ReferralProgressAdapter(Gson gson) {
        // This local named typeToken shadows the static field. Only the local, the parameterized
        // ValueWrapper<ValueItem>, is passed to Gson below.
        TypeToken<ValueWrapper<ValueItem>> typeToken = (TypeToken<ValueWrapper<ValueItem>>) TypeToken.getParameterized(ValueWrapper.class, ValueItem.class);
        TypeToken<ValueWrapper<TncDetails>> tncDetailsType = (TypeToken<ValueWrapper<TncDetails>>) TypeToken.getParameterized(ValueWrapper.class, TncDetails.class);
        // Both lookups happen once per adapter instance, so every read and write reuses the same
        // two delegates.
        this.remainderContextAdapter = gson.getAdapter(typeToken);
        this.tncDetailsAdapter = gson.getAdapter(tncDetailsType);
    }

    @Override
    public WidgetDataAlt read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value such as 7 or [] is consumed and read as null, so a value of the wrong
        // shape is dropped without failing the parse.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        WidgetDataAlt widgetDataAlt = new WidgetDataAlt();
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            // Keys match case-sensitively, a repeated key overwrites the earlier value, and a JSON
            // null for a string key leaves that field null.
            switch (fieldName) {
                case "status":
                    widgetDataAlt.status = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "updatedDate":
                    widgetDataAlt.updatedDate = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "type":
                    widgetDataAlt.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "stage":
                    widgetDataAlt.stage = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "statusText":
                    widgetDataAlt.statusText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "statusSubText":
                    widgetDataAlt.statusSubText = TypeAdapters.STRING.read(jsonReader);
                    break;
                // sequence is read through GsonAdapters.IntegerAdapter, and write uses the same
                // adapter, so the two directions match.
                case "sequence":
                    widgetDataAlt.sequence = GsonAdapters.IntegerAdapter.read(jsonReader);
                    break;
                case "tncDetails":
                    widgetDataAlt.tncDetails = this.tncDetailsAdapter.read(jsonReader);
                    break;
                case "remainderContext":
                    widgetDataAlt.remainderContext = this.remainderContextAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Only type is enforced. An object such as {"stage":"s"} is read in full and then
        // rejected, while every other field may stay null.
        if (widgetDataAlt.type == null) {
            throw new IOException("type cannot be null");
        }
        return widgetDataAlt;
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetDataAlt widgetDataAlt) throws IOException {
        if (widgetDataAlt == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The name is emitted before the check, so a null type throws while the writer is inside
        // an unfinished object.
        jsonWriter.name("type");
        if (widgetDataAlt.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.type);
        jsonWriter.name("stage");
        if (widgetDataAlt.stage != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.stage);
        } else {
            // An absent optional field becomes an explicit null pair. Whether that pair appears in
            // the output depends on the writer's serializeNulls setting.
            jsonWriter.nullValue();
        }
        jsonWriter.name("sequence");
        if (widgetDataAlt.sequence != null) {
            GsonAdapters.IntegerAdapter.write(jsonWriter, widgetDataAlt.sequence);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("updatedDate");
        if (widgetDataAlt.updatedDate != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.updatedDate);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("status");
        if (widgetDataAlt.status != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.status);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusText");
        if (widgetDataAlt.statusText != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.statusText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusSubText");
        if (widgetDataAlt.statusSubText != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataAlt.statusSubText);
        } else {
            jsonWriter.nullValue();
        }
        // The two nested values are written last, remainderContext before tncDetails, each through
        // its delegate or as null.
        jsonWriter.name("remainderContext");
        if (widgetDataAlt.remainderContext != null) {
            this.remainderContextAdapter.write(jsonWriter, widgetDataAlt.remainderContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tncDetails");
        if (widgetDataAlt.tncDetails != null) {
            this.tncDetailsAdapter.write(jsonWriter, widgetDataAlt.tncDetails);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
