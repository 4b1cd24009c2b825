/*
 * Serializable price amount paired with its currency; both fields may be null.
 */
package app.model4;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    public Double price;
    public String currency;
}
