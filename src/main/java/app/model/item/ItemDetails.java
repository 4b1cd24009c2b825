/*
 * Item record with name, description, price and currency as strings, an extras map and an
 * availability flag.
 */
package app.model.item;

import app.ui.BaseComponent;

import java.util.Map;

/**
 * Details of an item.
 */
public class ItemDetails extends BaseComponent {
    public String name;
    public String description;
    public String price;
    public String currency;
    public Map<String, String> extras;
    public boolean available;
}
