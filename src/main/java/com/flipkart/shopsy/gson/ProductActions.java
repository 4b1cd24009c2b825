package com.flipkart.shopsy.gson;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Gson JsonReader over a plain object (a map or list of values as action params hold them, or
 * JSON text): the adapters read it as they would read JSON text.
 */
public final class ProductActions extends JsonReader {

    public ProductActions(Object json) {
        super(new StringReader(json instanceof String ? (String) json : new Gson().toJson(json)));
    }
}
