/*
 * Bridges React Native calls to a comparison basket kept through NorriNoRepository, and also
 * answers questions from a locally mirrored copy of basket pids. Add, delete and fetch each build
 * a repository with an anonymous callback. Success and failure go through the shared onSuccess and
 * onFailure, which settle the JS promise with the serialized basket, store the basket's pids in
 * AppPreferences and emit "norriNoChanged" to the fragment registered for the screen name. When
 * the basket is full, a removal dialog opens; once a product is removed, any pending add is
 * retried, and that retry can reopen the dialog.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import compareutil.BasketUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.compare.NorriNoRepository;
import app.compare.api.NorriNoApi;
import app.compare.api.NorriNoCallback;
import app.analytics2.OmnitureTracker;
import app.serialization.map.JsonConverter;
import app.serialization.provider.JsonUtils2;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.compare.ui.CompareProductRemoveDialog;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;

import java.util.List;
import java.util.Set;

import comparison.Basket;
import comparison.ProductContext;

/**
 * Every public method takes the screen name so that events reach the React fragment for that
 * screen rather than whichever screen is in front.
 */
public class CompareModule extends BaseNativeModule {

    /**
     * Holds the most recent capacity dialog so that a new one can dismiss a previous dialog that
     * is still showing; it is replaced each time the basket overflows.
     */
    private CompareProductRemoveDialog removeDialog;

    public CompareModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "CompareModule");
    }

    /**
     * A fresh action is built on each call, typed "COMPARE_STATE_REFRESH" and needing no login;
     * emitCompareRefreshEvent serializes it into the event payload.
     */
    private RenderableAction comparePageRefreshAction(){
        RenderableAction renderableAction = new RenderableAction();
        renderableAction.setLoginType(MLoginType.LOGIN_NOT_REQUIRED);
        renderableAction.setType("COMPARE_STATE_REFRESH");
        return renderableAction;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either an empty pid or an empty
     * basketId rejects the promise before any repository call is made.
     */
    public void addProductToBasket(final String screenName,final String basketId, String pid, String catGroupId, ReadableMap params, final Promise promise) {
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(basketId)) {
            promise.reject(new JSApplicationIllegalArgumentException("basketId, pid or Activity is null"));
        } else {
            // The context list is built once and captured by the callback, so a capacity retry
            // resends exactly the same products.
            final List<ProductContext> productContexts = BasketUtils.formProductContextList(pid, catGroupId);

            NorriNoRepository basketRepository = new NorriNoRepository(new NorriNoCallback() {

                @Override
                public void onFailure(int errorCode, String errorMessage, Basket basket) {
                    CompareModule.this.onFailure(screenName,errorCode, errorMessage, basket, promise);

                }

                @Override
                public void onBasketCapacityExceeded(Basket basket) {
                    // The pending productContexts go to the dialog path so the add can be retried
                    // after room is made; the retry reports through fragment events, not through
                    // this promise.
                    CompareModule.this.onBasketCapacityExceeded(screenName, basket, params, basketId, productContexts);
                }

                @Override
                public void onSuccess(Basket basket) {
                    CompareModule.this.onSuccess(screenName,basket, promise);
                    // Only add and delete set the modified flag; a plain fetch leaves it
                    // untouched.
                    storeCompareStateModifiedFlag();
                }

            });

            basketRepository.addProductToNorriNo(basketId, productContexts);
        }
    }

    public void deleteProductFromBasket(final String screenName,final String basketId, String pid, ReadableMap params, final Promise promise) {
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(basketId)) {
            if (promise != null) {
                promise.reject(new JSApplicationIllegalArgumentException("basketId, pid or Activity is null"));
            }
        } else {
            NorriNoRepository basketRepository = new NorriNoRepository(new NorriNoCallback() {

                @Override
                public void onFailure(int errorCode, String errorMessage, Basket basket) {
                   CompareModule.this.onFailure(screenName, errorCode, errorMessage, basket, promise);
                }

                @Override
                public void onBasketCapacityExceeded(Basket basket) {
                    // Null contexts here mean the dialog can free room, but nothing is re-added
                    // afterwards.
                    CompareModule.this.onBasketCapacityExceeded(screenName, basket, params, basketId, null);
                }

                @Override
                public void onSuccess(Basket basket) {
                    CompareModule.this.onSuccess(screenName, basket, promise);
                    storeCompareStateModifiedFlag();
                }

            });

            // The single pid is wrapped in a one-element array because the repository deletes a
            // batch of pids.
            basketRepository.deleteProductFromNorriNo(basketId, new String[]{pid});
        }
    }

    public void getAllProductsFromBasket(final String screenName, final String basketId, ReadableMap params, final Promise promise) {
        if (TextUtils.isEmpty(basketId)) {
            if (promise != null) {
                promise.reject(new JSApplicationIllegalArgumentException("basket Id or Activity is null"));
            }
        } else {
            NorriNoRepository basketRepository = new NorriNoRepository(new NorriNoCallback() {

                @Override
                public void onFailure(int errorCode, String errorMessage, Basket basket) {
                   CompareModule.this.onFailure(screenName,errorCode, errorMessage, basket, promise);
                }

                @Override
                public void onBasketCapacityExceeded(Basket basket) {
                    CompareModule.this.onBasketCapacityExceeded(screenName, basket, params, basketId, null);
                }

                @Override
                public void onSuccess(Basket basket) {
                    CompareModule.this.onSuccess(screenName, basket, promise);
                }

            });

            // Fetching reuses the shared handlers, so a successful read also refreshes the locally
            // stored pids and emits the basket to the screen.
            basketRepository.fetchNorriNo(basketId);
        }
    }

    /**
     * Resolves with the static limit held by NorriNoApi, with no network call.
     */
    public void getMaxPermissibleItemCount(Promise promise) {
        if (promise != null) {
            promise.resolve(NorriNoApi.norriNoMaxLimit);
        }
    }

    /**
     * Reads only the local pid set saved by storeLocalNorriNoInPrefs. A basket with no stored set
     * resolves false, and a null promise makes the call do nothing.
     */
    public void isProductPresentInLocalBasket(String pid, String basketId, Promise promise) {
        if (promise != null) {
            Set<String> basketPids = AppPreferences.instance().getLocalNorriNoFor(basketId);
            if (basketPids != null) {
                if (basketPids.contains(pid)) {
                    promise.resolve(true);
                } else {
                    promise.resolve(false);
                }
            } else {
                promise.resolve(false);
            }
        }
    }

    /**
     * The fragment lookup is cast to CrossPlatformReactFragment. If no fragment is found for the
     * screen, no event is sent. The refresh action travels as a JSON string under the "action" key
     * of a "handleExternalAction" event.
     */
    void emitCompareRefreshEvent(String screenName){
        CrossPlatformReactFragment instance = (CrossPlatformReactFragment) getCurrentFragment(screenName);
        if (instance != null ) {
            RenderableAction refreshAction = comparePageRefreshAction();
            String resolvedAction = JsonUtils2.getSerializer(getContext()).serialize(refreshAction);
            WritableMap actionEventParams = new WritableNativeMap();
            actionEventParams.putString("action", resolvedAction);
            instance.emitEvent("handleExternalAction", actionEventParams);
        }
    }

    /**
     * Takes an already serialized basket, so onSuccess and onFailure reuse the string they sent to
     * the promise instead of serializing it twice.
     */
    private void emitCompareData(String screenName, String basketSerialized) {
        CrossPlatformReactFragment instance = (CrossPlatformReactFragment) getCurrentFragment(screenName);
        if (instance != null ) {
            instance.emitEvent("norriNoChanged", JsonConverter.from(basketSerialized));
        }
    }

    /**
     * Serializes with the fragment's own context and therefore also skips the event when that
     * fragment has no context attached.
     */
    void emitCompareData(String screenName, Basket basket){
        CrossPlatformReactFragment instance = (CrossPlatformReactFragment) getCurrentFragment(screenName);
        if (instance != null && instance.getContext() != null) {
            String basketSerialized = JsonUtils2.getSerializer(instance.getContext()).serialize(basket);
            instance.emitEvent("norriNoChanged", JsonConverter.from(basketSerialized));
        }
    }

    /**
     * With a basket, the rejection code is the error code as text (5 becomes "5") and the message
     * is the serialized basket. The pids are then saved and the basket is emitted. Without a
     * basket, only errorMessage is sent and nothing is emitted. With a null promise nothing
     * happens at all.
     */
    void onFailure(String screenName, int errorCode, String errorMessage, Basket basket, Promise promise){
        String basketSerialized = null;
        if (promise != null) {
            if (basket != null) {
                basketSerialized = JsonUtils2.getSerializer(getContext()).serialize(basket);
                promise.reject(String.valueOf(errorCode), basketSerialized);
                storeLocalNorriNoInPrefs(basket);
            } else {
                promise.reject(String.valueOf(errorCode), errorMessage);
            }
        }
        if (basketSerialized != null)
            emitCompareData(screenName,basketSerialized);
    }

    /**
     * Serialization, resolving, saving to prefs and emitting all need both a promise and a basket;
     * when either is null, nothing is done.
     */
    void onSuccess(String screenName, Basket basket, Promise promise){
        String basketSerialized = null;
        if (promise != null && basket != null) {
            basketSerialized = JsonUtils2.getSerializer(getContext()).serialize(basket);
            promise.resolve(basketSerialized);
            storeLocalNorriNoInPrefs(basket);
        }

        if (basketSerialized != null) {
            emitCompareData(screenName, basketSerialized);
        }
    }

    /**
     * Replaces the stored pid set for this basket id with the pids in the response; a basket
     * without an id is not stored.
     */
    void storeLocalNorriNoInPrefs(Basket basket){
        if (basket.basketId != null)
            AppPreferences.instance().edit().setCompareLocalBasketFor(basket.basketId, BasketUtils.getPidsFromBasketResponse(basket)).apply();
    }

    void storeCompareStateModifiedFlag(){
        AppPreferences.instance().edit().setCompareStateChanged(true).apply();
    }

    /**
     * Nothing happens unless the activity is alive and the basket has both a product list and an
     * id.
     */
    void onBasketCapacityExceeded(final String screenName, Basket basket, ReadableMap params, final String basketId, final List<ProductContext> productContexts){
        Activity activity = getActivity();

        if (isAlive(activity) && basket.products != null && basket.basketId != null) {
            // A previous dialog is dismissed only while it is showing and still has an owner
            // activity, so two removal dialogs are never stacked.
            if (removeDialog != null) {
                if (removeDialog.getOwnerActivity() != null && removeDialog.isShowing()) {
                    removeDialog.dismiss();
                }
            }
            // The dialog lists the current basket products so the user can pick one to remove.
            removeDialog = new CompareProductRemoveDialog(activity);
            removeDialog.setData(basket.products);
            removeDialog.setBasketId(basket.basketId);
            removeDialog.setProductRemovedListener(new CompareProductRemoveDialog.ProductRemovedListener() {

                @Override
                public void onProductRemovedFromBasket(Basket basket) {
                    // The refresh event is sent even when the dialog reports no basket; the basket
                    // data follows only when one is present.
                    emitCompareRefreshEvent(screenName);
                    if (basket != null) {
                        emitCompareData(screenName, basket);
                    }

                    // retry adding the pending products now that room was made in the basket
                    if (basketId != null && productContexts != null) {
                        // Retry callbacks carry no promise, so a failed retry goes through
                        // onFailure with null and sends nothing. Overflowing again reopens this
                        // dialog with the same pending contexts.
                        NorriNoRepository basketRepository = new NorriNoRepository(new NorriNoCallback() {
                            @Override
                            public void onFailure(int errorCode, String errorMessage, Basket basket) {
                                CompareModule.this.onFailure(screenName, errorCode, errorMessage, basket, null);
                            }

                            @Override
                            public void onBasketCapacityExceeded(Basket basket) {
                                CompareModule.this.onBasketCapacityExceeded(screenName, basket, params, basketId, productContexts);
                            }

                            @Override
                            public void onSuccess(Basket basket) {
                                // Success is handled inline because there is no promise to
                                // resolve: it refreshes the screen, emits and saves the basket,
                                // but does not set the modified flag.
                                emitCompareRefreshEvent(screenName);
                                if (basket != null){
                                    emitCompareData(screenName, basket);
                                    storeLocalNorriNoInPrefs(basket);
                                }


                                // The add-to-compare analytics event fires only when all four keys
                                // are present in params.
                                if (params != null && params.hasKey("pageType") && params.hasKey("pageName") && params.hasKey("marketplace") && params.hasKey("sProduct")) {
                                    OmnitureTracker.sendAddToCompareEvent(params.getString("pageType"), params.getString("pageName"), params.getString("marketplace"), params.getString("sProduct"));
                                }

                            }

                        });

                        basketRepository.addProductToNorriNo(basketId, productContexts);
                    }
                }
            });
            // The dialog is shown before the analytics call, which needs only three keys and omits
            // "sProduct".
            removeDialog.showDialog();

            if (params != null && params.hasKey("pageType") && params.hasKey("pageName") && params.hasKey("marketplace")) {
                OmnitureTracker.sendCompareRemoveDialogShownEvent(params.getString("pageType"), params.getString("pageName"), params.getString("marketplace"));
            }
        }
    }
}
