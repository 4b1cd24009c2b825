/*
 * Converts between a JSON timer object and a TimerValue. read accepts only an object: a JSON null
 * yields null, and any other value is skipped and also yields null. It fills fields from known
 * keys in any order, skips unknown keys, and fails once the object is consumed if "type" was
 * absent. write emits type first and then every other key in a fixed order, failing when type is
 * null. String fields and textSize go through delegates set in the constructor. The two long
 * fields use CommonAdapters.LongAdapter on read and JsonWriter directly on write.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import app.model4.TimerValue;

public final class TimerTypeAdapter extends TypeAdapter<TimerValue> {
    private final TypeAdapter<String> bgColorAdapter;
    private final TypeAdapter<String> textColorAdapter;
    private final TypeAdapter<Integer> textSizeAdapter;
    private final TypeAdapter<String> timerArrangementAdapter;
    private final TypeAdapter<String> typeAdapter;

    /**
     * Token that WidgetHeaderTypeAdapter passes to Gson to get the TimerValue adapter.
     */
    public static final TypeToken<TimerValue> typeToken = TypeToken.get(TimerValue.class);

    public TimerTypeAdapter(Gson gson) {
        bgColorAdapter = TypeAdapters.STRING;
        textColorAdapter = TypeAdapters.STRING;
        // textSize uses CommonAdapters.INTEGER, while every string field shares Gson's built-in
        // STRING adapter.
        textSizeAdapter = CommonAdapters.INTEGER;
        typeAdapter = TypeAdapters.STRING;
        timerArrangementAdapter = TypeAdapters.STRING;
    }

    @Override
    public TimerValue read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Keys missing from the input leave the constructor's values in place, including the two
        // long fields.
        TimerValue timer = new TimerValue();
        while (in.hasNext()) {
            String _name = in.nextName();

            switch (_name) {
                case "type":
                    timer.type = typeAdapter.read(in);
                    break;
                case "bgColor":
                    timer.bgColor = bgColorAdapter.read(in);
                    break;
                case "textColor":
                    timer.textColor = textColorAdapter.read(in);
                    break;
                case "textSize":
                    timer.textSize = textSizeAdapter.read(in);
                    break;
                case "timeRemaining":
                    // timeRemaining and endTime each hand their current value to readOrDefault and
                    // store what it returns. A repeated key therefore passes in the value stored
                    // by the earlier one.
                    timer.timeRemaining = CommonAdapters.LongAdapter.readOrDefault(in, timer.timeRemaining);
                    break;
                case "endTime":
                    timer.endTime = CommonAdapters.LongAdapter.readOrDefault(in, timer.endTime);
                    break;
                case "timerArrangement":
                    timer.timerArrangement = timerArrangementAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Even an object such as {"bgColor":"x"} is read to its end before this throws, so the
        // reader is already past the object.
        if (null == timer.type) {
            throw new IOException("type cannot be null");
        }
        return timer;
    }

    @Override
    public void write(JsonWriter out, TimerValue value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;

        if (type != null) {
            typeAdapter.write(out, type);
        } else {
            // Thrown after beginObject and name("type") have been written, leaving the writer
            // inside an open object.
            throw new IOException("type cannot be null");
        }

        out.name("bgColor");
        String bgColor = value.bgColor;

        if (bgColor != null) {
            bgColorAdapter.write(out, bgColor);
        } else {
            out.nullValue();
        }
        out.name("textColor");
        String textColor = value.textColor;

        if (textColor != null) {
            textColorAdapter.write(out, textColor);
        } else {
            out.nullValue();
        }
        out.name("textSize");
        Integer textSize = value.textSize;

        if (textSize != null) {
            textSizeAdapter.write(out, textSize);
        } else {
            out.nullValue();
        }
        out.name("timeRemaining");
        // The long fields are written straight through out.value with no null branch, unlike the
        // adapter-backed fields.
        out.value(value.timeRemaining);

        out.name("endTime");
        out.value(value.endTime);

        out.name("timerArrangement");
        String timerArrangement = value.timerArrangement;

        if (timerArrangement != null) {
            timerArrangementAdapter.write(out, timerArrangement);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
