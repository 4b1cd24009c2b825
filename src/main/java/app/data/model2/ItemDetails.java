/*
 * Serializable record of one item's identity, status, pricing, weight and display data. The boxed
 * Double and Boolean fields can be null when unset.
 */
package app.data.model2;

import java.io.Serializable;

public class ItemDetails implements Serializable {
    public String id;
    public String code;
    public String label;
    public String name;
    public String type;
    public String status;
    public String description;
    public String note;
    public Double weight;
    public String unit;
    public Double price;
    public String currency;
    public Double discount;
    public String imageUrl;
    public Boolean enabled;
    public Boolean featured;
}
