/*
 * Extends component data with a parent flag, read from JSON key "parent", and a list of priced
 * child items.
 */
package component.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.listing.PricedItem;

public class ParentComponentData extends ComponentData {

  @SerializedName("parent")
  public boolean parent;
  public List<PricedItem> children;
}
