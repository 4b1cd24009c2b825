/*
 * Serializable search-result group: type, title, subtitle, nullable sponsored flag, nullable
 * score, and a product list.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class SearchSection implements Serializable {
    public String type;
    public String title;
    public String subtitle;
    public Boolean sponsored;
    public Double score;
    public List<ProductInfo> items;

}
