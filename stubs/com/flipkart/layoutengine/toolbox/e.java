// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the result of looking a data path up (short name e, as its callers use it): whether the
// path was found, and the value in field e.
package com.flipkart.layoutengine.toolbox;

import com.google.gson.JsonElement;

public class e {
    public final JsonElement e;
    private final boolean success;

    public e(JsonElement value, boolean success) {
        this.e = value;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
