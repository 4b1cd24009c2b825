/*
 * Serializable product record: identifier and display strings, boxed price, MRP, rating, discount
 * and stock values that can be null, and a primitive timestamp that defaults to 0.
 */
package app.model.product3;

import java.io.Serializable;

public class ItemDetails implements Serializable {
    public String id;
    public String title;
    public String imageUrl;
    public String category;
    public String brand;

    public Double price;
    public Double mrp;
    public Double rating;
    public Double discount;
    public Boolean inStock;

    public long timestamp;
}
