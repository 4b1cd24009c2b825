/*
 * Named, coded set of component groups, each group listing wrapped offer items.
 */
package app.product.model;

import java.io.Serializable;
import java.util.List;

public class ProductComponentSet implements Serializable {
  public String code;
  public String label;
  public String name;
  public List<ProductComponentGroup> groups;
}
