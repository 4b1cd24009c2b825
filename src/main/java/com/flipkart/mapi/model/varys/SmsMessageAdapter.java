/*
 * Converts SmsMessage2 to and from a JSON object with the string keys sender and body and the
 * numeric key timestamp. Unknown keys are skipped on read and nothing is required, while write
 * always emits all three keys.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import sms.SmsMessage2;

import java.io.IOException;

public final class SmsMessageAdapter extends TypeAdapter<SmsMessage2> {

    /**
     * Public token for SmsMessage2 so other code can request this type's adapter from Gson.
     */
    public static final TypeToken<SmsMessage2> smsMessageToken = TypeToken.get(SmsMessage2.class);

    /**
     * The Gson argument is unused, and the adapter holds no state.
     */
    public SmsMessageAdapter(Gson gson) {
    }

    @Override
    public SmsMessage2 read(JsonReader reader) throws IOException {

        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        // Anything other than an object or null, such as a bare string, is skipped and read as a
        // null message.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final SmsMessage2 target = new SmsMessage2();

        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {

                case "sender":
                    target.sender = TypeAdapters.STRING.read(reader);
                    break;

                case "body":
                    target.body = TypeAdapters.STRING.read(reader);
                    break;

                case "timestamp":
                    // timestamp is read with the field's current value passed in. A later
                    // timestamp key in the same object overwrites an earlier one.
                    target.timestamp = CommonAdapters.NumberAdapter.read(reader,target.timestamp);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return target;
    }

    @Override
    public void write(JsonWriter out, SmsMessage2 smsMessage) throws IOException {
        if (smsMessage == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("sender");
        String sender = smsMessage.sender;
        if (sender != null) {
            TypeAdapters.STRING.write(out, sender);
        } else {
            out.nullValue();
        }

        out.name("body");
        String body = smsMessage.body;
        if (body != null) {
            TypeAdapters.STRING.write(out, body);
        } else {
            out.nullValue();
        }

        out.name("timestamp");
        // timestamp is always written as a number, even when no timestamp key was read.
        long timestamp = smsMessage.timestamp;
        out.value(timestamp);
        out.endObject();
    }
}
