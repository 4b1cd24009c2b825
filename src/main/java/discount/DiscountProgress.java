package discount;

import java.io.Serializable;

/**
 * Model read and written by DiscountProgressAdapter.
 */
public class DiscountProgress implements Serializable {
    public String type;
    public int currentValue;
    public int targetValue;
}
