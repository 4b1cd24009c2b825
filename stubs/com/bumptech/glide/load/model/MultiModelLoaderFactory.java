// Stand-in for Glide 4's MultiModelLoaderFactory: builds the loader registered for a model and data class.
package com.bumptech.glide.load.model;

import com.bumptech.glide.Registry;

public class MultiModelLoaderFactory {
    private final Registry registry;

    public MultiModelLoaderFactory(Registry registry) {
        this.registry = registry;
    }

    public <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        ModelLoaderFactory<Model, Data> factory = registry.getFactory(modelClass, dataClass);
        if (factory == null) throw new IllegalStateException("No loader for " + modelClass + " -> " + dataClass);
        return factory.build(this);
    }
}
