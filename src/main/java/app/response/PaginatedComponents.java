/*
 * Holds one page of product cards, each inside a ValueWrapper, together with the pagination
 * context that goes with that page.
 */
package app.response;

import wrapper.ValueWrapper;
import app.data.DataRecord;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by PaginatedComponentsAdapter.
 */
public class PaginatedComponents implements Serializable {
    public List<ValueWrapper<ProductCardData>> renderableComponents;
    public DataRecord paginationContext;
}
