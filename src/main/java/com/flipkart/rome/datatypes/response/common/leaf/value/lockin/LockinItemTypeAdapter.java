/*
 * Reads and writes reward.RenderableComponent as a JSON object with the keys type, itemSummary,
 * tncLink and action. type is a required string in both directions. The other three are optional
 * ValueWrapper values, each handled by a delegate fetched once from the Gson given to the
 * constructor. Unknown keys are skipped on read, and write always emits all four keys, with null
 * for each absent optional one.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import app.ui.CalloutData;
import app.ui.DetailedRecord;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LockinItemTypeAdapter extends TypeAdapter<reward.RenderableComponent> {

    private final TypeAdapter<wrapper.ValueWrapper<model.item.ItemSummary>> itemSummaryAdapter;
    private final TypeAdapter<wrapper.ValueWrapper<CalloutData>> tncLinkAdapter;
    private final TypeAdapter<wrapper.ValueWrapper<DetailedRecord>> actionAdapter;

    // Token is resolved once when the class loads; the result is not kept.
    static {
        TypeToken.get(reward.RenderableComponent.class);
    }

    /**
     * The three parameterized tokens differ only in the wrapped type; each adapter is looked up
     * once here and reused by every read and write.
     */
    public LockinItemTypeAdapter(Gson context) {
        TypeToken valueWrapperItemSummary = TypeToken.getParameterized(wrapper.ValueWrapper.class, model.item.ItemSummary.class);
        TypeToken valueWrapperCalloutData = TypeToken.getParameterized(wrapper.ValueWrapper.class, CalloutData.class);
        TypeToken valueWrapperDetailedRecord = TypeToken.getParameterized(wrapper.ValueWrapper.class, DetailedRecord.class);

        this.itemSummaryAdapter = context.getAdapter(valueWrapperItemSummary);
        this.tncLinkAdapter = context.getAdapter(valueWrapperCalloutData);
        this.actionAdapter = context.getAdapter(valueWrapperDetailedRecord);
    }

    @Override
    public reward.RenderableComponent read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final reward.RenderableComponent lockinItemInstance = new reward.RenderableComponent();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "type": {
                    lockinItemInstance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "itemSummary": {
                    lockinItemInstance.itemSummary = itemSummaryAdapter.read(in);
                    break;
                }
                case "tncLink": {
                    lockinItemInstance.tncLink = tncLinkAdapter.read(in);
                    break;
                }
                case "action": {
                    lockinItemInstance.action = actionAdapter.read(in);
                    break;
                }
                default: {
                    // Skipping unrecognized keys keeps the reader aligned for the next key.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Validated only after the closing brace, so the object is fully consumed even when the
        // exception is thrown.
        if (lockinItemInstance.type == null) {
            throw new IOException("type cannot be null");
        }
        return lockinItemInstance;
    }

    @Override
    public void write(JsonWriter out, reward.RenderableComponent value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // type is written first and its key goes out before the check, so a null type leaves a
        // partial object in the writer when the IOException is raised.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        // The optional keys are written with explicit nulls rather than omitted, so the output
        // always has the same four keys.
        out.name("itemSummary");
        if (null != value.itemSummary) {
            itemSummaryAdapter.write(out, value.itemSummary);
        } else {
            out.nullValue();
        }

        out.name("tncLink");
        if (null != value.tncLink) {
            tncLinkAdapter.write(out, value.tncLink);
        } else {
            out.nullValue();
        }

        out.name("action");
        if (null != value.action) {
            actionAdapter.write(out, value.action);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
