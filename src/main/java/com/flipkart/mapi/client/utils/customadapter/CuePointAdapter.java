/*
 * Converts cue points between JSON objects and ReferenceItem. The "cuePointType" string is stored
 * in refId, and it also chooses which Gson adapter handles the "value" member, which is stored in
 * target. Read and write both call valueAdapterFor, so the six known type strings decide the
 * concrete video value class in both directions. Reading is one streaming pass with no buffering,
 * so a value is decoded only when its type appeared earlier in the same object.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.response.common.leaf.value.video.CsQuestionVideoValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.DsQuestionVideoValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.QuestionVideoValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.RewardVideoValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.StreakVideoValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.video.SummaryVideoValue;
import app.item.BaseItem;
import app.item.ReferenceItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CuePointAdapter extends TypeAdapter<ReferenceItem>
{

    /**
     * Shared with valueAdapterFor, which asks it for the adapter of the chosen video value class
     * on every call instead of caching one.
     */
    private final Gson gson;

    CuePointAdapter(final Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Maps refId to the adapter of one of six video value classes. Any other string, or a null
     * refId, gives null, which read treats as "skip the value" and write as "emit JSON null". The
     * raw cast is needed because gson.getAdapter returns an adapter typed to the concrete class,
     * not to BaseItem.
     */
    private TypeAdapter<BaseItem> valueAdapterFor(ReferenceItem item)
    {
        TypeAdapter<BaseItem> valueAdapter = null;
        if (item.refId != null) {
            switch (item.refId) {
                case "STREAK":
                    //noinspection unchecked
                    valueAdapter = (TypeAdapter) gson.getAdapter(StreakVideoValue.class);
                    break;
                case "QUESTION":
                    valueAdapter = (TypeAdapter) gson.getAdapter(QuestionVideoValue.class);
                    break;
                case "REWARD":
                    valueAdapter = (TypeAdapter) gson.getAdapter(RewardVideoValue.class);
                    break;
                case "CS_QUESTION":
                    valueAdapter = (TypeAdapter) gson.getAdapter(CsQuestionVideoValue.class);
                    break;
                case "DS_QUESTION":
                    valueAdapter = (TypeAdapter) gson.getAdapter(DsQuestionVideoValue.class);
                    break;
                case "SUMMARY":
                    valueAdapter = (TypeAdapter) gson.getAdapter(SummaryVideoValue.class);
                    break;
            }
        }
        return valueAdapter;
    }

    public ReferenceItem read(final JsonReader jsonReader) throws IOException
    {
        final com.google.gson.stream.JsonToken jsonToken = jsonReader.peek();
        ReferenceItem referenceItem;
        if (com.google.gson.stream.JsonToken.NULL == jsonToken)
        {
            jsonReader.nextNull();
            referenceItem = null;
        }
        else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken)
        {
            jsonReader.skipValue();
            referenceItem = null;
        }
        else
        {
            jsonReader.beginObject();
            referenceItem = new ReferenceItem();
            // Holds the adapter chosen by the latest cuePointType in this object and starts as
            // null. So in {"value":{...},"cuePointType":"STREAK"} the value is skipped and target
            // stays null, while refId still becomes "STREAK".
            TypeAdapter<BaseItem> valueAdapter = null;
            while (jsonReader.hasNext()) {
                final String nextName = jsonReader.nextName();
                switch (nextName)
                {
                    case "cuePointType":
                        referenceItem.refId = TypeAdapters.STRING.read(jsonReader);
                        if (referenceItem.refId != null) {
                            valueAdapter = valueAdapterFor(referenceItem);
                        }
                        else {
                            // A later cuePointType of JSON null clears any earlier choice, so any
                            // value member after it is skipped.
                            valueAdapter = null;
                        }
                        break;
                    case "value":
                        if (valueAdapter != null) {
                            referenceItem.target = valueAdapter.read(jsonReader);
                        }
                        else {
                            jsonReader.skipValue();
                        }
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        }
        return referenceItem;
    }

    public void write(final JsonWriter jsonWriter, final ReferenceItem referenceItem) throws IOException
    {
        jsonWriter.beginObject();
        // A null item still produces an empty object, {}, which read turns back into a
        // ReferenceItem with null refId and target rather than into null.
        if (referenceItem == null)
        {
            jsonWriter.endObject();
        }
        else
        {
            if (referenceItem.refId != null)
            {
                jsonWriter.name("cuePointType");
                TypeAdapters.STRING.write(jsonWriter, referenceItem.refId);
            }
            if (referenceItem.target != null)
            {
                jsonWriter.name("value");
                // The adapter comes from refId, so a target whose refId is outside the six known
                // strings is written as "value": null.
                final TypeAdapter<BaseItem> valueAdapter = valueAdapterFor(referenceItem);
                if (valueAdapter != null)
                {
                    valueAdapter.write(jsonWriter, referenceItem.target);
                }
                else
                {
                    jsonWriter.nullValue();
                }
            }
            jsonWriter.endObject();
        }
    }
}
