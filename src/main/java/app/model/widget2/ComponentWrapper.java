/*
 * Holds one component as a raw Gson JsonElement instead of a typed model.
 */
package app.model.widget2;

import com.google.gson.JsonElement;

public class ComponentWrapper {
    public JsonElement component;
}
