/*
 * Serializable flags that mix boxed Booleans, null when unset, with primitives. showPrice and
 * showRating default to true, and isBundle and isGift to false.
 */
package productmodels;

import java.io.Serializable;

public class ProductFlags implements Serializable {
    public Boolean isRestricted;
    public boolean isBundle;
    public Boolean isFreeDelivery;
    public Boolean isPrime;
    public Boolean isNew;
    public Boolean isReturnable;
    public boolean showPrice = true;
    public boolean showRating = true;
    public Boolean isSponsoredFlag;
    public boolean isGift;
}
