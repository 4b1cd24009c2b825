/*
 * Entity with four wrapped item slots: sponsored items for the header and footer, variations for
 * sections, and action button values for banners.
 */
package app.widget2;

import wrapper.ValueWrapper;

import app.catalog.SponsoredItem;
import app.catalog.Variation;

import transactmodel.TransactActionButtonValue;

import app.model8.BaseEntity;

public class ListModel extends BaseEntity {
    public ValueWrapper<SponsoredItem> headerItems;
    public ValueWrapper<SponsoredItem> footerItems;
    public ValueWrapper<Variation> sectionItems;
    public ValueWrapper<TransactActionButtonValue> bannerItems;
}
