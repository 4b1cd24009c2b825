package app.model.catalog;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by ProductInfoResponseAdapter.
 */
public class ProductInfoResponse implements Serializable {
    public String requestId;
    public Map<String, ProductInfo> productInfo;
}
