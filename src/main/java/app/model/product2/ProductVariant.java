/*
 * Serializable variant with id, size, color, label and name strings, inStock and isDefault flags,
 * an int quantity, and a Measurement named stock.
 */
package app.model.product2;

import java.io.Serializable;

public class ProductVariant implements Serializable {
    public String id;
    public String size;
    public String color;
    public String label;
    public boolean inStock;
    public boolean isDefault;
    public int quantity;
    public Measurement stock;

    public String name;
}
