// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the layout builder that also keeps named formatters for bound values, under the short
// name the app's parser registration uses (b_2).
package com.flipkart.layoutengine.builder;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class b_2 extends LayoutBuilder {
    private final Map<String, com.flipkart.layoutengine.toolbox.c_2> formatters = new HashMap<>();

    public b_2(Context context, IdGenerator idGenerator) {
        super(context, idGenerator);
    }

    public void registerFormatter(com.flipkart.layoutengine.toolbox.c_2 formatter) {
        formatters.put(formatter.getName(), formatter);
    }

    public com.flipkart.layoutengine.toolbox.c_2 getFormatter(String name) {
        return formatters.get(name);
    }
}
