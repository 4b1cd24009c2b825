/*
 * Adds a product's main listing together with chosen attached listings to the cart or sends them
 * to buy-now, and reports these adds to Omniture and impression tracking. dispatchCartAction goes
 * to the cart when every listing is already there, runs the pincode action when no pincode is set,
 * and otherwise builds a CartRequest for addToCart. addToCart shows a global progress loader and
 * sends the request. On the response it hides the loader, reports the outcome through toasts and
 * EventBus events, broadcasts a cart update and calls the caller's callback. The tracking methods
 * read the cart response and a per-product logged flag.
 */
package com.flipkart.shopsy.wike.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.flipkart.logging.AppLogger;
import error.ErrorInfo;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.WidgetPriceData;
import com.flipkart.mapi.model.component.data.renderables.attach.AttachData;
import com.flipkart.mapi.model.customwidgetitemvalue.ContentTrackingInfo;
import com.flipkart.rome.datatypes.request.cart.CartItemRequest;
import com.flipkart.rome.datatypes.request.cart.v5.CartRequest;
import com.flipkart.rome.datatypes.response.cart.v5.CartItemResponse;
import com.flipkart.rome.datatypes.response.cart.v5.CartResponse;
import com.flipkart.rome.datatypes.response.product.TrackingDataV2;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.analytics.AnalyticData;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.OmnitureParams;
import com.flipkart.shopsy.cart.ListingCartItem;
import com.flipkart.shopsy.checkout.BuyNowLauncher;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.datahandler.AddToCartCallback;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.wike.actions.ActionHandlerFactory;
import com.flipkart.shopsy.wike.actions.handlers.BuyNowActionHandler;
import com.flipkart.shopsy.wike.events.AddToCartPromptEvent;
import com.flipkart.shopsy.wike.events.CartActionCallback;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.events.cart.AddToCartSuccessEvent;
import com.flipkart.shopsy.wike.events.listing.ListingTrackingEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.CartItemModel;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.product.PincodeActions;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.product.WidgetCartActions;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AttachUtils {

	/**
	 * Success and failure are judged only from the response entry keyed by listingId;
	 * dispatchCartAction passes the page's primary listing id, so the outcome of attached listings
	 * in the same request does not change the message shown. On any response, including a null
	 * one, the cart update broadcast and callback.onSuccess run. On the error path only the
	 * superclass handling and the loader hiding happen, so the callback is not called.
	 */
	public static void addToCart(final Context context, final String listingId, final CartRequest cartRequest, final WidgetPageContext pageContext, final EventBus eventBus, final CartActionCallback<CartResponse> callback) {
		AddToCartCallback addToCartCallback = new AddToCartCallback() {
			@Override
			public void addToCartErrorReceived(final ErrorInfo error) {
				// Hides the loader shown at the start of addToCart, after the superclass has
				// handled the error.
				super.addToCartErrorReceived(error);
				eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
			}

			@Override public void onAddToCartResponseReceived(CartResponse cartResponse) {

				eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));

				String errorMessage = null;
				// The activity supplies strings and error toasts; when it is null no message is
				// shown, but the broadcast and callback below still run.
				Activity activity = (Activity) pageContext.getContext();
				if (cartResponse != null && activity != null) {

					CartItemResponse productListingIdKeyedCartItemResponse = cartResponse.cartItems.get(listingId);

					// A success flag on that entry posts AddToCartSuccessEvent and shows the added
					// toast. For an ad listing that has an ad unit, it also sends the ad's
					// add-to-cart lead event.
					if (productListingIdKeyedCartItemResponse != null && productListingIdKeyedCartItemResponse.success) {
						eventBus.post(new AddToCartSuccessEvent());
						Toast.makeText(pageContext.getContext(), R.string.toast_item_added, Toast.LENGTH_LONG).show();
						if (pageContext.getProductListingIdentifier().isAd && null != pageContext.getIndexedBrowseAdUnit()) {
							pageContext.getIndexedBrowseAdUnit().getAdUnitEventHandler().sendAddCartLeadEvent();
						}
					} else if (productListingIdKeyedCartItemResponse != null) {
						// A failed entry: its server message is either shown in a prompt or
						// appended to the generic failure text.
						errorMessage = productListingIdKeyedCartItemResponse.message;
						// For this particular error code with a non-empty message, the message
						// goes into an AddToCartPromptEvent instead of a toast; the ValueCallback
						// opens the cart only when the prompt answers true.
						if ("ERR_CO_37".equals(productListingIdKeyedCartItemResponse.errorCode) && !TextUtils.isEmpty(errorMessage)) {
							eventBus.post(new AddToCartPromptEvent(errorMessage, new ValueCallback<Boolean>() {
								@Override
								public void onReceiveValue(Boolean value) {
									if (value) {
										WidgetCartActions.goToCart(pageContext, eventBus);
									}
								}
							}));
						} else {
							// The resource text is followed directly by the server message, with
							// no separator added; for an empty message only the resource text is
							// shown.
							errorMessage = activity.getString(R.string.add_to_cart_fail_toast_message) + (!TextUtils.isEmpty(errorMessage) ? errorMessage : "");
							ToastHelper.showErrorToastMessage(errorMessage, activity, false);
						}
					} else {
						// The response has no entry for listingId at all, so only the generic
						// failure text is shown.
						String message = activity.getString(R.string.add_to_cart_fail_toast_message);
						ToastHelper.showErrorToastMessage(message, activity, false);
					}
				} else if (activity != null) {
					String message = activity.getString(R.string.add_to_cart_fail_toast_message);
					ToastHelper.showErrorToastMessage(message, activity, false);
				}

				// Runs on every response whatever the outcome; the callback below then gets the
				// same response, which may be null.
				BundledCartUtils.broadcastCartUpdate(context);

				if (null != callback) {
					callback.onSuccess(cartResponse);
				}
			}
		};

		// The loader is shown before the request starts; both callback paths above hide it again.
		eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
		// The fetch id comes from the page's context response, which must be non-null here; the
		// analytics data starts empty.
		addToCartCallback.addToCart(cartRequest, pageContext.getPageContextResponse().getFetchId(), new AnalyticData(), null, false, pageContext.getContext());
	}

	/**
	 * Builds the request from the bundle's listings that BundledCartUtils reports as not yet in
	 * the cart, adding the primary listing when isPrimaryListingId is true, as buy-now does. Every
	 * listing other than the primary carries the primary as parentListingId. Example: if the
	 * not-in-cart set is {A} and the flag is true, the items are A with parent P and P with no
	 * parent; with the flag false only A is sent.
	 */
	private static CartRequest build(Set<String> bundle, final WidgetPageContext pageContext, boolean isPrimaryListingId) {

		String primaryListingId = pageContext.getProductListingIdentifier().listingId;
		Set<String> listingIds = BundledCartUtils.getListingsNotInCart(bundle);

		if (isPrimaryListingId) {
			// Adding to a Set means a primary listing already present is not duplicated.
			listingIds.add(primaryListingId);
		}

		CartRequest cartRequest = new CartRequest();
		cartRequest.items = new HashMap<>(listingIds.size());

		for (String listingId : listingIds) {
			CartItemRequest value;
			if (listingId.equals(primaryListingId)) {
				value = new CartItemRequest();
			} else {
				value = new CartItemRequest();
				value.parentListingId = primaryListingId;
			}
			cartRequest.items.put(listingId, value);
		}
		return cartRequest;
	}

	/**
	 * Pairs the product id with a CartItemModel holding the listing id; convert uses it for each
	 * tracked listing.
	 */
	private static ListingCartItem build(String productListingId, String id) {
		ListingCartItem listingCartItem = new ListingCartItem();
		listingCartItem.productId = productListingId;
		CartItemModel cartItem = new CartItemModel();
		cartItem.listingId = id;
		listingCartItem.setCartItem(cartItem);
		return listingCartItem;
	}

	/**
	 * Maps listing id to tracking info for attach products whose listing id is a key in the
	 * response's cartItems and which carry tracking. A key's presence counts here even if that
	 * item failed; success is filtered later by getListingsAdded. Null widget data or a null
	 * response yields an empty map.
	 */
	private static Map<String, ContentTrackingInfo> build(WidgetData<AttachData> data, CartResponse response) {

		Map<String, ContentTrackingInfo> bundleProductTrackingEvent;
		if (data.getData() != null) {
			bundleProductTrackingEvent = new ArrayMap<>(data.getData().size());

			if (response != null) {
				Set<String> cartProductListings = response.cartItems.keySet();

				for (ComponentData<AttachData> productData: data.getData()) {
					String productListingId = productData.getValue().product.listingId;
					if (cartProductListings.contains(productListingId) && null != productData.getTracking()) {
						bundleProductTrackingEvent.put(productListingId, productData.getTracking());
					}
				}
			}
		} else {
			bundleProductTrackingEvent = new ArrayMap<>();
		}

		return bundleProductTrackingEvent;
	}


	/**
	 * Builds buy-now bundle entries keyed by listing id. Events sharing a listing id overwrite
	 * each other, so the last one iterated wins, and an empty input gives an empty map.
	 */
	public static Map<String, ListingCartItem> convert(Map<String, ListingTrackingEvent> addedBundleListings) {
		Map<String, ListingCartItem> selectedBundle = new ArrayMap<>();
		for(ListingTrackingEvent addedBundleListing: addedBundleListings.values()) {
			ListingCartItem listingCartItem = build(addedBundleListing.product.productId, addedBundleListing.product.listingId);
			selectedBundle.put(addedBundleListing.product.listingId, listingCartItem);
		}
		return selectedBundle;
	}

	/**
	 * Sends the bundle to buy-now rather than the cart, and the request always includes the
	 * primary listing because build is called with true.
	 */
	public static void dispatchBuyNowAction(final Set<String> listingsAdded, final WidgetData<AttachData> widgetData, final WidgetPageContext pageContext, final Map<String, ListingCartItem> selectedBundle, final EventBus eventBus) {
		String primaryListingId = BundledCartUtils.getProductListingId(pageContext);
		String productId = BundledCartUtils.getProductId(pageContext);
		CartRequest buyNowCartRequest = AttachUtils.build(listingsAdded, pageContext, true);
		// Counts offered attach items that were not selected for the Omniture params; for example,
		// five offered and two selected gives three.
		int itemsNotSelectedCount = widgetData.getData().size() - selectedBundle.size();
		OmnitureParams omnitureParams = BuyNowActionHandler.constructOmnitureParams(pageContext, primaryListingId, AddCartLocation.AttachBottomSheet, itemsNotSelectedCount);

		RenderableAction buyNowAction = new RenderableAction();
		buyNowAction.type = "BUY_NOW";

		BuyNowLauncher.launchBuyNow(buyNowCartRequest,
				productId,
				primaryListingId,
				selectedBundle,
				true,
				null,
				pageContext.getContext(),
				omnitureParams,
				new AnalyticData(),
				pageContext.getPageContextResponse().trackingContext,
				pageContext.getPageContextResponse().trackingDataV2,
				buyNowAction,
				pageContext.getAggregatedCTAManager());
	}

	/**
	 * When all listings are already in the cart, the callback gets null before the go-to-cart
	 * tracking and navigation run. Otherwise a pincode is required. With one, the listings not yet
	 * in the cart are added; without one, the pincode action is executed and the callback is never
	 * called.
	 */
	public static void dispatchCartAction(final Context context, final Set<String> listingIds, final WidgetData<AttachData> widgetData, final WidgetPageContext pageContext, final EventBus eventBus, final CartActionCallback<CartResponse> callback) {
		if (BundledCartUtils.areInCart(listingIds)) {
			if (null != callback) {
				callback.onSuccess(null);
			}
			WidgetCartActions.sendDWC(widgetData.tracking, eventBus);
			WidgetCartActions.goToCart(pageContext, eventBus);
		} else {
			String pincode = pageContext.getPincode();

			if (!TextUtils.isEmpty(pincode)) {
				// Passing false sends the primary listing only when listingIds contains it and it
				// is not yet in the cart; getListingIds includes it.
				CartRequest cartRequest = build(listingIds, pageContext, false);
				// The primary listing id decides the success or failure message in addToCart.
				addToCart(context, pageContext.getProductListingIdentifier().listingId, cartRequest, pageContext, eventBus, callback);
			} else {
				RenderableAction action = PincodeActions.getPincodeAction(pageContext);
				// A failure to execute the pincode action is only logged; no error reaches the
				// caller.
				try {
					ActionHandlerFactory.getInstance().execute(SerializerProvider.getSerializer(context), action, pageContext, eventBus);
				} catch (ActionException e) {
					AppLogger.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * Returns the set of primary and attached listing ids; if both ids are equal, the set holds a
	 * single entry.
	 */
	public static Set<String> getListingIds(ComponentData<AttachData> productData, WidgetPageContext pageContext) {
		Set<String> listingIds = new ArraySet<>(2);
		listingIds.add(BundledCartUtils.getProductListingId(pageContext));
		listingIds.add(productData.getValue().product.listingId);
		return listingIds;
	}


	/**
	 * Keeps, in the set's iteration order, only listings whose response entry reports success; a
	 * null response gives an empty list.
	 */
	private static List<String> getListingsAdded(Set<String> listingIds, CartResponse cartResponse) {
		List<String> listingsAdded = new ArrayList<>(listingIds.size());
		if (null != cartResponse) {
			for (String listingId: listingIds) {
				CartItemResponse productListingIdKeyedCartItemResponse = cartResponse.cartItems.get(listingId);
				if(productListingIdKeyedCartItemResponse != null && productListingIdKeyedCartItemResponse.success) {
					listingsAdded.add(listingId);
				}
			}
		}
		return listingsAdded;
	}

	/**
	 * Returns the final price value, or 0 when prices or the final price are missing; priceData
	 * itself must be non-null.
	 */
	public static int getPrice(WidgetPriceData priceData) {
		if (priceData.prices != null && priceData.prices.finalPrice != null) {
			return priceData.prices.finalPrice.value;
		}
		return 0;
	}

	/**
	 * Sends the attach add-to-cart Omniture data in a fixed order: offers shown, count of added
	 * attach listings, reco summary, per-listing eVars, then the cart add event. Only listings
	 * that both have tracking info and succeeded in the response count as added.
	 */
	public static void performOnAddToCartTracking(WidgetPageContext pageContext, final WidgetData<AttachData> widgetData, boolean ignoreEvar, CartResponse cartResponse, String recommendationSource, boolean isPerformedFromBottomSheet) {

		PageContextResponse response = pageContext.getPageContextResponse();
		TrackingDataV2 contextualTrackingDataV2 = null != response ? response.trackingDataV2 : null;
		String primaryListingId = BundledCartUtils.getProductListingId(pageContext);

		if (null != contextualTrackingDataV2) {
			OmnitureTracker.sendOffersShown(contextualTrackingDataV2.offers);
		}
		Map<String, ContentTrackingInfo> bundleProductTrackingEvent = AttachUtils.build(widgetData, cartResponse);
		List<String> listingsAdded = getListingsAdded(bundleProductTrackingEvent.keySet(), cartResponse);
		OmnitureTracker.sendNumberOfDigitalAttachProducts(listingsAdded.size());
		// The added count includes the parent when it was already in the cart, and the not-added
		// count is tracked minus added. Example: three tracked listings in the response, two
		// succeeded, parent already in cart gives 3 added and 1 not added.
		OmnitureTracker.sendAttachRecoInfoOnAddToCart(recommendationSource, listingsAdded.size() + (BundledCartUtils.isParentAlreadyInCart(pageContext) ? 1 : 0), bundleProductTrackingEvent.size() - listingsAdded.size());
		if (null != contextualTrackingDataV2) {
			// Per-listing eVar data needs the page-level tracking data, so this step is skipped
			// when that data is absent.
			sendAttachRecoInfoOnAddToCart(contextualTrackingDataV2, listingsAdded, bundleProductTrackingEvent, recommendationSource, isPerformedFromBottomSheet, ignoreEvar);
		}

		OmnitureTracker.trackSCAddEvent();
		OmnitureTracker.trackEvents("BundleAddtoCart_Digital");
	}

	/**
	 * Tags the page's omnitureData and each added listing's omnitureData with eVar18 set to the
	 * add location, which is the enum name of AttachBottomSheet or AttachWidget. Listings with no
	 * tracking or empty omnitureData are left out, and eVar75 is added only for a non-empty
	 * source.
	 */
	private static void sendAttachRecoInfoOnAddToCart(TrackingDataV2 trackingDataV2 , List<String> listingsAdded, Map<String, ContentTrackingInfo> reco, String source, boolean isPerformedFromBottomSheet, boolean ignoreEvar) {

		List<String> trackingDataList = new ArrayList<>(listingsAdded.size());
		String location = (isPerformedFromBottomSheet ? AddCartLocation.AttachBottomSheet : AddCartLocation.AttachWidget).name();
		String evar = OmnitureTracker.addEvar(trackingDataV2.omnitureData, "eVar18", location);
		for (String listingId : listingsAdded) {
			ContentTrackingInfo trackingEvent = reco.get(listingId);
			if (null != trackingEvent && !TextUtils.isEmpty(trackingEvent.omnitureData)) {
				String entry = OmnitureTracker.addEvar(trackingEvent.omnitureData, "eVar18", location);
				if (!TextUtils.isEmpty(source)) {
					entry = OmnitureTracker.addEvar(entry, "eVar75", source);
				}
				trackingDataList.add(entry);
			}
		}

		// ignoreEvar drops only the page-level entry; the per-listing list is still sent.
		if (ignoreEvar) {
			evar = null;
		}

		OmnitureTracker.sendAttachRecoInfoOnAddToCart(evar, trackingDataList);

	}

	/**
	 * Posts at most one DiscoveryContentImpression per product, using the product's hasLogged flag
	 * so that repeat calls do nothing.
	 */
	public static void trackContentImpression(ComponentData<AttachData> productData, ImpressionInfo impressionInfo, int position, EventBus eventBus) {
		if (!productData.getValue().product.getHasLogged()) {
			if (productData.getTracking() != null) {
				String contentType;
				ImpressionInfo productImpressionInfo;
				ContentTrackingInfo tracking = productData.getTracking();
				contentType = tracking.getContentType();
				productImpressionInfo = ImpressionInfo.instantiate(tracking);
				// Position arrives zero-based and is sent one-based, so index 0 is reported as 1.
				DiscoveryContentImpression discoveryContentImpression = new DiscoveryContentImpression(position + 1, productImpressionInfo, contentType, impressionInfo, null);
				eventBus.post(discoveryContentImpression);
			}
			// The flag is set even without tracking info, so such a product never posts an
			// impression later.
			productData.getValue().product.setHasLogged(true);
		}
	}
}
