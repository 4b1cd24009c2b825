package cart;

import app.product.model.ProductContentData;
import java.io.Serializable;

/**
 * Model read and written by ProductTitleAdapter.
 */
public class ProductTitle implements Serializable {
    public ProductContentData title;
}
