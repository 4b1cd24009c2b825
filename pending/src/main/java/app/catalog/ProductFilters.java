package app.catalog;

import java.util.List;

import app.filter.Facet;
import app.model4.BaseModel;
import app.summary.Summary;
import wrapper.ValueWrapper;

public class ProductFilters extends BaseModel {
    public Summary sortOrder;

    public List<ValueWrapper<Facet>> facets;

    public List<Choice> choices;

    public List<String> labels;

    /**
     * multiSelect defaults to false; the labels and values lists start null, not empty.
     */
    public boolean multiSelect;

    public List<String> values;
}
