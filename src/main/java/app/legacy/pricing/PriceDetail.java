/*
 * Serializable price strings with a tax-included flag and an optional Measurement.
 */
package app.legacy.pricing;

import java.io.Serializable;

public class PriceDetail implements Serializable{
    public String original;
    public String discount;
    public String currency;
    public String display;
    public boolean taxIncluded;
    public Measurement measurement;
}
