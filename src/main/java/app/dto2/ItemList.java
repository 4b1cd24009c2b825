/*
 * Serializable active flag and product list; entries starts as an empty list rather than null.
 */
package app.dto2;

import app.model4.ProductMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemList implements Serializable {
    public boolean active;
    public List<ProductMeta> entries = new ArrayList<>();
}
