package ui;

import java.util.Map;

import app.ui.BaseComponent;
import product.ProductImage;

/**
 * Value of an image-and-text card: the image as a URL or as a set of sizes, a title and a subtitle.
 */
public class RatingTypeAdapters extends BaseComponent {
    public String imageUrl;
    public Map<String, ProductImage> images;
    public String title;
    public String subtitle;
}
