/*
 * Holds a dialog's description, basket summary, cart items, confirmation text and a positive and a
 * negative button.
 */
package widgets;

import app.model4.ButtonData2;
import app.model.product2.CartItem;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by PreActionDialogAdapter.
 */
public class PreActionDialog implements Serializable {
    public String description;
    public String basketSummary;
    public List<CartItem> items;
    public String preActionConfirmationText;
    /**
     * Both buttons are wrapped, so each one's tap action and tracking arrive with it.
     */
    public ValueWrapper<ButtonData2> positiveButton;
    public ValueWrapper<ButtonData2> negativeButton;
}
