package app.screen;

import java.util.List;

import app.catalog.ItemCollection;
import app.catalog.SponsoredItem;
import app.common.Wrapper;

import app.model8.BaseEntity;

/**
 * Holds one wrapped collection alongside a list of separately wrapped products.
 */
public class SelectionScreen extends BaseEntity {
    public Wrapper<ItemCollection> collection;
    public List<Wrapper<SponsoredItem>> products;
}
