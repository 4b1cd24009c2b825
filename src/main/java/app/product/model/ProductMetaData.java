/*
 * Keyed metadata with a nullable priority and a list of ProgressBar values.
 */
package app.product.model;

import ui.ProgressBar;

import java.io.Serializable;
import java.util.List;

public class ProductMetaData implements Serializable {
  public String key;
  public Integer priority;
  public List<ProgressBar> values;
}
