/*
 * Serializable holder for a list of item entries, each wrapping one string.
 */
package data.items;

import java.io.Serializable;
import java.util.List;

public class ItemBatch implements Serializable {
  public List<ItemEntry> items;
}
