/*
 * Serializable quantity limit record; maxQuantity is boxed and may be null, unlike minQuantity
 * which defaults to 0.
 */
package cart;

import app.cart.model.NavigationData;
import java.io.Serializable;

/**
 * Model read and written by QuantityLimitAdapter.
 */
public class QuantityLimit implements Serializable {
    public boolean restrictQuantityUpdate;
    public int minQuantity;
    public NavigationData action;
    public Integer maxQuantity;
}
