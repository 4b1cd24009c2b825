/*
 * One browse tab: two product card lists, title actions, a wrapped footer, and boxed Boolean flags
 * that stay null when unset.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class BrowseTab extends BaseModel{
    public List<ValueWrapper<ProductCardValue>> cards;
    public Action action;
    public Boolean enabled;
    public ValueWrapper<Footer> footer;

    public List<ValueWrapper<ProductCardValue>> browseProducts;
    public Action tabTitle;
    public Boolean activeTab;
}
