/*
 * Maps Locale constants to JSON strings and back through two static lookup tables that are filled
 * once when the class loads. Reading takes a string and looks it up in one table. Writing emits
 * the stored code from the other table, or JSON null for a null Locale.
 */
package com.flipkart.mapi.model.sync;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LocaleTypeAdapter extends TypeAdapter<Locale> {
    public static final TypeToken<Locale> typeToken = TypeToken.get(Locale.class);
    // Code-to-constant table; the initial capacity of 3 matches its three entries. Lookups are
    // case-sensitive, so "hi" finds nothing.
    private static final HashMap<String, Locale> localeByCode = new HashMap<>(3);
    private static final HashMap<Locale, String> codeByLocale;

    static {
        localeByCode.put("HI", Locale.HI);
        localeByCode.put("KA", Locale.KA);
        localeByCode.put("EN", Locale.EN);
        codeByLocale = new HashMap<>(3);
        codeByLocale.put(Locale.KA, "KA");
        codeByLocale.put(Locale.HI, "HI");
        codeByLocale.put(Locale.EN, "EN");
    }

    public LocaleTypeAdapter(Gson context) {

    }

    @Override
    public Locale read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns its text. Any code not in the table,
        // such as "hi" or "FR", yields null instead of an error.
        return localeByCode.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, Locale target) throws IOException {
        writer.value(target == null ? null : codeByLocale.get(target));
    }
}
