/*
 * Reads and writes SponsoredAd objects as JSON with an integer bannerId and the strings listingId
 * and impressionId. Reading walks the object key by key and ignores unknown keys. Writing always
 * emits all three keys in the order bannerId, impressionId, listingId, which differs from the read
 * switch but does not matter in an object.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.SponsoredAd;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BannerImpressionAdapter extends TypeAdapter<SponsoredAd> {

    public static final TypeToken<SponsoredAd> typeToken = TypeToken.get(SponsoredAd.class);

    public BannerImpressionAdapter(Gson gson) {
    }

    @Override
    public SponsoredAd read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object token is skipped and turned into null instead of raising, which leaves the
        // reader just past that value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SponsoredAd result = new SponsoredAd();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "bannerId":
                    // The integer is read through GsonAdapters.IntegerAdapter2.readInto, which is
                    // also handed the current bannerId.
                    result.bannerId = GsonAdapters.IntegerAdapter2.readInto(reader, result.bannerId);
                    break;
                case "listingId":
                    // TypeAdapters.STRING is Gson's built-in string adapter: it reads a JSON null
                    // as null and also accepts a number or boolean token, returning its text, so a
                    // listingId sent as 42 arrives as "42".
                    result.listingId = TypeAdapters.STRING.read(reader);
                    break;
                case "impressionId":
                    result.impressionId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, SponsoredAd value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("bannerId");
        writer.value(value.bannerId);
        writer.name("impressionId");
        String impressionId = value.impressionId;
        // A null string is written through nullValue rather than passed to the string adapter.
        if (null != impressionId) {
            TypeAdapters.STRING.write(writer, impressionId);
        } else {
            writer.nullValue();
        }
        writer.name("listingId");
        String listingId = value.listingId;
        if (null != listingId) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
