/*
 * Keeps a layout as an untyped Gson JsonElement, leaving its structure unparsed.
 */
package component.model;

import com.google.gson.JsonElement;

public class ComponentLayout {

  public JsonElement layout;
}
