package checkout;

import app.cart.model.NavigationData;
import app.widget6.WidgetPage;

/**
 * "checkoutStateEvent" sent to a React page when its checkout succeeded, with the checkout page.
 */
public class CheckoutSuccessEvent {
    public String type;
    public NavigationData navigationData;
    public WidgetPage page;
}
