/*
 * Converts between JSON text and React Native bridge maps and arrays through Gson streaming
 * adapters. MapAdapter handles objects and ArrayAdapter2 handles arrays. Each calls the other, or
 * itself, for nested values, so nesting of any depth is handled by mutual recursion. The static
 * helpers wrap the adapters for strings: from and fromStringToReadableArray parse, and the two to
 * overloads serialize. Each of the four catches IOException rather than passing it on.
 */
package bridge.json;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public final class JsonBridge {

    /**
     * Converts one bridge map to and from a JSON object. Writing chooses the branch by each
     * value's bridge type, and reading chooses it by the next JSON token.
     */
    public static class MapAdapter extends TypeAdapter<WritableNativeMap> {
        /**
         * The adapter has no fields, so this one shared instance serves every call, including the
         * recursive calls from ArrayAdapter2.
         */
        public static final MapAdapter instance = new MapAdapter();

        @Override
        public void write(JsonWriter out, WritableNativeMap value) throws IOException {
            writeMap(out, value);
        }

        /**
         * Takes any ReadableMap, not only the native writable one, so nested maps and the to
         * helper can use it. A null map is written as a JSON null, and keys go out in the order
         * keySetIterator yields them.
         */
        void writeMap(JsonWriter out, ReadableMap map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            ReadableMapKeySetIterator it = map.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                out.name(key);
                ReadableType type = map.getType(key);
                switch (type) {
                    case Null:
                        out.nullValue();
                        break;
                    case Boolean:
                        out.value(map.getBoolean(key));
                        break;
                    case Number:
                        // Every number goes out through its double value, so an integer 3 is
                        // written as 3.0 and is read back as a double rather than an int.
                        out.value(Double.valueOf(map.getDouble(key)));
                        break;
                    case String:
                        out.value(map.getString(key));
                        break;
                    case Map:
                        instance.writeMap(out, map.getMap(key));
                        break;
                    case Array:
                        // map.getArray returns a ReadableArray, so this call picks ArrayAdapter2's
                        // ReadableArray overload.
                        ArrayAdapter2.instance.write(out, map.getArray(key));
                        break;
                    default:
                        throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                }
            }
            out.endObject();
        }

        @Override
        public WritableNativeMap read(JsonReader in) throws IOException {
            // A JSON null yields null, and any other value that is not an object is skipped and
            // also yields null.
            JsonToken nextToken = in.peek();
            if (nextToken == JsonToken.NULL) {
                return null;
            }

            if (nextToken != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }

            in.beginObject();
            WritableNativeMap map = new WritableNativeMap();

            while (in.hasNext()) {
                String key = in.nextName();
                switch (in.peek()) {
                    case STRING:
                        map.putString(key, in.nextString());
                        break;
                    case NUMBER:
                        // Reading the number as text keeps its exact literal for the int-or-double
                        // choice below.
                        String num = in.nextString();
                        // Only plain digit strings strictly below Integer.MAX_VALUE become ints.
                        // For example, "42" gives int 42, while "2147483647", "3000000000", "-5"
                        // and "1.5" all become doubles, because of the bound, the minus sign or
                        // the dot.
                        if (TextUtils.isDigitsOnly(num)) {
                            if (Long.valueOf(Long.parseLong(num)) < Integer.MAX_VALUE) {
                                map.putInt(key, Integer.parseInt(num));
                            } else {
                                map.putDouble(key, Double.parseDouble(num));
                            }
                        } else {
                            map.putDouble(key, Double.parseDouble(num));
                        }
                        break;
                    case BOOLEAN:
                        map.putBoolean(key, in.nextBoolean());
                        break;
                    case NULL:
                        in.nextNull();
                        map.putNull(key);
                        break;
                    case BEGIN_ARRAY:
                        map.putArray(key, ArrayAdapter2.instance.read(in));
                        break;
                    case BEGIN_OBJECT:
                        // Nested objects recurse through the shared instance, which builds a fresh
                        // map for each level.
                        map.putMap(key, MapAdapter.instance.read(in));
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
            }

            // Consuming the closing brace leaves the reader just past this object, and the
            // enclosing map or array loop relies on that to continue with its next entry.
            in.endObject();
            return map;
        }
    }

    /**
     * Array counterpart of MapAdapter, with the same type dispatch and the same int-or-double rule
     * when reading numbers.
     */
    public static class ArrayAdapter2 extends TypeAdapter<WritableNativeArray> {
        public static final ArrayAdapter2 instance = new ArrayAdapter2();

        @Override
        public void write(JsonWriter out, WritableNativeArray value) throws IOException {
            // The cast selects the ReadableArray overload. Without it, this call would resolve to
            // this same method and recurse forever.
            write(out, (ReadableArray) value);
        }

        public void write(JsonWriter out, ReadableArray value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (int i = 0, size = value.size(); i < size; ++i) {
                switch (value.getType(i)) {
                    case Null:
                        out.nullValue();
                        break;
                    case Boolean:
                        out.value(value.getBoolean(i));
                        break;
                    case Number:
                        // As in MapAdapter, numbers are written as doubles, so integers gain a
                        // decimal part.
                        out.value(value.getDouble(i));
                        break;
                    case String:
                        out.value(value.getString(i));
                        break;
                    case Map:
                        MapAdapter.instance.writeMap(out, value.getMap(i));
                        break;
                    case Array:
                        this.write(out, value.getArray(i));
                        break;
                    default:
                        throw new IllegalArgumentException("Could not convert object at index: " + i + ".");
                }
            }
            out.endArray();
        }

        @Override
        public WritableNativeArray read(JsonReader in) throws IOException {
            // Same contract as MapAdapter.read: null for a JSON null, and for anything other than
            // an array the value is skipped and null is returned.
            JsonToken nextToken = in.peek();
            if (nextToken == JsonToken.NULL) {
                return null;
            }

            if (nextToken != JsonToken.BEGIN_ARRAY) {
                in.skipValue();
                return null;
            }

            in.beginArray();
            WritableNativeArray arr = new WritableNativeArray();
            while (in.hasNext()) {
                switch (in.peek()) {
                    case STRING:
                        arr.pushString(in.nextString());
                        break;
                    case NUMBER:
                        String num = in.nextString();
                        if (TextUtils.isDigitsOnly(num)) {
                            // Same rule as in MapAdapter.read: "7" becomes int 7, while "-7" and
                            // "7e2" become doubles.
                            if (Long.valueOf(Long.parseLong(num)) < Integer.MAX_VALUE) {
                                arr.pushInt(Integer.parseInt(num));
                            } else {
                                arr.pushDouble(Double.parseDouble(num));
                            }
                        } else {
                            arr.pushDouble(Double.parseDouble(num));
                        }
                        break;
                    case BOOLEAN:
                        arr.pushBoolean(in.nextBoolean());
                        break;
                    case NULL:
                        in.nextNull();
                        arr.pushNull();
                        break;
                    case BEGIN_ARRAY:
                        arr.pushArray(this.read(in));
                        break;
                    case BEGIN_OBJECT:
                        arr.pushMap(MapAdapter.instance.read(in));
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
            }
            in.endArray();
            return arr;
        }
    }

    /**
     * Parses a JSON object string into a new map. Null input, a top-level value that is not an
     * object, or an IOException all give null. Gson reports malformed JSON as
     * MalformedJsonException, which is an IOException. Other exceptions are not caught here.
     */
    public static WritableNativeMap from(String json) {
        WritableNativeMap map = null;
        if (json != null) {
            try {
                map = MapAdapter.instance.read(new JsonReader(new StringReader(json)));
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return map;
    }

    public static String to(ReadableMap map) {
        StringWriter stringWriter = new StringWriter();

        if (map != null) {
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                // With serializeNulls off, Gson drops any named member whose value is null, so map
                // entries of type Null vanish from the output.
                jsonWriter.setSerializeNulls(false);
                MapAdapter.instance.writeMap(jsonWriter, map);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        // A null map gives an empty string, not the text null.
        return stringWriter.toString();
    }

    public static String to(ReadableArray array) {
        StringWriter stringWriter = new StringWriter();

        if (array != null) {
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                // This setting drops only named members, so null elements of the array itself
                // still appear, while maps nested inside it lose their null entries.
                jsonWriter.setSerializeNulls(false);
                ArrayAdapter2.instance.write(jsonWriter, array);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return stringWriter.toString();
    }

    /**
     * Array twin of from. It returns null for null input, for a top-level value other than an
     * array, or on an IOException.
     */
    public static WritableNativeArray fromStringToReadableArray(String json) {
        WritableNativeArray array = null;
        if (json != null) {
            try {
                array =  ArrayAdapter2.instance.read(new JsonReader(new StringReader(json)));
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return array;
    }

}
