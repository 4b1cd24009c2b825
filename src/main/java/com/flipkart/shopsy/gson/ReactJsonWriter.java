/*
 * Builds a React Native WritableNativeMap tree in memory by driving Gson's JsonWriter API, instead
 * of writing JSON text. The writer handed to the base class throws on any use, so output comes
 * only from the overridden methods here, which put values into native maps and arrays. Open
 * containers sit on a stack, innermost last. A key from name() waits in pendingName until the next
 * value or container takes it; a nested container's key is moved to names and popped when that
 * container ends, which attaches it to its parent. The top level must be an object, and get()
 * returns that root once every container has ended.
 */
package com.flipkart.shopsy.gson;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public final class ReactJsonWriter extends JsonWriter {

    /**
     * Throws AssertionError on any write, flush or close, so any path that reaches the base
     * class's text output fails loudly instead of writing anywhere.
     */
    private static final Writer NULL_WRITER = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int counter) {
            throw new AssertionError();
        }

        @Override
        public void flush() throws IOException {
            throw new AssertionError();
        }

        @Override
        public void close() throws IOException {
            throw new AssertionError();
        }
    };

    /**
     * After close() this list holds the marker string "closed" rather than a container.
     */
    private final List<Object> stack = new ArrayList<>();
    /**
     * Keys for open containers whose parent is a map, in the order they were opened, so the last
     * entry belongs to the innermost one.
     */
    private final List<String> names = new ArrayList<>();

    /**
     * Set by name() and cleared by the next value, null or container; while it is set, the top of
     * the stack is a map.
     */
    private String pendingName;
    /**
     * The root map, set when beginObject runs on an empty stack, or cleared by a top-level
     * nullValue.
     */
    private WritableNativeMap result = null;

    public ReactJsonWriter() {
        super(NULL_WRITER);
        // Turns off the base class's null setting; nullValue below is overridden and stores nulls
        // for pending names either way.
        setSerializeNulls(false);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty stack, so callers check the stack or
     * pendingName first.
     */
    private Object peek() {
        return stack.get(stack.size() - 1);
    }

    @Override
    public JsonWriter beginArray() {
        WritableNativeArray newNativeArray = new WritableNativeArray();
        // An array under a key hands that key to names so endArray can put it into the parent map;
        // an array with no key must be inside an array.
        if (pendingName != null) {
            names.add(pendingName);
            pendingName = null;
        } else if (stack.isEmpty()) {
            throw new IllegalStateException("Top level has to be an object");
        }
        stack.add(newNativeArray);
        return this;
    }

    @Override
    public JsonWriter beginObject() {
        WritableNativeMap newNativeMap = new WritableNativeMap();
        if (pendingName != null) {
            names.add(pendingName);
            pendingName = null;
        } else if (stack.isEmpty()) {
            result = newNativeMap;
        }
        stack.add(newNativeMap);
        return this;
    }

    @Override
    public void close() throws IOException {
        // Refuses to close while containers are open; the marker pushed afterwards makes a later
        // get() throw.
        if (!stack.isEmpty()) {
            throw new IOException("Incomplete document");
        }
        stack.add("closed");
    }

    @Override
    public JsonWriter endArray() {
        // Ending while a key waits for its value would lose that key.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Object value = peek();
        if (value instanceof WritableNativeArray) {
            stack.remove(stack.size() - 1);
            // An array can never be the root, because beginArray rejects it on an empty stack, so
            // a parent always exists here.
            Object parent = peek();
            if (parent instanceof WritableNativeMap) {
                if (names.isEmpty()) {
                    throw new IllegalStateException("pendingName is missing");
                }
                // Example {"a":[1]}: beginObject pushes the map, name("a") sets pendingName,
                // beginArray moves "a" to names, value(1L) pushes 1.0, and this step pops "a" and
                // calls putArray("a", [1.0]).
                String name = names.remove(names.size() - 1);
                ((WritableNativeMap) parent).putArray(name, (WritableNativeArray) value);
            } else if (parent instanceof WritableNativeArray) {
                ((WritableNativeArray) parent).pushArray((WritableNativeArray) value);
            }
            return this;
        }
        // Reached when the innermost container is a map, so the begin and end calls are
        // mismatched.
        throw new IllegalStateException();
    }

    @Override
    public JsonWriter endObject() {
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Object top = peek();
        if (top instanceof WritableNativeMap) {
            stack.remove(stack.size() - 1);
            // An empty stack after the pop means the root object has ended; it remains in result.
            if (!stack.isEmpty()) {
                Object parent = peek();
                if (parent instanceof WritableNativeMap) {
                    String name;
                    // With no key left in names, the finished map is not attached to its parent.
                    if (!names.isEmpty()) {
                        name = names.remove(names.size() - 1);
                        ((WritableNativeMap) parent).putMap(name, (WritableNativeMap) top);
                    }
                } else if (parent instanceof WritableNativeArray) {
                    ((WritableNativeArray) parent).pushMap((WritableNativeMap) top);
                }
            }
            return this;
        }
        throw new IllegalStateException();
    }

    @Override
    public void flush() {
    }

    /**
     * Returns null if no object was started or a top-level null was written, and throws while
     * containers are open or after close().
     */
    public WritableNativeMap get() {
        if (stack.isEmpty()) {
          return result;
        } else {
            throw new IllegalStateException("Expected one JSON element but was " + stack);
        }
    }

    @Override
    public JsonWriter name(String name) {
        // A key is allowed only directly inside an object, and only one at a time.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Object top = peek();
        if (top instanceof WritableNativeMap) {
            pendingName = name;
            return this;
        }
        throw new IllegalStateException();
    }

    @Override
    public JsonWriter nullValue() {
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putNull(pendingName);
            pendingName = null;
        } else if (stack.isEmpty()) {
            // A top-level null replaces any root built so far.
            result = null;
        } else {
            ((WritableNativeArray) peek()).pushNull();
        }
        return this;
    }

    @Override
    public JsonWriter value(String value) {
        if (value == null) {
            return nullValue();
        }
        // Same rule in every value method: a pending key makes a map entry, otherwise the value
        // goes into the open array; a bare top-level value is rejected, here with
        // IllegalStateException and in the other value methods with IllegalArgumentException.
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putString(pendingName, value);
            pendingName = null;
        } else if (!stack.isEmpty()) {
            ((WritableNativeArray) peek()).pushString(value);
        } else {
            throw new IllegalStateException();
        }
        return this;
    }

    @Override
    public JsonWriter value(boolean value) {
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putBoolean(pendingName, value);
            pendingName = null;
        } else if (!stack.isEmpty()) {
            ((WritableNativeArray) peek()).pushBoolean(value);
        } else {
            throw new IllegalArgumentException();
        }
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) {
        if (value == null) {
            return nullValue();
        }
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putBoolean(pendingName, value);
            pendingName = null;
        } else if (!stack.isEmpty()) {
            ((WritableNativeArray) peek()).pushBoolean(value);
        } else {
            throw new IllegalArgumentException();
        }
        return this;
    }

    @Override
    public JsonWriter value(double value) {
        // Lenient mode lets NaN and the infinities through to the native containers.
        if (isLenient() || (!Double.isNaN(value) && !Double.isInfinite(value))) {
            if (pendingName != null) {
                ((WritableNativeMap) peek()).putDouble(pendingName, value);
                pendingName = null;
            } else if (!stack.isEmpty()) {
                ((WritableNativeArray) peek()).pushDouble(value);
            } else {
                throw new IllegalArgumentException();
            }
            return this;
        }
        throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
    }

    @Override
    public JsonWriter value(long value) {
        // A long is stored as a double, so values beyond 2^53 in magnitude may round, e.g.
        // 9007199254740993 becomes 9007199254740992.
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putDouble(pendingName, value);
            pendingName = null;
        } else if (!stack.isEmpty()) {
            ((WritableNativeArray) peek()).pushDouble(value);
        } else {
            throw new IllegalArgumentException();
        }
        return this;
    }

    @Override
    public JsonWriter value(Number value) {
        if (value == null) {
            return nullValue();
        }
        // Outside lenient mode, the number is checked as a double before it is stored.
        if (!isLenient()) {
            double doubleValue = value.doubleValue();
            if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
                throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
            }
        }
        if (pendingName != null) {
            ((WritableNativeMap) peek()).putDouble(pendingName, value.doubleValue());
            pendingName = null;
        } else if (!stack.isEmpty()) {
            ((WritableNativeArray) peek()).pushDouble(value.doubleValue());
        } else {
            throw new IllegalArgumentException();
        }
        return this;
    }
}
