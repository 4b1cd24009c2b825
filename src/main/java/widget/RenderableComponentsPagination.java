/*
 * Holds a page of wrapped products together with a DataRecord kept as paginationContext.
 */
package widget;

import app.data.DataRecord;
import app.model4.Product;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsPaginationAdapter.
 */
public class RenderableComponentsPagination implements Serializable {
    public List<ValueWrapper<Product>> components;
    public DataRecord paginationContext;
}
