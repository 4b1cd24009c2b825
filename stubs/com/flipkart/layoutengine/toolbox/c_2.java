// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a named formatter for bound values (short name c_2, as its callers use it).
package com.flipkart.layoutengine.toolbox;

import com.google.gson.JsonElement;

public abstract class c_2 {
    public abstract String format(JsonElement data);

    public abstract String getName();
}
