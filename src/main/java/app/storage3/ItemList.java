/*
 * Serializable wrapper around a list of checkout offers.
 */
package app.storage3;

import app.model.checkout.CheckoutOffer;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {
    public List<CheckoutOffer> items;
}
