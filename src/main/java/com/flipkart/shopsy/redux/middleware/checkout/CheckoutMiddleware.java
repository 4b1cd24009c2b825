/*
 * Redux middleware that takes over StartCheckoutAction and passes every other action unchanged to
 * the next dispatcher. For a checkout start it first triggers the silent add-to-cart and Buy Now
 * click tracking. It then either opens login for a logged-out user or calls the checkout-init API.
 * The API callback deserializes the response into a WidgetPage in performUpdate and records
 * whether its bottom sheet is usable. onSuccess then picks where to go based on the action type
 * and the page's view type: a partial-failure screen, an interstitial bottom sheet, an ASM bottom
 * sheet or the checkout-summary web view. Progress states are published through CheckoutActions
 * along the way.
 */
package com.flipkart.shopsy.redux.middleware.checkout;

import app.redux.actions.NavigateAction;
import app.redux.actions.RomeAction;
import app.redux.actions.StartCheckoutAction;
import app.redux.actions.WidgetAction;

import cartrequest.CartContext;

import app.model.product2.ProductSection;

import app.cart.model.ApiEnvelope;
import app.cart.model.NavigationData;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.navigation.screens.PartialFailureScreen;
import com.flipkart.shopsy.redux.navigation.screens.WebViewScreen;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.CheckoutErrorInfo;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.wike.utils.TransactController;

import app.network3.ResultCallback2;

import java.util.Map;

import retrofit2.Response;

import app.analytics2.AddCartInfo;
import app.analytics2.OmnitureTracker;

import checkout.CheckoutRequest;

import app.session.Call2;
import error.ErrorInfo;
import app.model.account.Account;
import app.serialization.provider.JsonUtils2;
import app.widget6.WidgetPage;
import app.tracking4.AnalyticsTrackingData;
import cart.model.CartItemData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class CheckoutMiddleware implements Middleware<AppState, Action> {
    /**
     * Used for the JSON serializer and for resources, and to reach the current Activity when the
     * context implements ReduxDependencyProvider.
     */
    private final Context context;

    public CheckoutMiddleware(Context context) {
        this.context = context;
    }

    /**
     * The request body is a ProductSection with subtitle "PHYSICAL", the cart context as priceInfo
     * and the sale id (possibly null) as title.
     */
    private void initCheckout(Store<AppState, Action> store, CartContext cartContext, final CheckoutRequest request, NavigationData action, String saleId, final String pageUID, Map<String, AnalyticsTrackingData> aggregateCTATrackingParam) {
        final int mVersion = FlipkartApplication.getConfigManager().getCheckoutInitVersion();
        ProductSection mProductSection = new ProductSection();
        mProductSection.subtitle = "PHYSICAL";
        mProductSection.priceInfo = cartContext;
        mProductSection.title = saleId;
        Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> mCall = FlipkartApplication.getMAPIHttpService().callCheckoutInit(mVersion, mProductSection, "meta");
        // The started state is dispatched before the call is enqueued, so the UI can show progress
        // straight away.
        CheckoutActions.dispatchCheckoutStarted(store, action, pageUID);
        // Resolved once before the call, and then shared by the bottom-sheet validation and the
        // INTERSTITIAL branch.
        String cartId = getCartItemId(cartContext, request.parentListingId);
        mCall.enqueue(new ResultCallback2<JsonObject, Object>() {

            // Set in performUpdate and read in onSuccess. It stays null if no page was
            // deserialized, and bottomSheetValid stays false.
            private WidgetPage widgetPage;

            private boolean bottomSheetValid;

            // Touches the config manager when the callback is created
            {
                FlipkartApplication.getConfigManager();
            }

            @Override
            public void onFailure(Call2 oCall, ErrorInfo errorInfo) {
                // The failure is reported only when an Activity is available, because the fallback
                // message needs its resources. Without an Activity, no failure state is
                // dispatched.
                Context context = null;
                if (CheckoutMiddleware.this.context instanceof ReduxDependencyProvider) {
                    context = ((ReduxDependencyProvider) CheckoutMiddleware.this.context).getActivity();
                }

                if (context != null) {
                    String errorMessage = errorInfo.message;
                    // When the server gives no message, the site-unavailable text is used if the
                    // network is up, and the common network error text if it is not.
                    if (errorInfo.message == null)
                        errorMessage = context.getResources().getString(NetworkUtils.isNetworkAvailable(context) ? R.string.neterror_site_unavailable : R.string.error_network_common);
                    CheckoutActions.notifyCheckoutFailure(store, null, new CheckoutErrorInfo(errorMessage, errorInfo.errorCode), action, pageUID);
                    OmnitureTracker.sendCheckoutError();
                }
            }

            @Override
            public void performUpdate(Response<ApiEnvelope<JsonObject>> responseResult) {
                super.performUpdate(responseResult);

                // Each part of the envelope is checked in turn, so a failed or empty response
                // leaves widgetPage null.
                if (responseResult != null && responseResult.isSuccessful() && responseResult.body() != null && responseResult.body().response != null) {
                    JsonObject response = responseResult.body().response;
                    // Writes the init version into the JSON before deserializing, so the resulting
                    // page can carry it.
                    response.addProperty("checkoutInitVersion", mVersion);

                    widgetPage = JsonUtils2.getSerializer(CheckoutMiddleware.this.context).deserializeCheckoutResponseMin(response);

                    if (widgetPage != null && widgetPage.bottomSheet != null) {
                        // Because && short-circuits, the bottom-sheet data is inserted only after
                        // validation passes. The flag is true only if both validation and
                        // insertion succeed.
                        bottomSheetValid = BottomSheetUtils.isValidBottomSheetResponse(widgetPage, cartId) && BottomSheetUtils.insertDataWithProcessor(CheckoutMiddleware.this.context, cartId, widgetPage.bottomSheet, false);

                        Activity activity = null;
                        if (CheckoutMiddleware.this.context instanceof ReduxDependencyProvider) {
                            activity = ((ReduxDependencyProvider) CheckoutMiddleware.this.context).getActivity();
                        }
                        // The cart is updated from the page only when a bottom sheet is present
                        // and an Activity exists.
                        if (activity != null)
                            TransactController.appendToCart(activity, widgetPage);
                    }
                }
            }

            @Override
            public void onSuccess(final JsonObject response) {
                // The response argument is not read here; everything comes from the widgetPage
                // built in performUpdate.
                String actionType = action.type;

                // Post-checkout Buy Now tracking is skipped for RESERVE actions and when no page
                // was parsed.
                if (widgetPage != null && !"RESERVE".equals(actionType))
                    CheckoutActions.trackBuyNowIfNeeded(cartContext,widgetPage.tracking, widgetPage.partialFailure, request, aggregateCTATrackingParam);

                // COMPLETE_PURCHASE ignores the view type and dispatches no result state.
                if ("COMPLETE_PURCHASE".equals(actionType)) {
                    navigateAfterCheckout(store, widgetPage);
                } else if (widgetPage != null && !TextUtils.isEmpty(widgetPage.viewType)) {
                    switch (widgetPage.viewType) {
                        case "PARTIAL_FAILURE":
                            if (widgetPage.partialFailure != null) {
                                handlePartialFailure(store, widgetPage, action, pageUID);
                            } else {
                                navigateAfterCheckout(store, widgetPage);
                            }
                            break;
                        case "INTERSTITIAL":
                            // The stored bottom sheet is shown only if it was validated and
                            // inserted and a cart item id exists. Otherwise the normal
                            // post-checkout navigation runs.
                            if (bottomSheetValid && !TextUtils.isEmpty(cartId)) {
                                RenderableAction item = BottomSheetUtils.getBottomSheetAction(cartId, false);
                                store.dispatch(new WidgetAction(new ModuleAction(item, PageTypeUtils.HomePage, null)));
                            } else {
                                navigateAfterCheckout(store, widgetPage);
                            }
                            break;
                        case "DEFAULT":
                        default:
                            navigateAfterCheckout(store, widgetPage);
                            break;
                    }
                    // Runs after every non-empty view type. For PARTIAL_FAILURE, state 4 from
                    // handlePartialFailure is therefore followed by state 3.
                    CheckoutActions.dispatchCheckoutResult(store, widgetPage, action, pageUID);
                } else {
                    // Reached when no page was parsed or its view type is empty.
                    navigateAfterCheckout(store, widgetPage);
                }
            }
        });
    }

    /**
     * Returns true as soon as an ASM bottom-sheet task starts, which requires asmData.data to have
     * both a title and a screen name. The RomeAction is dispatched later, and only if the task
     * yields an item. A null item still suppresses the checkout summary.
     */
    private boolean dispatchBottomSheet(Store<AppState, Action> store, WidgetPage widgetPage) {

        if (widgetPage != null && widgetPage.asmData != null) {
            NavigationData asmAction = widgetPage.asmData.data;
            if (asmAction != null && asmAction.title != null && asmAction.screenName != null) {
                new BottomSheetTask(context) {
                    @Override
                    protected void onPostExecute(RenderableAction item) {
                        if (item != null) {
                            store.dispatch(new RomeAction(asmAction, new ModuleAction(item, PageTypeUtils.HomePage, null)));
                        }
                    }
                }.execute(new NavigationData[]{asmAction});
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up cartContext.cartContext by the request's cart item id. Returns null rather than an empty
     * name.
     */
    private String getCartItemId(CartContext cartContext, String cartItemId) {
        // The lookup key is the request's parent listing id, as passed in by initCheckout.
        Account account = cartContext.cartContext.get(cartItemId);
        if (account != null && account.name != null) {
            return account.name;
        }
        return null;
    }

    private void handlePartialFailure(Store<AppState, Action> store, WidgetPage widgetPage, NavigationData action, String pageUID) {
        // Publishes failure state 4 with the page but no error info, then navigates to the
        // partial-failure screen using a bundle serialized from the same page.
        CheckoutActions.notifyCheckoutFailure(store, widgetPage, null, action, pageUID);
        store.dispatch(new NavigateAction(new IDForward("PARTIAL_FAILURE", "PARTIAL_FAILURE", PartialFailureScreen.generatePartialFailureBundle(widgetPage, JsonUtils2.getSerializer(context)))));
    }

    /**
     * An ASM bottom sheet takes priority, and the checkout summary is the fallback.
     */
    private void navigateAfterCheckout(Store<AppState, Action> store, WidgetPage widgetPage) {
        if (!dispatchBottomSheet(store, widgetPage)) {
            openCheckoutSummary(store);
        }
    }

    private void openCheckoutSummary(Store<AppState, Action> store) {
        // Opens the checkout summary in a web view with a fixed bundle key and no extra data.
        store.dispatch(new NavigateAction(new IDForward("WEB_VIEW", "CHECKOUT_SUMMARY", WebViewScreen.buildWebBundle("checkoutSummaryBundle", null))));
    }

    private void handleCheckoutAction(Context context, Store<AppState, Action> store, final CartContext cartContext, Map<String, CartItemData> bundledCartItemStateMap, final CheckoutRequest checkoutRequest, AddCartInfo omnitureParams, final NavigationData action, final String pageUID, Map<String, AnalyticsTrackingData> aggregateCTATrackingParam, GlobalContextInfo globalContextInfo) {
        // Logged-in users get Buy Now tracking and checkout init. The sale id is null when the
        // request has no trackingDataV2.
        if (FlipkartApplication.getSessionManager().isLoggedIn()) {
            CheckoutActions.trackBuyNowTracking(context, omnitureParams, bundledCartItemStateMap, checkoutRequest, action);
            initCheckout(store, cartContext, checkoutRequest, action, checkoutRequest.trackingDataV2 != null ? checkoutRequest.trackingDataV2.saleId : null, pageUID, aggregateCTATrackingParam);
        } else {
            CheckoutActions.openLoginForAction(context, store, cartContext, bundledCartItemStateMap, checkoutRequest, pageUID, action, globalContextInfo);
        }
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> nextDispatcher) {
        // A StartCheckoutAction is consumed here and never forwarded to nextDispatcher.
        if (action instanceof StartCheckoutAction) {
            StartCheckoutAction startCheckoutAction = (StartCheckoutAction) action;
            NavigationData nAction = startCheckoutAction.getAction();
            CheckoutRequest checkoutRequest = startCheckoutAction.getParentProductTracking();
            CartContext cartContext = startCheckoutAction.getCartUpsertRequest();
            String pageUID = startCheckoutAction.getPageUID();
            Map<String, CartItemData> bundledCartItemStateMap = startCheckoutAction.getBundledCartItemStateMap();
            Map<String, AnalyticsTrackingData> aggregateCTATrackingParam = startCheckoutAction.getAggregateCTATrackingParam();
            AddCartInfo omnitureParams = startCheckoutAction.getOmnitureParams();
            GlobalContextInfo globalContextInfo = startCheckoutAction.getContextInfo();
            ReadableMap buyNowEventData = startCheckoutAction.getBuyNowEventData();

            // Both calls run before the login check, whatever the login state. The silent add
            // itself proceeds only for logged-out users.
            CheckoutActions.addSilentCartItem(context, nAction, checkoutRequest, cartContext, bundledCartItemStateMap,aggregateCTATrackingParam, omnitureParams);
            CheckoutActions.trackBuyNowClicks(checkoutRequest, cartContext, globalContextInfo,buyNowEventData);

            handleCheckoutAction(context, store, cartContext, bundledCartItemStateMap, checkoutRequest,
                    omnitureParams, nAction, pageUID, aggregateCTATrackingParam, globalContextInfo);
        } else {
            nextDispatcher.dispatch(action);
        }
    }

}
