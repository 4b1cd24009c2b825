/*
 * Serializable wrapper around a list of Item records.
 */
package items;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {
    public List<Item> items;
}
