/*
 * Converts AppSettings to and from a JSON object. time and rateTheApp go through adapters Gson
 * supplies for the ServerTimestampAdapter and StateTypeAdapter type tokens, fetched once in the
 * constructor; tmxTransactionId and locale use Gson's STRING adapter; groceryEnabled and
 * pendingAppLocaleChange are read through CommonAdapters.BooleanAdapter with their current value
 * passed in. time is the only required member, enforced on both read and write.
 */
package com.flipkart.rome.datatypes.response.user.state.v4;

import adapters.CommonAdapters;
import user.AppSettings;
import app.storage3.Timestamp;
import app.storage3.Token;
import com.flipkart.rome.datatypes.response.user.state.common.ServerTimestampAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.StateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AppSettingsTypeAdapter extends TypeAdapter<AppSettings> {

    /**
     * Used by the VersionedState adapter to request this adapter from Gson for its
     * nonVersionedData member.
     */
    public static final TypeToken<AppSettings> typeToken = TypeToken.get(AppSettings.class);
    private final TypeAdapter<Timestamp> timeAdapter;
    private final TypeAdapter<Token> rateTheAppAdapter;

    /**
     * Lookups go through Gson, so whichever factory Gson has registered for these tokens decides
     * the concrete adapters.
     */
    public AppSettingsTypeAdapter(Gson context) {
        this.timeAdapter = context.getAdapter(ServerTimestampAdapter.typeToken);
        this.rateTheAppAdapter = context.getAdapter(StateTypeAdapter.typeToken);
    }

    @Override
    public AppSettings read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            // A non-object token is skipped and yields null; the enclosing VersionedState adapter
            // then fails on its own nonVersionedData check.
            return null;
        }
        in.beginObject();
        AppSettings instance = new AppSettings();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "pendingAppLocaleChange":
                    // The current field value, the constructor default on first sight, is handed
                    // to the helper along with the reader.
                    instance.pendingAppLocaleChange = CommonAdapters.BooleanAdapter.read(in, instance.pendingAppLocaleChange);
                    break;
                case "time":
                    instance.time = this.timeAdapter.read(in);
                    break;
                case "groceryEnabled":
                    instance.groceryEnabled = CommonAdapters.BooleanAdapter.read(in, instance.groceryEnabled);
                    break;
                case "rateTheApp":
                    instance.rateTheApp = this.rateTheAppAdapter.read(in);
                    break;
                case "tmxTransactionId":
                    instance.tmxTransactionId = TypeAdapters.STRING.read(in);
                    break;
                case "locale":
                    instance.locale = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked after the object is fully consumed, so a missing time key and "time": null both
        // fail, wherever time would have appeared among the keys.
        if (instance.time == null) {
            throw new IOException("time cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, AppSettings instance) throws IOException {
        if (instance != null) {
            out.beginObject();
            out.name("time");

                Timestamp time = instance.time;
                // This throws after the time name is written, leaving the writer inside an
                // unfinished object.
                if (time == null) {
                    throw new IOException("time cannot be null");
                }
                this.timeAdapter.write(out, time);
            out.name("rateTheApp");

                Token rateTheApp = instance.rateTheApp;
                // The nullable members are written as explicit JSON null, so every written object
                // carries all six keys.
                if (rateTheApp != null) {
                    this.rateTheAppAdapter.write(out, rateTheApp);
                } else {
                    out.nullValue();
                }
            out.name("tmxTransactionId");

                String tmxTransactionId = instance.tmxTransactionId;
                if (tmxTransactionId != null) {
                    TypeAdapters.STRING.write(out, tmxTransactionId);
                } else {
                    out.nullValue();
                }
            out.name("locale");

                String locale = instance.locale;
                if (locale != null) {
                    TypeAdapters.STRING.write(out, locale);
                } else {
                    out.nullValue();
                }
            out.name("groceryEnabled");

                // The two flags are written straight through JsonWriter.value with no null branch,
                // unlike the string members above.
                out.value(instance.groceryEnabled);
            out.name("pendingAppLocaleChange");

                out.value(instance.pendingAppLocaleChange);
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
