/*
 * Serializable record pairing a string-keyed map of Account values with widget type, page type and
 * cart id strings.
 */
package cartrequest;

import app.model.account.Account;
import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by CartContextAdapter.
 */
public class CartContext implements Serializable {
    public Map<String, Account> cartContext;
    public String widgetType;
    public String pageType;
    public String cartId;
}
