/*
 * Builds basket add or update requests, sends them to the MAPI service, and then applies the reply
 * to local cart state. Each public entry point fills a CartContext map from product id to Account,
 * whose version holds the quantity, and wraps it in a BrowseCartRequest via createBasketRequest;
 * sendBasketRequest then picks updateBasket or addToBasket. On performUpdate, the subclass hook
 * onAddToBasketResponse runs first and then handleBasketResponse; on error, the optional hook runs
 * and the cart is marked changed.
 */
package com.flipkart.shopsy.datahandler;

import error.ErrorInfo;

import android.content.Context;
import android.text.TextUtils;

import app.model.account.Account;
import app.cart.model.ApiEnvelope;
import cartrequest.BrowseCartRequest;
import cartrequest.CartContext;
import cartrequest.ComboContext;
import cartrequest.VoiceCartContext;
import cart.model.CartManager;
import app.model.checkout.CheckoutOffer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.utils.StringUtils;
import marketplace.MarketplaceUtils;
import app.navigation.CartResponseEvent;
import app.network3.ResultCallback2;
import app.model.page.PageData;
import app.model.widget.WidgetListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AddToBasketHandler {

    /**
     * listings lists every non-empty key of cartItems; null or empty ids are dropped. cartContext
     * and its cartItems must be non-null.
     */
    private VoiceCartContext createBasketItem(String flowId, String source,
                                              final CartContext cartContext) {
        VoiceCartContext voiceCartContext = new VoiceCartContext();
        voiceCartContext.flowId = flowId;
        voiceCartContext.source = source;

        List<String> productIds = new ArrayList<String>();
        Iterator<HashMap.Entry<String, Account>> iterator = cartContext.cartContext.entrySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next().getKey();
            if (!TextUtils.isEmpty(id)) {
                productIds.add(id);
            }
        }

        voiceCartContext.listings = productIds;

        return voiceCartContext;
    }

    /**
     * pageData must be non-null because its sections are read without a check; the flowId argument
     * receives whatever sendBasketRequest was given as source.
     */
    static void handleBasketResponse(final Context context,
                                     PageData pageData, String flowId) {

        CartResponseEvent cartResponseEvent = new CartResponseEvent(pageData);
        EventBusInitializer.getDefault().post(cartResponseEvent);

        CartManager.save(context, pageData.sections);

        // The sticky basket is refreshed only when a header exists and its payload is a
        // WidgetListResponse.
        if (pageData.header != null && pageData.header.payload instanceof WidgetListResponse) {
            MultiWidgetProviderUtils.updateStickyBasket(context.getContentResolver(), (WidgetListResponse) pageData.header.payload, flowId);
        }

        // A non-null promo adds a cart-updated notification after the save.
        if (pageData.promo != null) {
            notifyCartChanged(context);
        }
    }

    /**
     * The same cartContext is attached directly and is also flattened into the listings of the
     * VoiceCartContext.
     */
    private BrowseCartRequest createBasketRequest(String flowId, String source,
                                                  final CartContext cartContext) {
        BrowseCartRequest browseRequest = new BrowseCartRequest();
        browseRequest.browseCartContext = cartContext;
        VoiceCartContext voiceContext = createBasketItem(flowId, source, cartContext);
        browseRequest.browseContext = voiceContext;
        return browseRequest;
    }

    /**
     * source is not put into the request; it only reaches handleBasketResponse on the
     * performUpdate path.
     */
    private void sendBasketRequest(final Context context,
                                   BrowseCartRequest request, boolean isUpdate, String source) {
        (isUpdate ? FlipkartApplication.getMAPIHttpService().updateBasket(request) : FlipkartApplication.getMAPIHttpService().addToBasket(request)).enqueue(new ResultCallback2<PageData, Object>() {

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                // Listeners are told the cart changed even when the call fails.
                onAddToBasketError(errorInfo);
                notifyCartChanged(context);
            }

            @Override
            public void onSuccess(PageData pageData) {

            }

            @Override
            public void performUpdate(PageData pageData) {
                onAddToBasketResponse(pageData);
                handleBasketResponse(context, pageData, source);

            }
        });
    }

    private static void notifyCartChanged(Context context) {
        CartManager.notifyCartUpdated(context);
    }

    /**
     * Sends one product with addQuantity in Account.version; the call is an update when
     * CartManager already has the product, otherwise an add.
     */
    public void addToBasket(final Context context, String productId, int addQuantity, String flowId, String source, String cartId){
        Account a = new Account();
        a.version = addQuantity;
        CartContext cartContext = new CartContext();
        cartContext.cartId = cartId;
        boolean isUpdate = CartManager.getCartItem(productId) != null;
        cartContext.cartContext = new HashMap<String, Account>(1);
        cartContext.cartContext.put(productId, a);
        BrowseCartRequest request = createBasketRequest(flowId, source, cartContext);
        // flowId goes in the source slot, so handleBasketResponse gets flowId while the request's
        // VoiceCartContext carries source.
        sendBasketRequest(context, request, isUpdate, flowId);

    }


    /**
     * @param minPriority   value used for an item already in the cart whose priority is missing or negative
     * @param comboCount    comboCount
     * @param comboId       comboId
     * @param flowId flowId
     * @param source source
     * @param itemIds       list of product ids
     * @param cartId cartId
     */
    public void addComboToBasket(Context context, int minPriority, int comboCount, String comboId, String flowId, String source, List<String> itemIds, boolean positive, String cartId, int dynamicQuantity ) {


        // Returns without sending a request when StringUtils.isEmpty reports the id list empty.
        if (StringUtils.isEmpty(itemIds)) {
            return;
        }

        final CartContext cartContext = new CartContext();
        cartContext.cartId = cartId;
        cartContext.cartContext = new HashMap<String, Account>(itemIds.size());
        boolean isUpdate = true;
        int quantity;
        // quantity is dynamicQuantity when that is positive, else 1: a value of 3 gives 3, while 0
        // or -2 gives 1.
        if(dynamicQuantity > 0){
            quantity = dynamicQuantity;
        }
        else{
            quantity = 1;
        }
        for (String id : itemIds) {
            Account a = new Account();
            CheckoutOffer offer = CartManager.getCartItem(id);
            if (offer != null) {
                // Items already in the cart get a new absolute count: priority 2 with quantity 3
                // gives 5 when positive, else -1; a null or negative priority uses minPriority
                // instead.
                if (offer.priority != null && offer.priority >= 0) {
                    a.version = positive ? offer.priority + quantity : offer.priority - quantity;
                } else {
                    a.version = minPriority;
                }
            } else if (dynamicQuantity != 0) {
                // Items not in the cart get quantity only when dynamicQuantity is non-zero, so -2
                // still sends 1, and 0 leaves version unset.
                a.version = quantity;
            }

            // A duplicate id overwrites its earlier entry.
            cartContext.cartContext.put(id, a);
        }
        ComboContext comboContext = new ComboContext();
        comboContext.comboId = comboId;
        comboContext.comboCount = comboCount;
        // comboContext.replicationValue is set only for a positive dynamicQuantity.
        if(dynamicQuantity > 0){
            comboContext.replicationValue = dynamicQuantity;
        }
        BrowseCartRequest browseRequest = createBasketRequest(flowId, source, cartContext);
        browseRequest.comboContext = comboContext;

        // A single id missing from the cart turns the whole request into an add.
        for (String id : itemIds) {
            CheckoutOffer offer = CartManager.getCartItem(id);
            if (offer == null) {
                isUpdate = false;
                break;
            }
        }

        sendBasketRequest(context, browseRequest, isUpdate, flowId);
    }

    public void addToBasket(Context context, BrowseCartRequest request, boolean isUpdate){
        // The marketplace value derived from the request takes the source slot that is passed on
        // to handleBasketResponse.
        String marketplaceValue = MarketplaceUtils.marketplaceValueFromCartBrowse(request);
        sendBasketRequest(context, request, isUpdate, marketplaceValue);
    }

    /**
     * Runs only on the performUpdate path, before the shared cart handling.
     */
    public abstract void onAddToBasketResponse(PageData pageData);

    /**
     * Optional error hook; the cart-updated notification follows it either way.
     */
    public void onAddToBasketError(ErrorInfo<ApiEnvelope<Object>> errorInfo) {

    }

}
