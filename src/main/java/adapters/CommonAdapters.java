/*
 * Shared pieces for generated Gson adapters, mostly thin layers over Stag's KnownTypeAdapters. The
 * typed adapter constants have several alias names, and all the aliases of one type point at the
 * same instance. FieldReader.read holds the real logic: it consumes a JSON null and hands back the
 * caller's current value, or picks how to read the token from that value's type. Its named
 * variants and the empty subclasses run that one method. List, map and array adapters wrap the
 * Stag adapters and take container factories, defined at the end, that build a new container on
 * each call.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helpers of the generated Gson adapters, on top of Stag's KnownTypeAdapters: shared typed
 * adapters, list, map and array adapters with their container factories, and readers of
 * primitive fields that keep the field's current value when the JSON value is null.
 */
public class CommonAdapters {

    public static final TypeAdapter<Integer> INTEGER = KnownTypeAdapters.INTEGER;
    /**
     * Every alias here is the same Stag instance as INTEGER, so switching names changes nothing at
     * runtime; the same holds for the LONG and DOUBLE lines below.
     */
    public static final TypeAdapter<Integer> INTEGER_ADAPTER = INTEGER, integerAdapter = INTEGER, NUMBERS = INTEGER;
    public static final TypeAdapter<Long> LONG = KnownTypeAdapters.LONG;
    public static final TypeAdapter<Long> LONG_ADAPTER = LONG, longAdapter = LONG, longAdapter2 = LONG;
    public static final TypeAdapter<Double> DOUBLE = KnownTypeAdapters.DOUBLE;
    public static final TypeAdapter<Double> DOUBLE_ADAPTER = DOUBLE, doubleAdapter = DOUBLE, doubleObjectAdapter = DOUBLE;
    /**
     * Declarators run left to right, so floatAdapter reads FLOAT after it is set. Putting
     * floatAdapter first would not compile, because it would be an illegal forward reference.
     */
    public static final TypeAdapter<Float> FLOAT = KnownTypeAdapters.FLOAT, floatAdapter = FLOAT;
    public static final TypeAdapter<JsonElement> JSON_ELEMENT = KnownTypeAdapters.JSON_ELEMENT, jsonElementAdapter = JSON_ELEMENT;
    public static final TypeAdapter<JsonObject> JSON_OBJECT = KnownTypeAdapters.JSON_OBJECT;
    public static final TypeAdapter<JsonArray> JSON_ARRAY = KnownTypeAdapters.JSON_ARRAY;
    /**
     * Built from a default Gson, which reads objects as maps, arrays as lists and every number as
     * a Double.
     */
    public static final TypeAdapter<Object> OBJECT_ADAPTER = new Gson().getAdapter(Object.class), objectAdapter = OBJECT_ADAPTER;
    /**
     * All three names hold one FieldReader instance. Its methods are static, so calling through
     * any of them runs the same code with no shared state.
     */
    public static final FieldReader booleanAdapter = new FieldReader(), integerAdapter2 = booleanAdapter, doubleAdapter2 = booleanAdapter;

    /**
     * Reads a boolean or number into a field: a JSON null is consumed and the field's current
     * value (keep) is returned; otherwise the value is read as the type of keep.
     */
    public static class FieldReader {
        @SuppressWarnings("unchecked")
        public static <T> T read(JsonReader in, T keep) throws IOException {
            // A JSON null is consumed so the reader moves past it, and the field keeps its value:
            // keep true with null returns true.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return keep;
            }
            // Integer, Long, Float and Double keeps use the matching JsonReader call. nextInt
            // accepts a quoted number but throws NumberFormatException for a value such as 1.5.
            Object v;
            // The type of keep chooses the read. The exception is a null keep facing a boolean
            // token, which reads a boolean. A Boolean keep facing a number makes nextBoolean throw
            // IllegalStateException.
            if (keep instanceof Boolean || (keep == null && in.peek() == JsonToken.BOOLEAN)) v = in.nextBoolean();
            else if (keep instanceof Integer) v = in.nextInt();
            else if (keep instanceof Long) v = in.nextLong();
            else if (keep instanceof Float) v = (float) in.nextDouble();
            else if (keep instanceof Double) v = in.nextDouble();
            else {
                // Reached when keep is null and the token is not a boolean, or when keep has
                // another type. nextString returns a number token's text and throws
                // IllegalStateException on an object or array.
                String s = in.nextString();
                // Up to nine digits always fit an int, so those become Integer; longer whole
                // numbers become Long, and anything else goes to Double. So 42 gives Integer 42,
                // -1234567890 gives Long, 2.5e3 gives 2500.0, and abc throws
                // NumberFormatException.
                v = s.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(s) : s.matches("-?\\d+") ? (Object) Long.valueOf(s) : Double.valueOf(s);
            }
            // The cast is unchecked after erasure, so a mismatch shows up at the caller. A null
            // keep read from true returns a Boolean, which fails with ClassCastException when
            // assigned to an Integer.
            return (T) v;
        }
        /**
         * Each of these names calls read unchanged, and the method name never picks the type, so
         * readDouble with an Integer keep reads an int.
         */
        public static <T> T readBoolean(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readInto(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readOr(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readOrDefault(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readOrKeep(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readPrimitive(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readValue(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readWithDefault(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readNumber(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readDouble(JsonReader in, T keep) throws IOException { return read(in, keep); }
        public static <T> T readInteger(JsonReader in, T keep) throws IOException { return read(in, keep); }
        /**
         * These overloads take boxed types, so write(out, null) is ambiguous and does not compile.
         * A typed null writes a JSON null through JsonWriter.
         */
        public static void write(JsonWriter out, Number value) throws IOException { out.value(value); }
        public static void write(JsonWriter out, Boolean value) throws IOException { out.value(value); }
    }

    /**
     * The empty subclasses add no behavior. Static methods are reached through the subclass name,
     * so BooleanAdapter.read(in, keep) runs FieldReader.read.
     */
    public static class BooleanAdapter extends FieldReader { }
    public static class BooleanValueAdapter extends FieldReader { }
    public static class PrimitiveBooleanAdapter extends FieldReader { }
    public static class IntAdapter extends FieldReader { }
    public static class IntegerAdapter2 extends FieldReader { }
    public static class PrimitiveIntAdapter extends FieldReader { }
    public static class NumberAdapter extends FieldReader { }
    public static class NumberAdapter2 extends FieldReader { }
    public static class PrimitiveNumberAdapter extends FieldReader { }
    public static class PrimitiveLongAdapter extends FieldReader { }
    public static class LongReader extends FieldReader { }
    public static class PrimitiveFloatAdapter extends FieldReader { }
    public static class FloatAdapter extends FieldReader { }
    public static class DoubleAdapter2 extends FieldReader { }
    public static class VersionNumberAdapter extends FieldReader { }
    public static class PositionValueAdapter extends FieldReader { }
    public static class OffsetValueAdapter extends FieldReader { }
    public static class DiscountAdapter extends FieldReader { }

    /**
     * The one-argument read differs in arity from FieldReader.read, so it overloads it instead of
     * hiding it and both forms stay callable. The one-argument form returns what the shared
     * INTEGER adapter reads.
     */
    public static class IntegerAdapter extends FieldReader {
        public static Integer read(JsonReader in) throws IOException { return INTEGER.read(in); }
    }
    public static class LongAdapter extends FieldReader {
        public static Long read(JsonReader in) throws IOException { return LONG.read(in); }
    }
    public static class LongAdapter2 extends LongAdapter { }
    public static class DoubleAdapter extends FieldReader {
        public static Double read(JsonReader in) throws IOException { return DOUBLE.read(in); }
    }
    public static class NullableDoubleAdapter extends DoubleAdapter { }
    /**
     * Static pass-throughs to the shared JSON_ELEMENT adapter, so the calls need no adapter
     * instance.
     */
    public static class JsonElementTypeAdapter {
        public static JsonElement read(JsonReader in) throws IOException { return JSON_ELEMENT.read(in); }
        public static void write(JsonWriter out, JsonElement value) throws IOException { JSON_ELEMENT.write(out, value); }
    }
    public static class JsonElementAdapter extends JsonElementTypeAdapter { }
    public static class CharArrayAdapter {
        public static char[] read(JsonReader in) throws IOException { return KnownTypeAdapters.PrimitiveCharArrayAdapter.read(in); }
        public static void write(JsonWriter out, char[] value) throws IOException { KnownTypeAdapters.PrimitiveCharArrayAdapter.write(out, value); }
    }
    public static class IntArrayAdapter {
        public static int[] read(JsonReader in) throws IOException { return KnownTypeAdapters.PrimitiveIntegerArrayAdapter.read(in); }
        public static void write(JsonWriter out, int[] value) throws IOException { KnownTypeAdapters.PrimitiveIntegerArrayAdapter.write(out, value); }
    }

    /** Reads a JSON array into the collection made by the factory; a JSON null reads as null. */
    public static class ListAdapter<V, T extends Collection<V>> extends TypeAdapter<T> {
        private final TypeAdapter<T> delegate;
        @SuppressWarnings("unchecked")
        public ListAdapter(TypeAdapter<V> valueAdapter, ObjectConstructor<? extends T> factory) {
            // The cast is unchecked and only relabels the factory. The factory's results, of a
            // subtype of T, are used as T by the Stag list adapter.
            delegate = new KnownTypeAdapters.ListTypeAdapter<>(valueAdapter, (ObjectConstructor<T>) factory);
        }
        @Override public void write(JsonWriter out, T value) throws IOException { delegate.write(out, value); }
        @Override public T read(JsonReader in) throws IOException { return delegate.read(in); }
    }
    public static class CollectionAdapter<V, T extends Collection<V>> extends ListAdapter<V, T> {
        public CollectionAdapter(TypeAdapter<V> valueAdapter, ObjectConstructor<? extends T> factory) { super(valueAdapter, factory); }
    }

    /** Reads a JSON object into the map made by the factory; a JSON null reads as null. */
    public static class MapAdapter<K, V, T extends Map<K, V>> extends TypeAdapter<T> {
        private final TypeAdapter<T> delegate;
        @SuppressWarnings("unchecked")
        public MapAdapter(TypeAdapter<K> keyAdapter, TypeAdapter<V> valueAdapter, ObjectConstructor<? extends T> factory) {
            // Keys and values each go through their own adapter. The factory decides the kind of
            // map, such as the HashMap, LinkedHashMap or ConcurrentHashMap factories below.
            delegate = new KnownTypeAdapters.MapTypeAdapter<>(keyAdapter, valueAdapter, (ObjectConstructor<T>) factory);
        }
        @Override public void write(JsonWriter out, T value) throws IOException { delegate.write(out, value); }
        @Override public T read(JsonReader in) throws IOException { return delegate.read(in); }
    }

    /**
     * Both interfaces only rename Stag's PrimitiveArrayConstructor and add no methods, so
     * ArrayAdapter accepts either.
     */
    public interface ArrayFactory<T> extends KnownTypeAdapters.PrimitiveArrayConstructor<T> { }
    public interface ArrayConstructor<T> extends ArrayFactory<T> { }

    /** Reads a JSON array into an array made by the factory. */
    public static class ArrayAdapter<T> extends TypeAdapter<T[]> {
        private final KnownTypeAdapters.ArrayTypeAdapter<T> delegate;
        public ArrayAdapter(TypeAdapter<T> valueAdapter, KnownTypeAdapters.PrimitiveArrayConstructor<T> factory) {
            delegate = new KnownTypeAdapters.ArrayTypeAdapter<>(valueAdapter, factory);
        }
        @Override public void write(JsonWriter out, T[] value) throws IOException { delegate.write(out, value); }
        @Override public T[] read(JsonReader in) throws IOException { return delegate.read(in); }
    }

    /**
     * Each construct call returns a new, empty ArrayList, so no two results share storage. The
     * empty subclasses below, Consumer included, behave the same.
     */
    public static class ArrayListFactory<V> implements ObjectConstructor<ArrayList<V>> {
        @Override public ArrayList<V> construct() { return new ArrayList<>(); }
    }
    public static class ArrayListFactory2<V> extends ArrayListFactory<V> { }
    public static class ArrayListConstructor<V> extends ArrayListFactory<V> { }
    public static class ArrayListCreator<V> extends ArrayListFactory<V> { }
    public static class ListFactory<V> extends ArrayListFactory<V> { }
    public static class ListConstructor<V> extends ArrayListFactory<V> { }
    public static class ListInstantiator<V> extends ArrayListFactory<V> { }
    public static class ListCreator<V> extends ArrayListFactory<V> { }
    public static class CollectionFactory<V> extends ArrayListFactory<V> { }
    public static class CollectionConstructor<V> extends ArrayListFactory<V> { }
    public static class Consumer<V> extends ArrayListFactory<V> { }

    /**
     * HashMap keeps no key order, so a JSON object read into it may iterate in a different order
     * than it was written.
     */
    public static class MapConstructor<K, V> implements ObjectConstructor<HashMap<K, V>> {
        @Override public HashMap<K, V> construct() { return new HashMap<>(); }
    }
    public static class MapFactory<K, V> extends MapConstructor<K, V> { }
    public static class HashMapConstructor<K, V> extends MapConstructor<K, V> { }
    public static class HashMapFactory<K, V> extends MapConstructor<K, V> { }
    /**
     * Keeps insertion order, so keys iterate in the order they were put.
     */
    public static class LinkedHashMapFactory<K, V> implements ObjectConstructor<LinkedHashMap<K, V>> {
        @Override public LinkedHashMap<K, V> construct() { return new LinkedHashMap<>(); }
    }
    /**
     * ConcurrentHashMap throws NullPointerException on a null key or value, unlike the other two
     * maps.
     */
    public static class ConcurrentHashMapConstructor<K, V> implements ObjectConstructor<ConcurrentHashMap<K, V>> {
        @Override public ConcurrentHashMap<K, V> construct() { return new ConcurrentHashMap<>(); }
    }
}
