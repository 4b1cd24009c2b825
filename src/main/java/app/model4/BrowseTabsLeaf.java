/*
 * Holds two independent lists of wrapped BrowseTab entries, tabs and browseTabs.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class BrowseTabsLeaf extends BaseModel{
    public List<ValueWrapper<BrowseTab>> tabs;

    public List<ValueWrapper<BrowseTab>> browseTabs;
}
