/*
 * Adds a sponsored flag, visibility that starts true, and two string tag lists.
 */
package app.catalog;

import java.util.List;

public class ProductSummary extends ProductDetails {

    public boolean isSponsored;
    public boolean isVisible = true;
    public List<String> tags;

    public List<String> tagList;
}
