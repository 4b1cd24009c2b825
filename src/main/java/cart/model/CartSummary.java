package cart.model;

import app.model.checkout.CheckoutOffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart contents keyed by item id. setItems can replace the map with null, so the counters check
 * for null.
 */
public class CartSummary {

  private HashMap<String, CheckoutOffer> items = new HashMap<>();

  /**
   * It will return Cart size if number of items in offer map is 2 then it will return 2;
   * @return size of cart items map
   */
  public int getCartItemCount(){
    if (items != null) {
      return items.size();
    }
    return 0;
  }

  /**
   * It will return basket size if number of items is 2 then it will return 2;
   * @return number of grocery items in the cart
   */
  public int getBasketItemCount() {
    if (items != null) {
      return getBasketItemCount(items);
    }
    return 0;
  }

  public HashMap<String, CheckoutOffer> getItems() {
    return items;
  }

  public void setItems(HashMap<String, CheckoutOffer> items) {
    this.items = items;
  }

  public int getBasketItemCount(HashMap<String, CheckoutOffer> cartItemsMap){
    int basketItems = 0;
    if (cartItemsMap != null) {
      for (String key : cartItemsMap.keySet()) {
        CheckoutOffer item = cartItemsMap.get(key);
        // Only entries whose startText equals GROCERY, ignoring case, are counted, and null
        // entries are skipped. For example, three entries with two tagged grocery give 2.
        if (item != null && item.startText != null && item.startText.equalsIgnoreCase("GROCERY")) {
          basketItems++;
        }
      }
    }
    return basketItems;
  }

  public List<String> getProductIds() {
    List<String> ids = new ArrayList<>();
    // The ids come out in the map's iteration order, which HashMap does not define.
    for (Map.Entry<String, CheckoutOffer> entry : items.entrySet()) {
      CheckoutOffer item = entry.getValue();
      if (item != null) {
        ids.add(item.code);
      }
    }
    return ids;
  }
}
