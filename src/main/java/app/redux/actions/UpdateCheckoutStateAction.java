/*
 * Action that hands a CheckoutState object to its receiver as given, without context info, under
 * the UPDATE_CHECKOUT_STATE type string.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.CheckoutState;

public class UpdateCheckoutStateAction implements Action {

    public static final String UPDATE_CHECKOUT_STATE = "UPDATE_CHECKOUT_STATE";

    private CheckoutState checkoutState;

    public UpdateCheckoutStateAction(CheckoutState checkoutState) {
        this.checkoutState = checkoutState;
    }

    public CheckoutState getCheckoutState() {
        return checkoutState;
    }

    @Override
    public String getType() {
        return UPDATE_CHECKOUT_STATE;
    }

}
