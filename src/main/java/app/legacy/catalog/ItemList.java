/*
 * Serializable wrapper around a list of ItemDetails entries.
 */
package app.legacy.catalog;

import app.section.ItemDetails;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable{
    public List<ItemDetails> items;
}
