/*
 * Holds an int amount, a currency string and a navigation link.
 */
package app.model8;

import java.io.Serializable;

import app.cart.model.NavigationData;

public class Pricing implements Serializable {

    public int amount;
    public String currency;
    public NavigationData link;
}
