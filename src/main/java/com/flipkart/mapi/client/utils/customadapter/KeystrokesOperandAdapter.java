/*
 * Converts an ImageItem to and from a JSON object whose only recognised key is "operandType",
 * bound to the item's title. read checks the first token, opens the object and passes the reader
 * to readFields, which consumes the pairs; write emits the same single key.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.item.ImageItem;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class KeystrokesOperandAdapter extends TypeAdapter<app.item.ImageItem> {

    KeystrokesOperandAdapter() {
    }


    /**
     * The reader must already be inside the object, and the caller must call endObject afterwards.
     * Unknown keys are skipped, and if "operandType" is repeated, the last value wins.
     */
    ImageItem readFields(ImageItem retValue_, JsonReader in) throws IOException {
        while (in.hasNext()) {
            String nextName = in.nextName();
            if ("operandType".equals(nextName)) {
                retValue_.title = TypeAdapters.STRING.read(in);
            } else {
                in.skipValue();
            }
        }
        return retValue_;
    }

    @Override
    public void write(JsonWriter out, app.item.ImageItem value) throws IOException {
        out.beginObject();
        // A null item is still written as an empty object "{}", not as JSON null.
        if (value == null) {
            out.endObject();
        } else {
            out.name("operandType");                       //operandType
            TypeAdapters.STRING.write(out, value.title);
            out.endObject();
        }
    }

    @Override
    public app.item.ImageItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object token such as an array or a number is consumed and gives null, so the
        // stream stays aligned for the next value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageItem retValue_ = new ImageItem();
        readFields(retValue_, in);
        in.endObject();
        return retValue_;
    }
}
