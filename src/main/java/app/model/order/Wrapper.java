package app.model.order;

import app.ui.BaseComponent;

/**
 * Store a named item group.
 *
 */
public class Wrapper extends BaseComponent {
  /**
   * Declared with the raw ItemGroup type, so its entries list is untyped.
   */
  public ItemGroup group;
  public String name;
}
