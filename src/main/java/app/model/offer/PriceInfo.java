/*
 * Serializable price fields; discount and taxIncluded are boxed, so they may be null.
 */
package app.model.offer;

import java.io.Serializable;

public class PriceInfo implements Serializable {

    public String display;

    public String formatted;

    public Double discount;

    public Boolean taxIncluded;

    public String currency;

}
