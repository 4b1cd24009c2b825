// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a node whose layout reads values from bound data.
package com.flipkart.layoutengine.view;

import com.google.gson.JsonElement;

public interface DataBoundView {
    /** The value at a data path (dots and [index] steps; "$index" is the item index), or null. */
    JsonElement get(String path, int index);
}
