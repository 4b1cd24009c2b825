/*
 * Starts a buy-now checkout and reports the buy-now click. The two public entry overloads build a
 * CheckoutRequest and pass it to the twelve-argument launchBuyNow; the first overload also builds
 * the CartContext and a one-item cart map keyed by listing id. The twelve-argument launchBuyNow
 * needs a HomeFragmentHolderActivity that is not finishing. When the session is not logged in and
 * addToCart is set, it first adds to cart, and the response callback sends the click through
 * dispatchBuyNowEvents. It then records one BuyNowClick per cart-context key and hands off to
 * activity.doBuyNow.
 */
package app.cookie;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.common.BuyNowClick;
import com.flipkart.shopsy.datahandler.AddToCartHandler;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.wike.utils.AggregatedCTAManager;

import app.analytics2.AddCartInfo;
import app.analytics2.OmnitureTracker;
import cartrequest.CartContext;
import checkout.CheckoutRequest;
import app.crash.CrashLogger;
import app.model.account.Account;
import app.model.checkout.Banner;
import app.model.checkout.CheckoutResponse;
import app.tracking4.AnalyticsTrackingData;
import app.cart.CartItem;
import cart.model.CartItemData;

import java.util.HashMap;
import java.util.Map;

public class BuyNowLauncher {
  /**
   * Keeps only the cart entries whose key maps to an enabled Banner in response.bundles and whose
   * productId equals that banner's id, rewrites their listingId from banner.message, sets
   * cartItemFlag, and sends the kept entries to OmnitureTracker.
   */
  static void dispatchBuyNowEvents(Context ctx, final String pageName, final AddCartInfo addCartInfo,
                                    CheckoutResponse response, final Map<String, CartItemData> itemsForCart, final AnalyticData analyticData,
                                   TrackingDataV2Shopsy trackingData) {
    // Values are the same CartItemData objects as in itemsForCart, so the edits below also show
    // through the caller's map.
    Map<String, CartItemData> itemsToBuy = new HashMap<>(itemsForCart.size());
    for (Map.Entry<String, CartItemData> entry : itemsForCart.entrySet()) {
      String key = entry.getKey();
      Banner banner = response.bundles.get(key);
      if (banner != null && banner.enabled) {
        CartItemData cartItemData = entry.getValue();
        // A null productId never matches, so such an entry is dropped even when its banner is
        // enabled.
        if (cartItemData.productId != null && cartItemData.productId.equals(banner.id)) {
          cartItemData.listingId = banner.message;
          cartItemData.productId = banner.id;
          cartItemData.cartItemFlag = true;
          itemsToBuy.put(entry.getKey(), cartItemData);
        }
      }
    }

    // If no entry matched, an empty map is still sent.
    OmnitureTracker.sendBuyNowClicked(itemsToBuy, pageName, addCartInfo, true, trackingData, null);
  }


  /**
   * Returns silently unless context is a live HomeFragmentHolderActivity and both ids are
   * non-empty. The cart context maps listingId to an Account whose name carries productId.
   */
  public static void launchBuyNow(String productId, String listingId, boolean addToCart, Map<String, String> params, Context context, final AddCartInfo addCartInfo, AnalyticData analyticData, String subscriptionData, TrackingDataV2Shopsy trackingData,
                                  RenderableAction action) {
    if (!(context instanceof HomeFragmentHolderActivity) || ((HomeFragmentHolderActivity) context).isFinishing()) {
      return;
    }
    if (TextUtils.isEmpty(listingId) || TextUtils.isEmpty(productId)) {
      return;
    }
    CrashLogger.pushAndUpdate("buying product: " + productId);
    CartContext cartContext = new CartContext();

    cartContext.cartContext = new HashMap<>(1);
    Account account = new Account();
    account.name = productId;
    cartContext.cartContext.put(listingId, account);

    // pageType stays null when no params are given.
    cartContext.pageType = (params != null) ? params.get("pageType") : null;
    CheckoutRequest checkoutRequest = null;

    CartItemData cartItemData = new CartItemData();
    cartItemData.productId = productId;
    CartItem cartItem = new CartItem();
    cartItem.listingId = listingId;
    cartItemData.setCartItem(cartItem);
    Map<String, CartItemData> itemsForCart = new HashMap<>(1);
    itemsForCart.put(listingId, cartItemData);

    // When an action is passed, its extraParams map must already exist, because the parent product
    // id is written into it.
    if (action != null)
      action.extraParams.put("client_parent_product_id", cartItemData.productId);

    // Always true here, because an empty listingId returned above, so checkoutRequest is never
    // null on this path.
    if (!TextUtils.isEmpty(listingId)) {
      checkoutRequest = new CheckoutRequest();
      checkoutRequest.parentProductId = productId;
      checkoutRequest.parentListingId = listingId;
      checkoutRequest.fetchId = subscriptionData;
      checkoutRequest.trackingDataV2 = trackingData;

      // Here post-checkout tracking follows the login state alone, unlike the overload below,
      // which also needs an aggregatedCTAManager.
      checkoutRequest.trackPostCheckout = FlipkartApplication.getSessionManager().isLoggedIn();
      checkoutRequest.isCollectionCheckout = false;
    }
    // No tracking map, page name or ReadableMap is supplied from this entry point.
    launchBuyNow(cartContext, itemsForCart, addToCart, params, context, addCartInfo, analyticData, action, null, null, checkoutRequest,null);
  }

  /**
   * The caller supplies the cart context and items. With an empty listingId the request stays
   * null, so the final overload neither adds to cart, records events nor calls doBuyNow.
   */
  public static void launchBuyNow(CartContext cartContext,String productId, String listingId, Map<String, CartItemData> itemsForCart, boolean addToCart, Map<String, String> params, Context context, final AddCartInfo addCartInfo, AnalyticData analyticData, String subscriptionData, TrackingDataV2Shopsy trackingData,RenderableAction action,AggregatedCTAManager aggregatedCTAManager) {
    CheckoutRequest checkoutRequest = null;
    if (!TextUtils.isEmpty(listingId)) {
      checkoutRequest = new CheckoutRequest();
      checkoutRequest.parentProductId = productId;
      checkoutRequest.parentListingId = listingId;
      checkoutRequest.fetchId = subscriptionData;
      checkoutRequest.trackingDataV2 = trackingData;

      // trackPostCheckout is false whenever aggregatedCTAManager is null, even for a logged-in session.
      checkoutRequest.trackPostCheckout = aggregatedCTAManager != null && FlipkartApplication.getSessionManager().isLoggedIn();
      checkoutRequest.isCollectionCheckout = false;
    }

    // Per-item tracking data comes from aggregatedCTAManager only when one is given; otherwise
    // null is passed.
    launchBuyNow(cartContext, itemsForCart, addToCart, params, context, addCartInfo, analyticData, action, aggregatedCTAManager != null ? aggregatedCTAManager.retrieveTrackingData() : null, null, checkoutRequest, null);
  }

  public static void launchBuyNow(CartContext cartContext, Map<String, CartItemData> itemsForCart, boolean addToCart,
                                  Map<String, String> params,
                                  final Context ctx,
                                  final AddCartInfo addCartInfo,
                                  AnalyticData analyticData,
                                  RenderableAction action,
                                  Map<String, AnalyticsTrackingData> analyticsTrackingDataMap,
                                  final String pageName, CheckoutRequest checkoutRequest, ReadableMap readableMap) {

    // Repeated here because the second overload reaches this method without any activity check.
    if (!(ctx instanceof HomeFragmentHolderActivity) || ((HomeFragmentHolderActivity) ctx).isFinishing()) {
      return;
    }

    HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) ctx;

    // Add-to-cart runs only for a session that is not logged in, with addToCart set and a request
    // present. doBuyNow below is called as soon as addToCart returns, not from this callback.
    if (addToCart && !FlipkartApplication.getSessionManager().isLoggedIn() && checkoutRequest != null) {
      new AddToCartHandler() {
        @Override
        public void onAddToCartResponseReceived(CheckoutResponse response) {
          if (response != null) {
            // A null response skips event dispatch. The request's parentListingId is passed in the
            // pageName position, and the item map is filtered against the response bundles.
            dispatchBuyNowEvents(ctx, checkoutRequest.parentListingId, getOmnitureParams(), response, itemsForCart, getAnalyticData(), checkoutRequest.trackingDataV2);
          }
        }
      }.addToCart(cartContext, checkoutRequest.fetchId, analyticData, addCartInfo, false, ctx);
    }
    // The cast requires the activity to implement NavigationStateHolder; events are recorded only
    // if it has a current navigation context.
    GlobalContextInfo contextInfo = ((NavigationStateHolder) ctx).getNavigationState();
    NavigationContext navigationContext = null;
    if (contextInfo != null && contextInfo.getCurrentNavigationContext() != null) {
      navigationContext = contextInfo.getCurrentNavigationContext();
    }
    // One event per key of cartContext.cartContext, which must be non-null; on the first
    // overload's path that is exactly one key, the listing id.
    if (checkoutRequest != null && navigationContext != null)
      for (String itemId : cartContext.cartContext.keySet()) {
        // The impression id is the request's fetchId, which the entry overloads set from
        // subscriptionData.
        DGEventsController.getInstance().ingestEvent(navigationContext, new BuyNowClick(new ImpressionInfo(checkoutRequest.fetchId, null, null), itemId, readableMap));
      }
    // Without a request, no buy-now flow is started.
    if (checkoutRequest != null)
      activity.doBuyNow(cartContext, itemsForCart, checkoutRequest, params, addCartInfo, action, pageName, analyticsTrackingDataMap);
  }
}
