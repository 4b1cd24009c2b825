/*
 * Carries filter and sort state: a SortOrder, wrapped DiscoverySection facets, Choice entries,
 * label and value strings, and a multiSelect flag that defaults to false. FilteredProducts extends
 * it.
 */
package app.catalog;

import java.util.List;

import app.discovery.DiscoverySection;
import app.model4.BaseModel;
import com.flipkart.mapi.model.models.SortOrder;
import wrapper.ValueWrapper;

public class ProductFilters extends BaseModel {
    public SortOrder sortOrder;

    public List<ValueWrapper<DiscoverySection>> facets;

    public List<Choice> choices;

    public List<String> labels;

    public boolean multiSelect;

    public List<String> values;
}
