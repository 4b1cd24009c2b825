/*
 * Serializable item carrying a single public string value.
 */
package data.items;

import java.io.Serializable;

public class ItemEntry implements Serializable {
  public String value;
}
