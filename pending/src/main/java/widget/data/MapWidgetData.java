/*
 * Holds a type string and a map of CartItemResult values keyed by string.
 */
package widget.data;

import app.cart.CartItemResult;
import app.session.StateKey;

import java.util.Map;

public class MapWidgetData extends StateKey {

    public String type;

    public Map<String, CartItemResult> values;

}
