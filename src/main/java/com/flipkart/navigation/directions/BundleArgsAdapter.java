/*
 * Converts an args Bundle to and from a JSON object key by key, recursing into nested Bundles and
 * objects. write sorts each value by its Java type and read builds each value from the next JSON
 * token, so a round trip can change types: a long that fits in an int comes back as an int, and a
 * String[] comes back as an ArrayList of strings.
 */
package com.flipkart.navigation.directions;

import android.os.Bundle;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes the args Bundle of navigation directions and screen states as a plain JSON
 * object, the form the server sends: strings, booleans, numbers (int when they fit, else long,
 * else double), nested objects as Bundles and arrays as string lists. Values of other types are
 * not written.
 */
public final class BundleArgsAdapter extends TypeAdapter<Bundle> {

    @Override
    public void write(JsonWriter out, Bundle bundle) throws IOException {
        if (bundle == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Turning the array into a list lets the List branch below write it.
            if (value instanceof String[]) {
                value = Arrays.asList((String[]) value);
            }
            if (value instanceof String) {
                out.name(key).value((String) value);
            } else if (value instanceof Boolean) {
                out.name(key).value((Boolean) value);
            } else if (value instanceof Number) {
                // A whole Double such as 2.0 is written with its decimal point and so reads back
                // as a double, not an int.
                out.name(key).value((Number) value);
            } else if (value instanceof Bundle) {
                out.name(key);
                write(out, (Bundle) value);
            } else if (value instanceof List) {
                out.name(key).beginArray();
                for (Object item : (List<?>) value) {
                    // List items are written as their toString text, so numbers in a list come
                    // back as strings.
                    out.value(item == null ? null : item.toString());
                }
                out.endArray();
            }
        }
        out.endObject();
    }

    @Override
    public Bundle read(JsonReader in) throws IOException {
        // A null or any non-object value is consumed and read as a null Bundle, keeping the reader
        // in step.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }
        Bundle bundle = new Bundle();
        in.beginObject();
        while (in.hasNext()) {
            String key = in.nextName();
            switch (in.peek()) {
                case STRING:
                    bundle.putString(key, in.nextString());
                    break;
                case BOOLEAN:
                    bundle.putBoolean(key, in.nextBoolean());
                    break;
                case NUMBER:
                    // Worked cases: "42" fits in an int and is put as int; "3000000000" parses as
                    // a long but its int cast gives -1294967296, so it is put as long; "1.5" or
                    // "1e3" fails Long.parseLong and is put as a double.
                    String number = in.nextString();
                    try {
                        long whole = Long.parseLong(number);
                        if (whole == (int) whole) {
                            bundle.putInt(key, (int) whole);
                        } else {
                            bundle.putLong(key, whole);
                        }
                    } catch (NumberFormatException e) {
                        bundle.putDouble(key, Double.parseDouble(number));
                    }
                    break;
                case BEGIN_OBJECT:
                    bundle.putBundle(key, read(in));
                    break;
                case BEGIN_ARRAY:
                    ArrayList<String> items = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        // Inside arrays nulls are kept as null entries, booleans become "true" or
                        // "false", numbers keep their literal text, and nested objects or arrays
                        // are dropped.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            items.add(null);
                        } else if (in.peek() == JsonToken.BOOLEAN) {
                            items.add(String.valueOf(in.nextBoolean()));
                        } else if (in.peek() == JsonToken.STRING || in.peek() == JsonToken.NUMBER) {
                            items.add(in.nextString());
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endArray();
                    bundle.putStringArrayList(key, items);
                    break;
                default:
                    // A JSON null here puts no key at all.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return bundle;
    }
}
