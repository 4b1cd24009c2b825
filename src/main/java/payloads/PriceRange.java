/*
 * Serializable price range with boxed minimum, maximum and discount integers, plus currency and
 * label strings.
 */
package payloads;

import java.io.Serializable;

public class PriceRange implements Serializable {
    public Integer minPrice;
    public Integer maxPrice;
    public String currency;
    public Integer discount;
    public String label;
}
