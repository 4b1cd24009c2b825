package cart;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import java.io.Serializable;

/**
 * Model read and written by SellerInfoAdapter.
 */
public class SellerInfo implements Serializable {
    public String name;
    public boolean fAssured;
    public RatingValue sellerRating;
}
