package app.model4;

import discount.DiscountProgress;

import java.util.List;

/**
 * Discount with an id, name, code, message, tags and progress; expired and available are boxed
 * Booleans, null when unset.
 */
public class ProductDiscount extends BaseModel {

    public String id;
    public String name;
    public String code;
    public Boolean expired;
    public Boolean available;
    public String message;
    public List<String> tags;
    public DiscountProgress progress;

}
