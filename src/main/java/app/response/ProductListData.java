package app.response;

import wrapper.ValueWrapper;
import app.model4.Product;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductListAdapter.
 */
public class ProductListData implements Serializable {
    public List<ValueWrapper<Product>> renderableComponents;
}
