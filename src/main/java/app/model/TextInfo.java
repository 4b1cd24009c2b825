package app.model;

import java.io.Serializable;

/**
 * Serializable holder for primary, secondary and tertiary text strings.
 */
public class TextInfo implements Serializable {
  public String primary;
  public String secondary;
  public String tertiary;

}
