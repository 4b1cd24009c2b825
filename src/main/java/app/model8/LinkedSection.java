/*
 * Extends a widget section with a link, numeric ids, a slot type, layout parameters, a data id and
 * time-to-live settings.
 */
package app.model8;

import model.product.ProductModel;

public class LinkedSection extends WidgetSection {

    public Link link;

    public int id;
    public int parentId;
    public String elementId;
    public String slotType;
    public ProductModel layoutParams;
    public boolean hasWidgetDataChanged;
    public String dataId;
    public int ttl;
    /**
     * Boxed, so a null value can be told apart from an explicit false.
     */
    public Boolean paginatedWidget;
    public Integer hardTTL;
}
