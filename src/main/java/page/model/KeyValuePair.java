package page.model;

import java.io.Serializable;

/**
 * A Serializable pair of a string key and a string value.
 */
public class KeyValuePair implements Serializable {
  public String key;
  public String value;
}
