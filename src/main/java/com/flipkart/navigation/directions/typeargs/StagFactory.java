/*
 * Lets Gson read and write the four screen-type argument classes through one adapter that builds
 * the exact class and sets its fields by setter. create answers only for those classes and passes
 * everything else on; the adapter fetches the Bundle and NavigationOptions adapters from the same
 * Gson once, at creation, and uses them for the nested args and navigationOptions values. Writing
 * always emits the five base keys, plus requestCode for IDForResult, under the same names read
 * accepts.
 */
package com.flipkart.navigation.directions.typeargs;

import android.os.Bundle;

import com.flipkart.navigation.directions.NavigationOptions;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Supplies the type adapters for the screen-type navigation argument classes of this package.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // The match is on the exact class, so a subclass of any of these gets no adapter from
        // here; returning null lets Gson ask its other factories.
        if (rawType == IDForward.class || rawType == IDBack.class || rawType == IDReplace.class || rawType == IDForResult.class) {
            return (TypeAdapter<T>) new NavigationArgsTypeAdapter(gson, (Class<? extends NavigationArgs>) rawType);
        }
        return null;
    }

    /**
     * Reads and writes screenType, screenId, direction, args, navigationOptions and, for
     * IDForResult, requestCode. Unknown keys are skipped; absent keys keep the no-arg defaults.
     */
    static final class NavigationArgsTypeAdapter extends TypeAdapter<NavigationArgs> {
        private final Class<? extends NavigationArgs> argsClass;
        /**
         * The args format therefore depends on whichever adapter is registered for Bundle with
         * this Gson.
         */
        private final TypeAdapter<Bundle> bundleAdapter;
        private final TypeAdapter<NavigationOptions> optionsAdapter;

        NavigationArgsTypeAdapter(Gson gson, Class<? extends NavigationArgs> argsClass) {
            this.argsClass = argsClass;
            bundleAdapter = gson.getAdapter(Bundle.class);
            optionsAdapter = gson.getAdapter(NavigationOptions.class);
        }

        @Override
        public NavigationArgs read(JsonReader reader) throws IOException {
            JsonToken peek = reader.peek();
            if (peek != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                return null;
            }
            NavigationArgs instance;
            try {
                // Needs the public no-arg constructor each of the four classes has; a reflective
                // failure is rethrown as an IOException.
                instance = argsClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "screenType":
                        instance.setScreenType(TypeAdapters.STRING.read(reader));
                        break;
                    case "screenId":
                        instance.setScreenId(TypeAdapters.STRING.read(reader));
                        break;
                    case "direction":
                        // nextInt fails on a null or fractional direction value; a missing key
                        // leaves 0 from the no-arg constructor, even for IDBack.
                        instance.setDirection(reader.nextInt());
                        break;
                    case "args":
                        instance.setArgs(bundleAdapter.read(reader));
                        break;
                    case "navigationOptions":
                        instance.setNavigationOptions(optionsAdapter.read(reader));
                        break;
                    case "requestCode":
                        // For any other class this case falls through to default and the value is
                        // skipped.
                        if (instance instanceof IDForResult) {
                            ((IDForResult) instance).setRequestCode(reader.nextInt());
                            break;
                        }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter writer, NavigationArgs instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("screenType");
            // TypeAdapters.STRING writes a null field as JSON null, which read turns back into
            // null.
            TypeAdapters.STRING.write(writer, instance.getScreenType());
            writer.name("screenId");
            TypeAdapters.STRING.write(writer, instance.getScreenId());
            writer.name("direction").value(instance.getDirection());
            writer.name("args");
            bundleAdapter.write(writer, instance.getArgs());
            writer.name("navigationOptions");
            optionsAdapter.write(writer, instance.getNavigationOptions());
            // Example: an IDForResult with request code 7 gains "requestCode":7; the other three
            // classes never write the key.
            if (instance instanceof IDForResult) {
                writer.name("requestCode").value(((IDForResult) instance).getRequestCode());
            }
            writer.endObject();
        }
    }
}
