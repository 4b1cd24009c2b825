// Stand-in for the maker's layout engine (com.flipkart.layoutengine): named styles, each a set of
// attribute values that a layout node takes by naming the style in its "style" attribute.
package com.flipkart.layoutengine.toolbox;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class Styles extends HashMap<String, JsonObject> {
}
