/*
 * Serializable pairing of an item with its nullable price.
 */
package payloads;

import java.io.Serializable;

public class PricedItem implements Serializable {
    public Double price;
    public Item item;
}
