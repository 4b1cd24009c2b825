package app.product.model;

import wrapper.ValueWrapper;

import app.ui.Announcement;

import java.util.List;

/**
 * Adds wrapped spec groups to the fields inherited from ProductSpecGroup.
 */
public class ProductExtendedSpec extends ProductSpecGroup {
  public List<ValueWrapper<Announcement>> specGroups;
}
