/*
 * Exposes cart and basket operations to React Native, each answering through a Promise. Upserts
 * and basket additions are delegated to AddToCartHandler and AddToBasketHandler subclasses. Their
 * callbacks serialize the response with the app's Gson adapters into a React map before resolving,
 * while handler errors become messages from ErrorMessages and are rejected. Other methods read the
 * stored cart JSON, save a cart response through CartManager, or show a partial-failure widget
 * using the activity's fragment manager. Every rejection uses the code Error.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.model8.Widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.errors.ErrorMessages;
import app.log.Logger2;
import app.manager.ReadableMapDefaults;
import app.model.checkout.CheckoutResponse;
import app.model.page.PageData;
import app.serialization.map.JsonConverter;
import app.serialization.provider.JsonUtils2;
import cart.model.CartManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datahandler.AddToBasketHandler;
import com.flipkart.shopsy.datahandler.AddToCartHandler;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.ReactJsonWriter;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.wike.utils.TransactController;
import error.ErrorInfo;

import java.io.IOException;

import cartrequest.BrowseCartRequest;

public class CartModule extends BaseNativeModule {
    /**
     * Reasons given to promise.reject; the code passed with them is always ERROR.
     */
    private static final String PARTIAL_FAILURE_NULL = "Partial Failure null";
    private static final String ACTIVITY_NULL = "Activity null";
    private static final String APPLICATION_NULL = "Application null";
    private static final String DESERIALIZATION_FAILED = "Couldn't deserialize ";
    private static final String REACT_APPLICATION_CONTEXT_NULL = "reactApplicationContext null";
    /**
     * Keys read from the incoming request maps.
     */
    private static final String CART_UPSERT_REQUEST = "cartUpsertRequest";
    private static final String FETCH_ID = "fetchId";
    private static final String ERROR = "Error";
    private static final String BASKET_REQUEST = "basketRequest";
    private static final String LISTING_IDS = "listingIds";
    /**
     * Key under which upsertBasket returns the serialized page data.
     */
    private static final String BASKET_RESPONSE = "basketResponse";

    public CartModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext, context, "CartModule");
    }

    /**
     * Runs a cart upsert and resolves with the serialized CheckoutResponse plus an optional bottom
     * sheet URL. The request map must contain cartUpsertRequest. fetchId is optional and reaches
     * addToCart as null when absent.
     */
    public void doCartUpsert(ReadableMap doCartUpsertRequestMap, final Promise promise) {
        Logger2.info(getName(), "doCartUpsert");
        Context context = getContext();
        // A missing cartUpsertRequest key is rejected with the same APPLICATION_NULL reason as a
        // missing context.
        if (context != null && doCartUpsertRequestMap.hasKey(CART_UPSERT_REQUEST)) {
            String fetchId = null;
            if (doCartUpsertRequestMap.hasKey(FETCH_ID)) {
                fetchId = doCartUpsertRequestMap.getString(FETCH_ID);
            }
            ActionJsonMap cartUpsertMap = new ActionJsonMap(doCartUpsertRequestMap.getMap(CART_UPSERT_REQUEST));
            AddToCartHandler addToCartHandler = new AddToCartHandler() {
                // Set by onPerformUpdate and read in onAddToCartResponseReceived. It stays null
                // unless a valid bottom sheet was stored and then found by the content provider
                // lookup.
                private String bottomSheetURL = null;

                @Override
                public void addToCartErrorReceived(ErrorInfo errorInfo) {
                    String errorMessage = ErrorMessages.getErrorMessage(context, errorInfo);
                    promise.reject(ERROR, errorMessage);
                }

                @Override
                public void onAddToCartResponseReceived(CheckoutResponse response) {
                    ReactJsonWriter writer = new ReactJsonWriter();
                    try {
                        // The adapter writes into a ReactJsonWriter, whose result becomes the
                        // upsertResponse map. An IOException while writing rejects the promise
                        // instead.
                        JsonUtils2.getSerializer(context).getGson().getAdapter(CheckoutResponse.class).write(writer, response);
                        WritableNativeMap map = new WritableNativeMap();
                        map.putMap("upsertResponse", writer.get());
                        map.putString("bottomSheetURL", bottomSheetURL);
                        promise.resolve(map);
                    } catch (IOException e) {
                        Logger2.printStackTrace(e);
                        promise.reject(ERROR, DESERIALIZATION_FAILED);
                    }
                }

                @Override
                public void onPerformUpdate(CheckoutResponse response) {
                    // Base handling runs first, then the response is persisted through
                    // CartManager, before any bottom sheet is prepared.
                    super.onPerformUpdate(response);
                    CartManager.save(context, response);
                    // The current time, as a string, is both the id checked by
                    // isValidBottomSheetResponse and the screen id the data is stored under.
                    // Reading the clock once keeps the two equal.
                    long requestTime = System.currentTimeMillis();
                    if (response.meta != null && BottomSheetUtils.isValidBottomSheetResponse(response, String.valueOf(requestTime))) {
                        String screenId = String.valueOf(requestTime);
                        BottomSheetUtils.insertDataWithProcessor(context, screenId, response.meta, true);
                        bottomSheetURL = BottomSheetUtils.getScreenId(true);
                        // A lookup result of -1 or less is treated as no stored screen, so no URL
                        // is reported to React.
                        if (MultiWidgetProviderUtils.getScreenId(context.getContentResolver(), bottomSheetURL) <= -1) {
                            bottomSheetURL = null;
                        }
                    }
                }
            };
            AnalyticData analyticData = new AnalyticData();
            // A fresh AnalyticData is sent with each upsert, and the upsert map is deserialized
            // only at this point.
            addToCartHandler.addToCart(JsonUtils2.getSerializer(context).deserializeCartUpsertRequest(cartUpsertMap), fetchId, analyticData, null, false, context);
        } else {
            promise.reject(ERROR, APPLICATION_NULL);
        }
    }

    /**
     * Reads the stored cart JSON on a background thread and resolves with it converted to a map
     * under cartData. An empty or missing string rejects.
     */
    public void getCartContents(final Promise promise) {
        Logger2.info(getName(), "getCartContents");
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                // Locking on the class makes concurrent getCartContents runs read the preferences
                // one at a time.
                synchronized (CartModule.class) {
                    String json = AppPreferences.instance().getStringifiedCartItems();
                    if (!TextUtils.isEmpty(json)) {
                        WritableNativeMap map = new WritableNativeMap();
                        map.putMap("cartData", JsonConverter.from(json));
                        promise.resolve(map);
                    } else {
                        promise.reject(ERROR, "No cart data found");
                    }
                }
            }
        });
    }

    /**
     * Shows the partial-failure UI for a widget described by the given map. Needs a context, a
     * live AppCompatActivity for its support fragment manager, and a widget that deserializes.
     * Each missing piece rejects with its own reason, and success resolves true.
     */
    public void handlePartialFailure(String rid, ReadableMap doCartUpsertRequestMap, final Promise promise) {
        ActionJsonMap cartUpsertMap = new ActionJsonMap(doCartUpsertRequestMap);

        Context context = getContext();
        if (context != null) {
            Widget widget;
            Activity activity = getActivity();
            // A live activity that is not an AppCompatActivity is also rejected as ACTIVITY_NULL.
            if (isAlive(activity) && activity instanceof AppCompatActivity) {
                if ((widget = JsonUtils2.getSerializer(context).deserializeWidgetModel(cartUpsertMap)) != null) {
                    TransactController.handlePartialFailure(((AppCompatActivity) activity).getSupportFragmentManager(), widget);
                    promise.resolve(true);
                } else {
                    promise.reject(ERROR, PARTIAL_FAILURE_NULL);
                }
            } else {
                promise.reject(ERROR, ACTIVITY_NULL);
            }
        } else {
            promise.reject(ERROR, REACT_APPLICATION_CONTEXT_NULL);
        }
    }

    /**
     * Persists a checkout response sent from React and resolves true. Only response.bundles is
     * saved here, whereas onPerformUpdate in doCartUpsert hands the whole response to
     * CartManager.save.
     */
    public void saveCart(ReadableMap jsonObject, final Promise promise) {
        Context context = getContext();
        if (context != null) {
            ActionJsonMap actionJsonMap = new ActionJsonMap(jsonObject);
            CheckoutResponse response = JsonUtils2.getSerializer(context).deserializeAddToCartResponse(actionJsonMap);
            if (response != null) {
                CartManager.save(context, response.bundles);
                CartManager.notifyCartUpdated(context);
                promise.resolve(true);
            } else {
                promise.reject(ERROR, DESERIALIZATION_FAILED);
            }
        } else {
            promise.reject(ERROR, APPLICATION_NULL);
        }

    }

    /**
     * Adds items to a basket and resolves with the returned page data under basketResponse. The
     * request carries listingIds, which decide the in-cart flag, and basketRequest, which is
     * deserialized into a BrowseCartRequest. A null BrowseCartRequest rejects before anything is
     * sent.
     */
    public void upsertBasket(ReadableMap doBasketRequest, final Promise promise) {
        Context context = getContext();
        if (context != null) {
            if (isAlive(getActivity())) {
                boolean isAllInCart = false;
                ReadableArray listingIds = doBasketRequest.getArray(LISTING_IDS);
                ReadableMap basketMap = ReadableMapDefaults.getReadableMapOrDefault(doBasketRequest, BASKET_REQUEST);
                ActionJsonMap basketMapJsonMap = new ActionJsonMap(basketMap);
                BrowseCartRequest browseCartRequest = JsonUtils2.getSerializer(context).deserializeCartAddBrowse(basketMapJsonMap);
                // Stops at the first listing that is already in the cart
                for (int itemIndex = 0; itemIndex < listingIds.size(); itemIndex++) {
                    // The flag turns true as soon as one listing is found, so it means any listing
                    // is in the cart. Example: ids [A, B] with only B in the cart gives false,
                    // then true, and stops. An empty array leaves it false.
                    isAllInCart = CartManager.getCartItem(listingIds.getString(itemIndex)) != null ? true : false;
                    if (isAllInCart) {
                        break;
                    }
                }
                if (browseCartRequest != null) {
                    // isAllInCart is reassigned in the loop, so a final copy is needed for the
                    // anonymous handler to capture it.
                    BrowseCartRequest finalBrowseCartRequest = browseCartRequest;
                    boolean finalIsAllInCart = isAllInCart;
                    AddToBasketHandler addToBasketHandler = new AddToBasketHandler() {
                        @Override
                        public void onAddToBasketError(ErrorInfo errorInfo) {
                            String errorMessage = ErrorMessages.getErrorMessage(context, errorInfo);
                            promise.reject(ERROR, errorMessage);
                        }

                        @Override
                        public void onAddToBasketResponse(PageData pageData) {
                            ReactJsonWriter writer = new ReactJsonWriter();
                            try {
                                JsonUtils2.getSerializer(context).getGson().getAdapter(PageData.class).write(writer, pageData);
                                WritableNativeMap pageDataMap = new WritableNativeMap();
                                pageDataMap.putMap(BASKET_RESPONSE, writer.get());
                                promise.resolve(pageDataMap);
                            } catch (IOException e) {
                                Logger2.printStackTrace(e);
                                promise.reject(ERROR, DESERIALIZATION_FAILED);
                            }
                        }
                    };
                    addToBasketHandler.addToBasket(context, finalBrowseCartRequest, finalIsAllInCart);
                } else {
                    promise.reject(ERROR, DESERIALIZATION_FAILED);
                }

            } else {
                promise.reject(ERROR, ACTIVITY_NULL);
            }
        } else {
            promise.reject(ERROR, APPLICATION_NULL);
        }
    }
}
