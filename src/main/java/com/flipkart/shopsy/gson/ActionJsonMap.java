package com.flipkart.shopsy.gson;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Gson JsonReader over a React Native ReadableMap, the reading side of ReactJsonWriter: the
 * adapters read the map's keys and values as they would read JSON text.
 */
public final class ActionJsonMap extends JsonReader {

    public ActionJsonMap(ReadableMap map) {
        super(new StringReader(new Gson().toJson(map.toHashMap())));
    }
}
