/*
 * Component data for a page: title, subtitle and footer text, plus a list of product component
 * groups.
 */
package app.model.page3;

import app.product.model.ProductComponentGroup;
import app.ui.BaseComponent;

import java.util.List;

public class PageData extends BaseComponent {
    public String title;
    public String subtitle;
    public String footer;
    public List<ProductComponentGroup> items;
}
