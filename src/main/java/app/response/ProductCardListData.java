/*
 * Holds only a list of product cards, each inside a ValueWrapper; the list is null when never set.
 */
package app.response;

import wrapper.ValueWrapper;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductCardListAdapter.
 */
public class ProductCardListData implements Serializable {
    public List<ValueWrapper<ProductCardData>> renderableComponents;
}
