/*
 * Range with string min and max values and nullable start and end times.
 */
package app.product.model;

import java.io.Serializable;

public class ProductRangeData implements Serializable {
  public Long endTime;
  public String maxValue;
  public String minValue;
  public Long startTime;
}
