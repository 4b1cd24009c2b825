/*
 * Routes each incoming object to the processor registered for its exact runtime class, passing
 * that processor the shared target object given at construction and returning its result.
 */
package com.flipkart.chat.ui.builder.connection.processor;

import androidx.collection.SimpleArrayMap;

import com.flipkart.chat.ui.builder.components.EventProcessor;

/**
 * Maintains a registry of types and their processors.
 */
public class ProcessorsManager<T, K, V> {
    private SimpleArrayMap<Class, EventProcessor> processors = new SimpleArrayMap<Class, EventProcessor>();

    private T object;

    public ProcessorsManager(T object) {
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public V process(K incoming) throws Exception {
        if (incoming != null) {
            // Lookup uses getClass(), so an instance of a subclass finds no processor unless its
            // own class is registered; a null input or a missing processor returns null.
            EventProcessor<T, K, V> eventProcessor = processors.get(incoming.getClass());
            if (eventProcessor != null) {
                return eventProcessor.process(object, incoming);
            }
        }
        return null;
    }

    /**
     * Registering the same class again replaces its earlier processor.
     */
    public void register(Class clazz, EventProcessor eventProcessor) {
        processors.put(clazz, eventProcessor);
    }
}
