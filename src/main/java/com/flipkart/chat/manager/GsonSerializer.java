/*
 * Keeps sets of registered CommEvent and Input subclasses and builds up to four Gson instances
 * lazily, one on the first use of each getter. The typed instances tag values with a "type" field
 * through RuntimeTypeAdapterFactory, using labels from the registered classes, and they also carry
 * the static extra factories, the SerializableUrl adapters and the superclass exclusion strategy.
 * The simple instances are plain Gson. Classes registered or factories added after an instance is
 * built take effect only after invalidate(). Deserialization errors are caught and give null.
 */
package com.flipkart.chat.manager;

import com.flipkart.chat.annotation.SerializableCommEvent;
import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.model.SerializableUrl;
import com.flipkart.chat.toolbox.RuntimeTypeAdapterFactory;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link CommSerializer} that uses GSON for serialization (specifically, {@link com.google.gson.Gson}).
 * For type-safe serialization, it uses {@link com.flipkart.chat.toolbox.RuntimeTypeAdapterFactory}
 * <p/>
 * An instance can be obtained at {@link CommManager#getSerializer()}.
 */
public class GsonSerializer implements CommSerializer {
    public static final String TYPE = "type";
    private Gson commEventSimpleGson;
    private Gson commEventTypedGson;
    private Set<Class<? extends CommEvent>> eventClasses;
    private Set<Class<? extends Input>> inputClasses;
    private Gson inputSimpleGson;
    private Gson inputTypedGson;
    /**
     * Static and shared by every instance; it is read only when a typed Gson is built.
     */
    private static List<TypeAdapterFactory> sTypeAdapterFactories;

    public static synchronized void addTypeAdapterFactories(List<TypeAdapterFactory> typeAdapterFactories) {
        sTypeAdapterFactories = typeAdapterFactories;
    }

    /**
     * Every typed build sets up both the CommEvent and Input hierarchies, so the event and input
     * typed codecs come out the same; the simple variant ignores the registries.
     */
    private Gson createEventGson(boolean useTypeAdapters) {
        Iterable eventClasses = this.eventClasses;
        Iterable inputClasses = this.inputClasses;
        if (useTypeAdapters) {
            GsonBuilder builder = new GsonBuilder();
            RuntimeTypeAdapterFactory factory = RuntimeTypeAdapterFactory.of(CommEvent.class, "type");

            for (Object o : eventClasses) {
                Class<?> cls = (Class<?>) o;
                SerializableCommEvent event = cls.getAnnotation(SerializableCommEvent.class);
                // The label is the annotation value if there is one, otherwise the simple class
                // name; an unannotated class TextEvent is written as "type":"TextEvent".
                factory.registerSubtype(cls, event != null ? event.value() : cls.getSimpleName());
            }
            builder.registerTypeAdapterFactory(factory);
            factory = RuntimeTypeAdapterFactory.of(Input.class, "type");

            for (Object o : inputClasses) {
                Class<?> cls = (Class<?>) o;

                SerializableInput event = cls.getAnnotation(SerializableInput.class);
                factory.registerSubtype(cls, event != null ? event.value() : cls.getSimpleName());
            }
            builder.registerTypeAdapterFactory(factory);
            List<TypeAdapterFactory> typeAdapterFactories = getTypeAdapterFactories();
            if (typeAdapterFactories != null) {
                for (TypeAdapterFactory adapterFactory : typeAdapterFactories) {
                    builder.registerTypeAdapterFactory(adapterFactory);
                }
            }
            SerializableUrl serializableUrl = new SerializableUrl();
            // The adapters are inner classes, so a SerializableUrl instance is created only to
            // supply their outer reference.
            builder.registerTypeAdapter(serializableUrl.getClass(), serializableUrl.new SerializableUrlDeserializer());
            builder.registerTypeAdapter(serializableUrl.getClass(), serializableUrl.new SerializableUrlSerializer());
            // The same strategy is used in both directions, so reading and writing skip the same
            // fields.
            builder.addDeserializationExclusionStrategy(new SuperclassExclusionStrategy());
            builder.addSerializationExclusionStrategy(new SuperclassExclusionStrategy());
            return builder.create();
        }
        return new Gson();
    }

    /**
     * Synchronized, so concurrent first calls build the codec only once.
     */
    private synchronized Gson getCommEventSimpleGson() {
        if (commEventSimpleGson == null) {
            commEventSimpleGson = createEventGson(false);
        }
        return commEventSimpleGson;
    }

    private synchronized Gson getCommEventTypedGson() {
        if (commEventTypedGson == null) {
            commEventTypedGson = createEventGson(true);
        }
        return commEventTypedGson;
    }

    private synchronized Gson getInputSimpleGson() {
        if (inputSimpleGson == null) {
            inputSimpleGson = createEventGson(false);
        }
        return inputSimpleGson;
    }

    private synchronized Gson getInputTypedGson() {
        if (inputTypedGson == null) {
            inputTypedGson = createEventGson(true);
        }
        return inputTypedGson;
    }

    private static List<TypeAdapterFactory> getTypeAdapterFactories() {
        return sTypeAdapterFactories;
    }

    public GsonSerializer() {
        eventClasses = new HashSet<Class<? extends CommEvent>>();
        inputClasses = new HashSet<Class<? extends Input>>();
    }

    public <T> T deserialize(Reader reader, Class<T> type) {
        try {
            // Malformed JSON or an unregistered type label gives null instead of an exception.
            return getCommEventTypedGson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T deserialize(Reader reader, Type type) {
        try {
            return getCommEventTypedGson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public <T> T deserialize(String json, Class<T> cls) {
        T event;
        Gson codec;
        try {
            // isAssignableFrom is true only for CommEvent itself or a supertype such as Object; a
            // CommEvent subclass takes the input codec, which is built the same way.
            if (cls.isAssignableFrom(CommEvent.class)) {
                codec = getCommEventTypedGson();
            } else {
                codec = getInputTypedGson();
            }
            event = codec.fromJson(json, cls);
        } catch (Exception e) {
            event = null;
        }
        return event;
    }

    public List<Class<? extends Input>> getInputClasses() {
        // Returns a copy, so callers cannot change the registry.
        return new ArrayList<Class<? extends Input>>(this.inputClasses);
    }

    /**
     * The next getter call rebuilds its codec from the current registrations and factories.
     */
    public void invalidate() {
        commEventSimpleGson = null;
        commEventTypedGson = null;
        inputSimpleGson = null;
        inputTypedGson = null;
    }

    public void registerEvent(Class<? extends CommEvent> cls) {
        this.eventClasses.add(cls);
    }

    public void registerInput(Class<? extends Input> cls) {
        this.inputClasses.add(cls);
    }

    public String serialize(CommEvent event, boolean useTypeAdapters) {
        Gson gson;
        if (useTypeAdapters) {
            gson = getCommEventTypedGson();
        } else {
            gson = getCommEventSimpleGson();
        }
        // Uses CommEvent as the declared type, so the typed codec looks up the runtime subclass
        // and writes its label.
        return gson.toJson(event, CommEvent.class);
    }

    public String serialize(Input event, boolean useTypeAdapters) {
        Gson gson;
        if (useTypeAdapters) {
            gson = getInputTypedGson();
        } else {
            gson = getInputSimpleGson();
        }
        return gson.toJson(event, Input.class);
    }

    @Override
    public String serialize(Object src, Type typeOfSrc) {
        // Arbitrary objects always go through the typed event codec.
        return getCommEventTypedGson().toJson(src, typeOfSrc);
    }

    // Skips fields that hide a field of the same name declared in a superclass
    public class SuperclassExclusionStrategy implements ExclusionStrategy {
        private Field getField(Class<?> theClass, String fieldName) {
            try {
                return theClass.getDeclaredField(fieldName);
            } catch (Exception e) {
                // Gives null when the class does not itself declare the field, which is how the
                // superclass walk continues.
                return null;
            }
        }

        private boolean isFieldInSuperclass(Class<?> subclass, String fieldName) {
            do {
                // Starts at the direct superclass and walks up until some ancestor declares the
                // name, or returns false past the root.
                subclass = subclass.getSuperclass();
                if (subclass == null) {
                    return false;
                }
            } while (getField(subclass, fieldName) == null);
            return true;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        public boolean shouldSkipField(FieldAttributes f) {
            // If class B extends A and both declare "id", B.id is skipped and A.id is kept; this
            // avoids Gson's refusal of duplicate field names.
            return isFieldInSuperclass(f.getDeclaringClass(), f.getName());
        }
    }
}
