/*
 * Serializable product record with plain public fields. Prices and rating are boxed Double and the
 * flags boxed Boolean, so each can be null when absent, unlike a primitive.
 */
package model;

import java.io.Serializable;

public class ProductInfo implements Serializable {

    public String id;
    public String code;
    public String category;
    public String name;
    public String label;
    public String sku;
    public String description;
    public String brand;
    public String imageUrl;
    public String thumbnailUrl;
    public Double mrp;
    public String currency;
    public Double price;
    public Double rating;
    public Boolean verified;
    public Boolean active;
}
