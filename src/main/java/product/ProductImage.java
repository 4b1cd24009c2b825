package product;

/**
 * One size of a product image: its URL and pixel size.
 */
public class ProductImage {
    public String url;
    public int width;
    public int height;
}
