/*
 * Holds only a list of product snippets, each inside a ValueWrapper; the list is null when never
 * set.
 */
package app.response;

import wrapper.ValueWrapper;
import com.flipkart.mapi.model.component.data.renderables.ProductSnippet;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductSnippetListAdapter.
 */
public class ProductSnippetListData implements Serializable {
    public List<ValueWrapper<ProductSnippet>> renderableComponents;
}
