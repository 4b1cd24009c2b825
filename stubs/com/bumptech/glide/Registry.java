// Stand-in for Glide 4's Registry: the model loaders registered by the app's Glide modules.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public synchronized <Model, Data> Registry append(Class<Model> modelClass, Class<Data> dataClass,
                                                      ModelLoaderFactory<Model, Data> factory) {
        entries.add(new Entry(modelClass, dataClass, factory));
        return this;
    }

    public synchronized <Model, Data> Registry prepend(Class<Model> modelClass, Class<Data> dataClass,
                                                       ModelLoaderFactory<Model, Data> factory) {
        entries.add(0, new Entry(modelClass, dataClass, factory));
        return this;
    }

    public synchronized <Model, Data> Registry replace(Class<Model> modelClass, Class<Data> dataClass,
                                                       ModelLoaderFactory<Model, Data> factory) {
        entries.removeIf(e -> e.modelClass == modelClass && e.dataClass == dataClass);
        return append(modelClass, dataClass, factory);
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoaderFactory<Model, Data> getFactory(Class<Model> modelClass, Class<Data> dataClass) {
        for (Entry e : entries) {
            if (e.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(e.dataClass)) {
                return (ModelLoaderFactory<Model, Data>) e.factory;
            }
        }
        return null;
    }
}
