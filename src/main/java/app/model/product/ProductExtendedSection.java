/*
 * Product section that adds a pair of wrapped announcements as left and right actions.
 */
package app.model.product;

import wrapper.ValueWrapper;

import app.ui.Announcement;

public class ProductExtendedSection extends ProductSection {
    public ValueWrapper<Announcement> leftAction;
    public ValueWrapper<Announcement> rightAction;
}
