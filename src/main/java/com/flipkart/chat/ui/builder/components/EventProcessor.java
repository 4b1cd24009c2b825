/*
 * Base for processors that compute a V from an input T and a context K, sharing one static Gson.
 */
package com.flipkart.chat.ui.builder.components;

import com.google.gson.Gson;

public abstract class EventProcessor<T,K,V> {
    protected static final Gson sGson = new Gson();

    public abstract V process(T input, K context) throws Exception;
}
