package app.discount;

import java.io.Serializable;

/**
 * One discount of a price (PriceInfo.discounts); read with its owner.
 */
public class Discount implements Serializable {
}
