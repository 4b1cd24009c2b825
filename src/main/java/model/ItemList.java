/*
 * Serializable wrapper around a list of item details.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {
    public List<ItemDetail> items;
}
