/*
 * Section record holding a label, wrapped count entries, a layout item, a free-form extras map,
 * and wrapped sponsored actions for the primary, secondary and footer positions.
 */
package app.model.content;

import app.catalog.ProductItem;
import app.catalog.SponsoredItem;

import app.model4.CountData;

import java.util.List;
import java.util.Map;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class ComponentSection extends BaseEntity {

    public String label;

    public List<ValueWrapper<CountData>> entries;

    public ProductItem layout;

    /**
     * Values are untyped Objects, so readers must cast them.
     */
    public Map<String, Object> extras;

    public ValueWrapper<SponsoredItem> primaryAction;

    public ValueWrapper<SponsoredItem> secondaryAction;

    public ValueWrapper<SponsoredItem> footerAction;

}
