// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.value;

import com.google.gson.JsonObject;

/**
 * The data a layout is bound to: a JSON object.
 */
public class ObjectValue extends Value {
    private final JsonObject values;

    public ObjectValue() {
        this(new JsonObject());
    }

    public ObjectValue(JsonObject values) {
        this.values = values;
    }

    public JsonObject getAsJsonObject() {
        return values;
    }
}
