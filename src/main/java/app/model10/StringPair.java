package app.model10;

import java.io.Serializable;

/**
 * Serializable holder of two strings; either may be null.
 */
public class StringPair implements Serializable {
  public String first;
  public String second;
}
