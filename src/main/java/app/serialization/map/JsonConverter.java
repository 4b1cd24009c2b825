/*
 * Converts JSON text to React Native bridge maps and arrays and back, using Gson's streaming
 * JsonReader and JsonWriter over in-memory strings. Each static entry point wraps a string in a
 * reader or writer and hands it to the shared MapAdapter or ArrayAdapter2 instance. Those two
 * adapters call each other for nested objects and arrays, so one call walks the whole tree
 * recursively. Reading stores plain non-negative integers below Integer.MAX_VALUE as ints and
 * every other number as a double, while writing emits every number as a double. When writing,
 * object members whose value is null are dropped, but nulls inside arrays are kept.
 */
package app.serialization.map;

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

/**
 * Lee/escribe mapas y arreglos de React Native a/desde JSON.<br>
 * Los tipos soportados son Mapas, Listas, Strings, Números, Booleanos y nulos.
 */
public final class JsonConverter {

    /**
     * Returns null in four cases: null text, a top-level JSON null, any top-level value other than
     * an object (MapAdapter.read skips it), and an IOException while reading, such as a syntax
     * error. Only the first top-level value is read and nothing after it is examined, so "{}x"
     * still gives an empty map.
     */
    public static WritableNativeMap from(final String text) {
        WritableNativeMap result = null;
        if (text != null) {
            try {
                final JsonReader reader = new JsonReader(new StringReader(text));
                result = MapAdapter.INSTANCE.read(reader);
            } catch (final IOException e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * A null map gives the empty string, not the text null. Because null members are switched off,
     * a key holding null or a null nested map is left out. So {"a":null,"b":1} read by from() and
     * written back here becomes {"b":1.0}.
     */
    public static String to(final ReadableMap map) {
        StringWriter stringWriter = new StringWriter();
        if (map != null) {
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                jsonWriter.setSerializeNulls(false);
                MapAdapter.INSTANCE.writeMap(jsonWriter, map);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return stringWriter.toString();
    }

    /**
     * Array counterpart of from(String). It yields a new WritableNativeArray only when the
     * top-level value is a JSON array. It gives null for null text, a top-level null, an object or
     * other value, or an IOException.
     */
    public static WritableNativeArray toArray(final String text) {
        WritableNativeArray result = null;
        if (text != null) {
            try {
                final JsonReader reader = new JsonReader(new StringReader(text));
                result = ArrayAdapter2.INSTANCE.read(reader);
            } catch (final IOException e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * A null array gives the empty string. Null elements stay null, while null members of maps
     * nested inside are dropped as in to(ReadableMap).
     */
    public static String to(final ReadableArray array) {
        StringWriter stringWriter = new StringWriter();
        if (array != null) {
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                jsonWriter.setSerializeNulls(false);
                ArrayAdapter2.INSTANCE.write(jsonWriter, array);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return stringWriter.toString();
    }

    /**
     * Holds no fields, so the single INSTANCE serves every call. Nested arrays go to
     * ArrayAdapter2, which sends nested objects back here.
     */
    public static class MapAdapter extends TypeAdapter<WritableNativeMap> {

        public static final MapAdapter INSTANCE = new MapAdapter();

        @Override
        public WritableNativeMap read(final JsonReader reader) throws IOException {
            // A top-level null is returned without consuming the token. Nested calls never arrive
            // here with NULL, because the loop below only recurses on BEGIN_OBJECT.
            final JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT) {
                reader.beginObject();
                final WritableNativeMap result = new WritableNativeMap();
                while (reader.hasNext()) {
                    final String key = reader.nextName();
                    final JsonToken valueToken = reader.peek();
                    switch (valueToken) {
                        case NULL: {
                            reader.nextNull();
                            result.putNull(key);
                            break;
                        }
                        case NUMBER: {
                            // On a NUMBER token, nextString() returns the literal text, so the
                            // int/double choice below works on the exact digits rather than on a
                            // parsed double.
                            String stringNumber = reader.nextString();
                            // Enteros que caben en int se guardan como int; el resto como double
                            if (TextUtils.isDigitsOnly(stringNumber) && stringNumber.length() <= 10) {
                                // The digit check rejects signs, points and exponents, and ten
                                // digits at most always fit in a long, so this parse cannot
                                // overflow. "42" becomes int 42, while "2147483647" is not below
                                // Integer.MAX_VALUE and becomes 2147483647.0. "-5", "1.5" and
                                // "1e3" take the else branch as -5.0, 1.5 and 1000.0, as does any
                                // number of eleven or more digits.
                                final Long value = Long.parseLong(stringNumber);
                                if (value < Integer.MAX_VALUE) {
                                    result.putInt(key, Integer.parseInt(stringNumber));
                                } else {
                                    result.putDouble(key, Double.parseDouble(stringNumber));
                                }
                            } else {
                                result.putDouble(key, Double.parseDouble(stringNumber));
                            }
                            break;
                        }
                        case BEGIN_OBJECT: {
                            result.putMap(key, read(reader));
                            break;
                        }
                        case BEGIN_ARRAY: {
                            result.putArray(key, ArrayAdapter2.INSTANCE.read(reader));
                            break;
                        }
                        case BOOLEAN: {
                            result.putBoolean(key, reader.nextBoolean());
                            break;
                        }
                        case STRING: {
                            result.putString(key, reader.nextString());
                            break;
                        }
                        default: {
                            // Reached only by a token that cannot start a value.
                            // IllegalArgumentException is not an IOException, so from() does not
                            // catch it.
                            throw new IllegalArgumentException();
                        }
                    }
                }
                // Consumes the closing brace, which an enclosing read relies on to continue at the
                // next member or element.
                reader.endObject();
                return result;
            }
            // Any other top-level value, such as a string or an array, is consumed whole and
            // reported as null instead of an error.
            reader.skipValue();
            return null;
        }

        @Override
        public void write(final JsonWriter writer, final WritableNativeMap map) throws IOException {
            // Delegates to writeMap, whose ReadableMap parameter also accepts maps returned by
            // getMap(), which need not be WritableNativeMap.
            writeMap(writer, map);
        }

        void writeMap(final JsonWriter writer, final ReadableMap map) throws IOException {
            if (map == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                final ReadableMapKeySetIterator it = map.keySetIterator();
                while (it.hasNextKey()) {
                    final String key = it.nextKey();
                    // Written before the type is checked. With null members off, JsonWriter defers
                    // this name and discards it if a null value follows.
                    writer.name(key);
                    final ReadableType readableType = map.getType(key);
                    switch (readableType) {
                        case Null:
                            writer.nullValue();
                            break;
                        case Boolean:
                            writer.value(map.getBoolean(key));
                            break;
                        case Number:
                            // Every number goes through getDouble, so an int read as 7 is written
                            // as 7.0.
                            writer.value(Double.valueOf(map.getDouble(key)));
                            break;
                        case String:
                            writer.value(map.getString(key));
                            break;
                        case Map:
                            INSTANCE.writeMap(writer, map.getMap(key));
                            break;
                        case Array:
                            ArrayAdapter2.INSTANCE.write(writer, map.getArray(key));
                            break;
                        default:
                            throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                    }
                }
                writer.endObject();
            }
        }
    }

    /**
     * Array twin of MapAdapter. It holds no fields, is shared through INSTANCE and sends nested
     * objects to MapAdapter.
     */
    public static class ArrayAdapter2 extends TypeAdapter<WritableNativeArray> {

        public static final ArrayAdapter2 INSTANCE = new ArrayAdapter2();

        @Override
        public WritableNativeArray read(final JsonReader reader) throws IOException {
            final JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                return null;
            }
            if (token == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                final WritableNativeArray result = new WritableNativeArray();
                while (reader.hasNext()) {
                    switch (reader.peek()) {
                        case NULL:
                            reader.nextNull();
                            result.pushNull();
                            break;
                        case NUMBER: {
                            // Same int/double rule as MapAdapter.read: "3" is pushed as int 3,
                            // while "3.0", "-3" and "2147483647" are pushed as doubles.
                            String stringNumber = reader.nextString();
                            // Enteros que caben en int se guardan como int; el resto como double
                            if (TextUtils.isDigitsOnly(stringNumber) && stringNumber.length() <= 10) {
                                final Long value = Long.parseLong(stringNumber);
                                if (value < Integer.MAX_VALUE) {
                                    result.pushInt(Integer.parseInt(stringNumber));
                                } else {
                                    result.pushDouble(Double.parseDouble(stringNumber));
                                }
                            } else {
                                result.pushDouble(Double.parseDouble(stringNumber));
                            }
                            break;
                        }
                        case STRING:
                            result.pushString(reader.nextString());
                            break;
                        case BOOLEAN:
                            result.pushBoolean(reader.nextBoolean());
                            break;
                        case BEGIN_OBJECT:
                            result.pushMap(MapAdapter.INSTANCE.read(reader));
                            break;
                        case BEGIN_ARRAY:
                            result.pushArray(read(reader));
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                reader.endArray();
                return result;
            }
            reader.skipValue();
            return null;
        }

        @Override
        public void write(final JsonWriter writer, final WritableNativeArray array) throws IOException {
            // The cast selects the ReadableArray overload at compile time. Without it, this call
            // would resolve to this same method and recurse until a StackOverflowError.
            write(writer, (ReadableArray) array);
        }

        /**
         * Walks indices 0 to size()-1 in order. Null elements are always written, since only named
         * members are dropped when null members are off, so [null] stays [null].
         */
        public void write(final JsonWriter writer, final ReadableArray array) throws IOException {
            if (array == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                final int count = array.size();
                for (int i = 0; i < count; i += 1) {
                    final ReadableType readableType = array.getType(i);
                    switch (readableType) {
                        case Null:
                            writer.nullValue();
                            break;
                        case Boolean:
                            writer.value(array.getBoolean(i));
                            break;
                        case Number:
                            // Numbers leave as doubles, so an element read as int 2 is written as
                            // 2.0.
                            writer.value(array.getDouble(i));
                            break;
                        case String:
                            writer.value(array.getString(i));
                            break;
                        case Map:
                            MapAdapter.INSTANCE.writeMap(writer, array.getMap(i));
                            break;
                        case Array:
                            write(writer, array.getArray(i));
                            break;
                        default:
                            throw new IllegalArgumentException("Could not convert object at index: " + i + ".");
                    }
                }
                writer.endArray();
            }
        }
    }
}
