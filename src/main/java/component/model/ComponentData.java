/*
 * Adds to product card data a list of labels, flags for display state, a product selection action
 * and the component entries, all as public fields that are set directly.
 */
package component.model;

import com.flipkart.mapi.model.component.data.renderables.ProductSelectionData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

import java.util.List;

import component.entry.ComponentEntry;

public class ComponentData extends ProductCardData {

  public List<String> labels;
  public boolean expanded;
  public boolean enabled;
  public boolean required;
  public boolean hidden;
  public boolean collapsible;
  public ProductSelectionData action;
  public List<ComponentEntry> entries;
}
