/*
 * Converts WidgetDataItem to and from JSON with the same keys, key order and type requirement as
 * the WidgetDataAlt handling. The difference is how remainderContext is typed. Here it is a bare
 * ValueItem, whose adapter is fetched from Gson through ReferralRemainderTypeAdapter.TYPE_TOKEN,
 * while tncDetails is a ValueWrapper<TncDetails>. read gathers the known keys in any order, skips
 * the rest and rejects a missing type. write emits nine keys and writes null for each absent
 * optional field.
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
import app.section.WidgetDataItem;
import app.terms.TncDetails;

import java.io.IOException;

public final class ReferralStatusAdapter
        extends TypeAdapter<WidgetDataItem> {
    /**
     * Static token for WidgetDataItem, built once when the class loads.
     */
    public static final TypeToken<WidgetDataItem> typeToken = TypeToken.get(WidgetDataItem.class);
    /**
     * Delegate for a plain ValueItem. When the referral StagFactory is registered on the Gson,
     * this lookup for ValueItem yields a ReferralRemainderTypeAdapter.
     */
    private final TypeAdapter<ValueItem> remainderContextAdapter;
    private final TypeAdapter<ValueWrapper<TncDetails>> tncDetailsAdapter;


    public ReferralStatusAdapter(Gson gson) {
        // Only the tncDetails token is parameterized here, and this local shadows the static
        // typeToken field.
        TypeToken<ValueWrapper<TncDetails>> typeToken = (TypeToken<ValueWrapper<TncDetails>>) TypeToken.getParameterized(ValueWrapper.class, TncDetails.class);
        // The assignment compiles only if TYPE_TOKEN is typed as TypeToken<ValueItem>.
        this.remainderContextAdapter = gson.getAdapter(ReferralRemainderTypeAdapter.TYPE_TOKEN);
        this.tncDetailsAdapter = gson.getAdapter(typeToken);
    }

    @Override
    public WidgetDataItem read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value, for example "x" or [], is consumed and read as null instead of
        // failing, so the enclosing parse continues.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        WidgetDataItem widgetDataItem = new WidgetDataItem();
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            // Keys match case-sensitively, a repeated key overwrites the earlier value, and a JSON
            // null leaves a string field null.
            switch (fieldName) {
                case "status":
                    widgetDataItem.status = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "updatedDate":
                    widgetDataItem.updatedDate = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "type":
                    widgetDataItem.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "stage":
                    widgetDataItem.stage = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "statusText":
                    widgetDataItem.statusText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "statusSubText":
                    widgetDataItem.statusSubText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "sequence":
                    widgetDataItem.sequence = GsonAdapters.IntegerAdapter.read(jsonReader);
                    break;
                case "tncDetails":
                    widgetDataItem.tncDetails = this.tncDetailsAdapter.read(jsonReader);
                    break;
                // Unlike the wrapped form in WidgetDataAlt, the value goes straight to the
                // ValueItem adapter, which must consume exactly that one value.
                case "remainderContext":
                    widgetDataItem.remainderContext = this.remainderContextAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Only type is required. {"status":"done"} is read through endObject and then throws,
        // while every other field may remain null.
        if (widgetDataItem.type == null) {
            throw new IOException("type cannot be null");
        }
        return widgetDataItem;
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetDataItem widgetDataItem) throws IOException {
        if (widgetDataItem == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The name is written before the check, so a null type throws while the writer holds an
        // unfinished object.
        jsonWriter.name("type");
        if (widgetDataItem.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, widgetDataItem.type);
        jsonWriter.name("stage");
        if (widgetDataItem.stage != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataItem.stage);
        } else {
            // An absent optional field is written as an explicit null pair. Whether it appears in
            // the output depends on the writer's serializeNulls setting.
            jsonWriter.nullValue();
        }
        jsonWriter.name("sequence");
        if (widgetDataItem.sequence != null) {
            GsonAdapters.IntegerAdapter.write(jsonWriter, widgetDataItem.sequence);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("updatedDate");
        if (widgetDataItem.updatedDate != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataItem.updatedDate);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("status");
        if (widgetDataItem.status != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataItem.status);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusText");
        if (widgetDataItem.statusText != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataItem.statusText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusSubText");
        if (widgetDataItem.statusSubText != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetDataItem.statusSubText);
        } else {
            jsonWriter.nullValue();
        }
        // The nested values come last, remainderContext then tncDetails, each written through its
        // delegate or as null.
        jsonWriter.name("remainderContext");
        if (widgetDataItem.remainderContext != null) {
            this.remainderContextAdapter.write(jsonWriter, widgetDataItem.remainderContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tncDetails");
        if (widgetDataItem.tncDetails != null) {
            this.tncDetailsAdapter.write(jsonWriter, widgetDataItem.tncDetails);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
