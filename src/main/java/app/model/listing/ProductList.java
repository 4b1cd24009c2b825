package app.model.listing;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRecord holding product ids, starting as an empty list, plus a length and a regex.
 */
public class ProductList extends BaseRecord {
    public List<String> productIds = new ArrayList<>();

    public int length;
    public String regex;
}
