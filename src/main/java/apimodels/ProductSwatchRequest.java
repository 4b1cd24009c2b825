package apimodels;

import java.io.Serializable;
import java.util.List;
import swatch.ProductSwatchContext;

/**
 * Model read and written by ProductSwatchContextsAdapter.
 */
public class ProductSwatchRequest implements Serializable {
    public List<ProductSwatchContext> productSwatchContexts;
    public String productId;
}
