/*
 * Holds DetailedContainer entries keyed by integer id with a count; pageSize defaults to 1000.
 */
package app.model.legacy;

import app.ui.BaseComponent;

import java.util.Map;

public class ItemPage extends BaseComponent {
  public int pageSize = 1000;
  public Map<Integer, DetailedContainer> itemsById;
  public int count;
}
