package app.product.model;

import app.ui.DetailedRecord;
import app.ui.ImageComponent;

/**
 * enabled defaults to false; these fields add to DetailedRecord's.
 */
public class ProductBaseWidget extends DetailedRecord {
  public ImageComponent style;
  public String actionUrl;
  public String description2;
  public String title2;
  public boolean enabled;
}
