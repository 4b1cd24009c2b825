/*
 * Extends ProductDetails with tags, a more flag, and visibility defaulting to true.
 */
package productmodels;

import java.util.List;

public class ListingBase extends ProductDetails {

    public List<String> tagList;
    public boolean hasMore;
    public boolean visible = true;
}
