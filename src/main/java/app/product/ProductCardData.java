/*
 * UI component for a product card. It holds image URL, subtitle, description, link and badge
 * strings, plus Titles and a ProductAction. The field named name holds a ProductPriceDetail rather
 * than text.
 */
package app.product;

import app.product.model.ProductPriceDetail;
import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.product.Titles;

public class ProductCardData extends BaseComponent {

    public String imageUrl;

    public ProductPriceDetail name;

    public Titles titles;

    public String subtitle;

    public String description;

    public String link;

    public String badge;

    public ProductAction action;
}
