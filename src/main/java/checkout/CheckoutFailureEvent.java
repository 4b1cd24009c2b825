package checkout;

/**
 * "checkoutStateEvent" sent to a React page when its checkout failed.
 */
public class CheckoutFailureEvent {
    public String type;
    public CheckoutFailureData data;
}
