/*
 * Keeps the cart as a map from item id to CheckoutOffer stored in AppPreferences, and broadcasts
 * the item counts after each write. Incoming Banner objects are converted to CheckoutOffer and
 * disabled banners are dropped. appendToCart merges the converted items into the stored map, while
 * the save overloads replace the stored map outright. getCart and getCartItem read the stored map
 * back on every call, and both write paths end with the "cart_updation" broadcast from
 * notifyCartUpdated.
 */
package cart.model;

import android.content.Context;
import android.content.Intent;

import app.log.Logger2;
import app.model.checkout.Banner;
import app.model.checkout.CheckoutOffer;
import app.model.checkout.CheckoutResponse;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store all the items present in addtocart
 */
public class CartManager {

  /**
   * Merging by key means an incoming item whose id is already stored replaces the stored one; for
   * a stored {A} and incoming {A', B} the saved cart is {A', B}.
   */
  private static void mergeIntoCart(Context context, List<CheckoutOffer> items) {
    if (items.isEmpty()) {
      return;
    }

    HashMap<String, CheckoutOffer> cartItems = getCart().getItems();
    HashMap<String, CheckoutOffer> newItems = toItemMap(items);
    if (newItems.isEmpty()) {
      return;
    }

    if (cartItems == null || cartItems.isEmpty()) {
      // If there are no cart items then new Items will be out final cart items
      cartItems = newItems;
    } else {
      // Do a safe merge, if the item is already in the cart then it will be updated, else just added
      cartItems.putAll(newItems);
    }
    persistCart(context, cartItems);
  }

  /**
   * A null or empty map is neither written nor broadcast, so the merge path never clears the cart.
   */
  private static void persistCart (Context context, HashMap<String, CheckoutOffer> items) {
    if (items == null || items.isEmpty()) {
      return;
    }
    AppPreferences.instance().edit().saveCartItems(items).apply();
    notifyCartUpdated(context);
  }


  public static RenderableAction cartRefreshAction() {
    RenderableAction action = new RenderableAction();
    action.setType("CART_STATE_REFRESH");
    return action;
  }

  /**
   * Disabled banners are skipped; if none remains, mergeIntoCart returns without writing.
   */
  public static void appendToCart(Context context, List<Banner> banners) {
    if (banners == null || banners.isEmpty()) {
      return;
    }
    List<CheckoutOffer> newItems = new ArrayList<>(banners.size());
    for (Banner banner : banners) {
      if (banner.enabled) {
        CheckoutOffer item = new CheckoutOffer();
        // Field mapping shared with save(Context, Map): url becomes the map key id, id becomes
        // code, label becomes startText and count becomes priority.
        item.id = banner.url;
        item.title = banner.name;
        item.code = banner.id;
        item.description = banner.message;
        item.startText = banner.label;
        item.priority = banner.count;
        newItems.add(item);
      }
    }
    mergeIntoCart(context, newItems);
  }

    /**
   *
   * @return cart summary holding the map of itemId vs CartItem (CheckoutOffer Class Object)
   */
  public static CartSummary getCart () {
    CartSummary cart = new CartSummary();
    cart.setItems(AppPreferences.instance().getCartItems());
    return cart;
  }

    public static CheckoutOffer getCartItem(String listingId) {
        if (StringUtils.isNull(listingId)) {
            return null;
        }
        try {
            CartSummary cart = getCart();
            // Looks up by the map key, which is the banner url stored as CheckoutOffer id; any
            // exception during the lookup is logged and yields null.
            return cart.getItems().get(listingId);
        } catch (Exception exception) {
            Logger2.printStackTrace(exception);
        }
        return null;
    }

    public static void notifyCartUpdated(Context context) {
        Intent cartUdpateIntent = new Intent();
        cartUdpateIntent.setAction("cart_updation");
        // Each count reads the stored cart afresh; groceryItemCount counts items whose startText,
        // taken from the banner label, equals GROCERY ignoring case.
        cartUdpateIntent.putExtra("cartItemCount", getCart().getCartItemCount());
        cartUdpateIntent.putExtra("groceryItemCount", getCart().getBasketItemCount());
        context.sendBroadcast(cartUdpateIntent);
    }

    /**
   * Save the map of cart items
   *
   * @param context Android Context
   * @param bundles Map of bundle objects
   */
  public static void save(Context context, Map<String, Banner> bundles) {
    if (bundles == null) {
      return;
    }

    // The map keys are ignored; each enabled banner's url becomes its cart key, so banners sharing
    // a url collapse to the last one iterated.
    List<CheckoutOffer> cartItems = new ArrayList<>(bundles.size());
    for (Map.Entry<String, Banner> cartEntry : bundles.entrySet()) {
      Banner bundle = cartEntry.getValue();
      if (bundle.enabled) {
        CheckoutOffer cartItem = new CheckoutOffer();
        cartItem.id = bundle.url;
        cartItem.title = bundle.name;
        cartItem.code = bundle.id;
        cartItem.description = bundle.message;
        cartItem.startText = bundle.label;
        cartItem.priority = bundle.count;
        cartItems.add(cartItem);
      }
    }
    save(context, cartItems);
  }

  public static void save (Context context, List<CheckoutOffer> cartItems) {
    if (cartItems == null) {
      return;
    }
    // Unlike the merge path, this writes and broadcasts even for an empty list, replacing the
    // stored cart with an empty map.
    CartSummary cartSummary = new CartSummary();
    cartSummary.setItems(toItemMap(cartItems));
    AppPreferences.instance().edit().saveCartItems(cartSummary.getItems()).apply();
    notifyCartUpdated(context);
  }

  public static void save(Context context, CheckoutResponse response) {
    if (response == null) {
      return;
    }
    // Delegates to the Map overload with response.bundles, which returns without writing when the
    // bundles are null.
    save(context, response.bundles);
  }

  /**
   * Later items overwrite earlier ones with the same id.
   */
  private static HashMap<String, CheckoutOffer> toItemMap(List<CheckoutOffer> items) {
    HashMap<String, CheckoutOffer> itemMap = new HashMap<>(items.size());
    for (CheckoutOffer item : items) {
      itemMap.put(item.id, item);
    }
    return itemMap;
  }
}
