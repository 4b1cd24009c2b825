/*
 * BaseEntity subclass pairing one ItemCollection wrapper with a list of SponsoredItem wrappers in
 * products.
 */
package app.screen;

import java.util.List;

import app.catalog.ItemCollection;
import app.catalog.SponsoredItem;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class SelectionScreen extends BaseEntity {
    public ValueWrapper<ItemCollection> collection;
    public List<ValueWrapper<SponsoredItem>> products;
}
