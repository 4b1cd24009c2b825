/*
 * PageBase page data with an added list of cart item entries.
 */
package app.model.page3;

import app.catalog.CartItem;

import java.util.List;

public class ExtendedPageData extends PageBase {
    public List<CartItem> extraEntries;
}
