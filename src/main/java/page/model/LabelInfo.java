package page.model;

import java.io.Serializable;

/**
 * A Serializable holder of a single label name.
 */
public class LabelInfo implements Serializable {
  public String name;
}
