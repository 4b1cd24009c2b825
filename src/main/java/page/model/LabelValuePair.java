package page.model;

import java.io.Serializable;

/**
 * A Serializable pair of a label string and a text string.
 */
public class LabelValuePair implements Serializable {
  public String label;
  public String text;
}
