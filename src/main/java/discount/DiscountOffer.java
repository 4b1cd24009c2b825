package discount;

import java.io.Serializable;

/**
 * Model read and written by DiscountOfferAdapter.
 */
public class DiscountOffer implements Serializable {
    public String type;
    public String title;
    public String description;
    public String status;
    public DiscountProgress progress;
}
