/*
 * Product component data: text, an image, offer content, a list of prices, a timed seller record,
 * brand, category and stock flags. The boolean fields default to false when unset.
 */
package app.dto2;

import app.product.model.ProductContentData;
import app.ui.BaseComponent;
import app.ui.TimedRecord;

import com.flipkart.rome.datatypes.response.product.Price;

import java.util.List;

public class ProductDetails extends BaseComponent {
    public String title;
    public String subtitle;
    public String imageUrl;
    public ProductContentData offer;
    public List<Price> prices;
    public TimedRecord seller;
    public String brand;
    public String category;
    public boolean codEnabled;
    public boolean inStock;
    public String shareUrl;
}
