/*
 * Converts a banner block holding a primary image, a timer and a status range record to and from
 * JSON. All three nested adapters come from the supplied Gson at construction; the image adapter
 * is fetched through the shared image value token. Both directions require type and primaryImage,
 * while timer and statusInfo may be absent or null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.BannerContent;
import app.ui.ImageComponent;
import app.ui.RangeRecord;
import app.ui.TimerData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TimerStatusAdapter extends TypeAdapter<BannerContent> {
    /**
     * Fetched with the same token the image caption adapter uses, so both rely on the same image
     * adapter from the Gson.
     */
    private final TypeAdapter<ImageComponent> primaryImageAdapter;
    private final TypeAdapter<TimerData> timerAdapter;
    private final TypeAdapter<RangeRecord> statusInfoAdapter;

    public TimerStatusAdapter(Gson context) {
        primaryImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        // Looked up by class, so whatever adapter the Gson provides for TimerData handles the
        // nested object.
        timerAdapter = context.getAdapter(TimerData.class);
        statusInfoAdapter = context.getAdapter(RangeRecord.class);
    }

    static {
        TypeToken.get(BannerContent.class);
    }

    @Override
    public BannerContent read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped whole and read as null, leaving the reader positioned
        // after it.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BannerContent res = new BannerContent();
        while (in.hasNext()) {
            String name = in.nextName();
            // The keys "timer" and "statusInfo" fill timerData and rangeRecord. write uses the
            // same keys, so both sides must be renamed together. Unknown keys are skipped.
            switch (name) {
                case "primaryImage":
                    res.primaryImage = primaryImageAdapter.read(in);
                    break;
                case "timer":
                    res.timerData = timerAdapter.read(in);
                    break;
                case "statusInfo":
                    res.rangeRecord = statusInfoAdapter.read(in);
                    break;
                case "type":
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked after endObject, with type first, so {"timer":{}} fails on type even though
        // primaryImage is also missing.
        if (null == res.type)
            throw new IOException("type cannot be null");
        if (null == res.primaryImage)
            throw new IOException("primaryImage cannot be null");
        return res;
    }


    @Override
    public void write(JsonWriter out, BannerContent value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is type, primaryImage, timer, statusInfo. The two required fields throw
        // when absent, while missing optional ones are written as JSON null.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("primaryImage");
        if (null != value.primaryImage) {
            primaryImageAdapter.write(out, value.primaryImage);
        } else {
            throw new IOException("primaryImage cannot be null");
        }
        out.name("timer");
        if (null != value.timerData) {
            timerAdapter.write(out, value.timerData);
        } else {
            out.nullValue();
        }
        out.name("statusInfo");
        if (null != value.rangeRecord) {
            statusInfoAdapter.write(out, value.rangeRecord);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
