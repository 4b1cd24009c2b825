package app.model.listing;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable product description. Its attributes map each string key to a list of string values.
 */
public class ProductDetails implements Serializable {
    public String id;
    public String name;
    public String brand;
    public String category;
    public String description;
    public Map<String, List<String>> attributes;
}
