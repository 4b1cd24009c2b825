/*
 * Component data that carries a list of cart item entries.
 */
package app.model.page3;

import app.catalog.CartItem;
import app.ui.BaseComponent;

import java.util.List;

public class ListPageData extends BaseComponent {
    public List<CartItem> entries;
}
