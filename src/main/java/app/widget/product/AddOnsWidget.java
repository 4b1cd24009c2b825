/*
 * Renders the footer of an add-ons bottom sheet, with primary and secondary buttons, an item count
 * and a price, and submits the add-ons chosen on a product page. bindData stores the ScreenData
 * and labels the buttons. updatePageData receives the current selection as transient page data and
 * refreshes the footer. A primary click turns that selection into a CartContext and sends it
 * either to add-to-cart or to add-and-checkout, chosen by the screen id. Both paths show a loader;
 * on response they either open a partial-failure sheet and dismiss the popup or run the screen's
 * footer action, and on error they show a toast.
 */
package app.widget.product;

import app.analytics2.OmnitureTracker;
import cartrequest.CartContext;
import app.cart.model.ApiEnvelope;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.model.product2.ProductGroup;
import app.event.EntityMap;
import app.event.ResponseDataEvent;
import app.log.Logger2;
import app.model.account.Account;
import app.model.account.Location2;
import app.model.checkout.CheckoutResponse;
import app.model.widget.ScreenData;
import app.model3.FlowActionWidget;
import app.model3.WidgetItem;
import app.model8.BaseEntity;
import app.model8.Widget;
import app.network3.ResultCallback2;
import app.product.model.ProductBaseWidget;
import app.serialization.provider.JsonUtils2;
import app.database.WidgetDetails;
import app.model4.WidgetHeader;
import app.widget6.WidgetPage;

import com.google.gson.JsonObject;

import error.ErrorInfo;

import wrapper.ValueWrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.datahandler.AddToCartHandler;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.wike.utils.TransactController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Widget for Add-Ons as bottom sheet
 */
public class AddOnsWidget extends BaseWidget {

	private static final String TAG = AddOnsWidget.class.getSimpleName();
	/**
	 * Screen data from the last successful bindData and null before it. Its screenId is read as
	 * the action type, and its actions drive the buttons and footer.
	 */
	ScreenData widgetData;
	/**
	 * Chosen by the caller. 100 keeps the count and price footer with one button, other values
	 * show both buttons without a footer, and bindData labels only the primary button for 100, 129
	 * and 130.
	 */
	private int widgetType;
	private TextView secondaryButton;
	private TextView primaryButton;
	private View footerView;
	private TextView countText;
	private TextView priceText;
	private ProgressBar progressBar;
	/**
	 * Latest selection from updatePageData. While it is null, a primary click falls back to the
	 * button's own navigation tag.
	 */
	private FlowActionWidget cartData;

	/**
	 * Constructor
	 *
	 * @param widgetType type of the add-ons widget
	 */
	public AddOnsWidget(int widgetType) {
		this.widgetType = widgetType;
	}

	@Override
	public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> title, ProductPageData pdpDataWrapper) {
		// Only the entity type is checked; the header and page data are ignored.
		if (data instanceof ScreenData) {
			return true;
		}
		return false;
	}

	@Override
	@SuppressLint("SwitchIntDef")
	public void bindData(WidgetDetails widgetData, WidgetPageInfo parentInfo, WidgetHost HomeFragment) {
		// A missing or non-ScreenData payload removes the widget from the page instead of binding
		// it.
		ScreenData contextData = extractWidgetData(widgetData);
		if (contextData == null) {
			removeWidget(widgetData.get_id(), widgetData.getScreen_id());
			return;
		}

		this.widgetData = contextData;

		// For 100, 129 and 130 the primary button shows primaryAction. Otherwise the primary
		// button shows secondaryAction and the secondary button shows primaryAction, so the two
		// labels swap roles.
		switch (widgetType) {
			case 100:
				setTextOrHide(primaryButton, contextData.primaryAction);
				break;
			case 129:
			case 130:
				setTextOrHide(primaryButton, contextData.primaryAction);
				break;
			default:
				setTextOrHide(primaryButton, contextData.secondaryAction);
				setTextOrHide(secondaryButton, contextData.primaryAction);
				break;
		}
	}


	/**
	 * Extracts the screen data from the widget response
	 *
	 * @param widgetData as response from server
	 * @return screen data, or null if it is missing or invalid
	 */
	private ScreenData extractWidgetData(WidgetDetails widgetData) {
		ResponseDataEvent dataWrapper = widgetData.getData_();
		// validateData already checks the type, so the instanceof test below only guards the cast.
		if (dataWrapper != null && validateData(dataWrapper.data, widgetData.getWidget_header(), widgetData.getWidget_attributes())) {
			if (dataWrapper.data instanceof ScreenData) {
				return (ScreenData) dataWrapper.data;
			}
		}

		return null;
	}

	/**
	 * Inflates the buttons and footer of the add-ons bottom sheet
	 */
	@SuppressLint("SwitchIntDef")
	@Override
	public View createView(ViewGroup parent) {
		rootView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.product_add_ons_bottom, parent, false);
		secondaryButton = (TextView) rootView.findViewById(R.id.secondary_ctg_page);
		secondaryButton.setOnClickListener(this);
		primaryButton = (TextView) rootView.findViewById(R.id.primary_ctg_page);
		primaryButton.setOnClickListener(this);
		footerView = rootView.findViewById(R.id.footer);

		countText = (TextView) rootView.findViewById(R.id.product_count_ctg_page);
		priceText = (TextView) rootView.findViewById(R.id.product_price_ctg_page);

		progressBar = (ProgressBar) rootView.findViewById(R.id.product_addToCart_progress);

		// Type 100 keeps the footer, which updateFooter later shows or hides, and hides the
		// secondary button. Other types hide the footer and show both buttons.
		switch (widgetType) {
			case 100:
				secondaryButton.setVisibility(View.GONE);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.GONE);
				break;
			default:
				footerView.setVisibility(View.GONE);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.VISIBLE);
				break;
		}

		return rootView;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.secondary_ctg_page: {
				skipBottomSheet();

				break;
			}

			case R.id.primary_ctg_page: {
				// The tag holds the NavigationData set by setTextOrHide, or null if the button was
				// hidden.
				NavigationData navigationData = (NavigationData) primaryButton.getTag();
				CartContext attachmentData = null;

				// With a non-empty selection, the navigation is replaced by an add-ons type chosen
				// from the screen id. Any other screen id keeps the tag's navigation but still
				// passes the built attachment data.
				if (cartData != null && !StringUtils.isEmpty(cartData.items)) {
					attachmentData = buildAttachmentData(cartData.items);

					String actionType = getActionType();

					if ("ADD_TO_CART".equals(actionType)) {
						navigationData = new NavigationData();
						navigationData.type = "ADD_TO_CART_ADD_ONS";
					} else if ("BUY_NOW".equals(actionType)) {
						navigationData = new NavigationData();
						navigationData.type = "BUY_NOW_ADD_ONS";
					}

				}

				// Once an add-ons request starts, the click is consumed and super.onClick is
				// skipped. Otherwise the click is logged as a skip and the base handler still
				// runs.
				if (handleAddOnsAction(navigationData, attachmentData)) {
					return;
				}
				skipBottomSheet();
				break;
			}
		}

		super.onClick(v);
	}

	/**
	 * Logs a skip only for buy-now or add-to-cart screens; other screen ids, or no screen data,
	 * log nothing.
	 */
	private void skipBottomSheet() {
		if ("BUY_NOW".equals(getActionType())) {
			OmnitureTracker.onBuyNowBottomSheetSkipped();
		} else if ("ADD_TO_CART".equals(getActionType())) {
			OmnitureTracker.onATCBottomSheetSkipped();
		}
	}

	/**
	 * Sets text and navigation data, or hides the view when there is no value
	 *
	 * @param textView view to update
	 * @param action   text and navigation data to show
	 */
	private void setTextOrHide(TextView textView, ValueWrapper<ProductBaseWidget> action) {
		// Hiding also clears the tag, so a later click cannot reuse old navigation.
		if (action == null || action.value == null) {
			textView.setVisibility(View.GONE);
			textView.setTag(null);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(action.value.text);
			textView.setTag(action.action);
		}
	}

	/**
	 * Build model for add-ons items and track them in analytics
	 *
	 * @param widgetItems response for all added addons
	 * @return build add-on item items data for API
	 */
	private CartContext buildAttachmentData(List<WidgetItem> widgetItems) {
		// Each non-null item becomes an Account keyed by item.name, with the description in
		// location.country and the icon URL in location.city. Alongside, comma-separated analytics
		// product strings are collected.
		CartContext addOnData = new CartContext();
		addOnData.cartContext = new HashMap<String, Account>();
		StringBuilder omniData = new StringBuilder();
		// Becomes true as soon as any item is checked and stays true for the rest of the loop.
		boolean skippedClick = false;
		int physicalCount = 0;
		int digitalCount = 0;

		for (WidgetItem item : widgetItems) {
			if (item == null) {
				continue;
			}
			Account selectedAddOn = new Account();
			Location2 data = new Location2();
			String attributeName = item.description;
			data.country = attributeName;
			data.city = item.iconUrl;
			selectedAddOn.location = data;

			if (!skippedClick) {
				skippedClick = item.checked;
			}

			selectedAddOn.name = item.key;
			Map<String, String> attributes = item.attributes;
			if (attributes != null) {
				String omni = attributes.get("sProduct");
				// With a description, the sProduct string gets an eVar75 entry carrying it;
				// without one, the raw sProduct string is appended.
				if (attributeName != null) {
					omniData.append(OmnitureTracker.addEvar(omni, "eVar75", item.description));
				} else {
					omniData.append(omni);
				}

				if ("ADD_TO_CART".equals(getActionType())) {
					omniData.append(OmnitureTracker.addEvar("", "eVar18", AddCartLocation.AttachBottomSheet.name()));
				}
				// Each item with attributes ends with a comma, and the trailing one is trimmed
				// after the loop, e.g. "a,b," becomes "a,b".
				omniData.append(",");
			}
			// Items sharing a name overwrite earlier entries in the map, so only the last of them
			// is sent.
			addOnData.cartContext.put(item.name, selectedAddOn);
			// The url field carries the attach kind; these counts feed the analytics call below.
			if ("PHYSICAL_ATTACH".equals(item.url)) {
				physicalCount++;
			} else if ("DIGITAL_ATTACH".equals(item.url)) {
				digitalCount++;
			}

		}
		String omnitureData = omniData.toString();
		if (omnitureData.endsWith(",")) {
			omniData = new StringBuilder(omnitureData.substring(0, omnitureData.length() - 1));
		}
		// The total digital attachment count comes from the screen extras, or -1 when absent.
		OmnitureTracker.setItemAttached(omniData.toString(), skippedClick,
				"ADD_TO_CART".equals(getActionType()), physicalCount, getIntValue(widgetData, "totalDigitalAttachmentCount"), digitalCount);
		return addOnData;
	}

	/**
	 * Only a Double value in extras is accepted and truncated to int, e.g. 3.0 gives 3. A missing
	 * key or any other type gives -1.
	 */
	private int getIntValue(ScreenData widgetData, String key) {
		int defaultValue = -1;
		Map<String, Object> attachments = widgetData.extras;
		if (attachments != null && attachments.get(key) instanceof Double) {
			return ((Double) widgetData.extras.get(key)).intValue();
		}
		return defaultValue;
	}

	/**
	 * Finds if the navigation data is related to add-ons widget
	 *
	 * @param navigationData for the action performed
	 * @param attachmentData details of the attached items
	 * @return true for add-ons widgets else false
	 */
	private boolean handleAddOnsAction(NavigationData navigationData, CartContext attachmentData) {
		// Returns false, which makes the caller log a skip, when navigation or selection is
		// missing or the type is neither add-ons type.
		if (navigationData == null || attachmentData == null) {
			return false;
		}

		if (!"ADD_TO_CART_ADD_ONS".equals(navigationData.type) && !"BUY_NOW_ADD_ONS".equals(navigationData.type)) {
			return false;
		}
		if ("ADD_TO_CART_ADD_ONS".equals(navigationData.type)) {
			// The loader disables the primary button until a callback resets it, which blocks
			// repeat submissions.
			setLoading(true);
			addToCart2(attachmentData);
		} else if ("BUY_NOW_ADD_ONS".equals(navigationData.type)) {
			setLoading(true);
			checkoutWithAddOns(attachmentData);
		}

		return true;
	}

	/**
	 * Add items with add-ons and proceed to checkout
	 *
	 * @param attachmentData item detail selected
	 */
	private void checkoutWithAddOns(CartContext attachmentData) {
		// Wraps the selection under the ADD_ITEM id for the combined add-and-checkout call.
		ProductGroup dataVO = new ProductGroup();
		dataVO.id = "ADD_ITEM";
		dataVO.metadata = attachmentData;

		FlipkartApplication.getMAPIHttpService().addItemsAndCheckout(FlipkartApplication.getConfigManager().getCheckoutInitVersion(), dataVO, "meta").enqueue(new ResultCallback2<JsonObject, Object>() {

			/**Checkout response parsed from the API result**/
			private WidgetPage widgetPage;

			@Override
			public void errorReceived(ErrorInfo errorInfo) {
				// The toast is shown even after the view is detached; only the loader reset needs
				// the view.
				showError(errorInfo);

				if (AddOnsWidget.this.getView() == null) {
					return;
				}

				setLoading(false);
			}

			@Override
			public void performUpdate(Response<ApiEnvelope<JsonObject>> result) {
				// Stores the parsed checkout page so onSuccess can check it for a partial failure.
				// If any part of the response is missing, widgetPage stays null.
				if (result != null && result.isSuccessful() && result.body() != null && result.body().response != null && AddOnsWidget.this.getContext() != null) {
					JsonObject jsonData = result.body().response;
					Serializer serializer = JsonUtils2.getSerializer(AddOnsWidget.this.getContext());
					if (jsonData != null) {
						this.widgetPage = serializer.deserializeCheckoutResponseMin(jsonData);
					}
				}
			}

			@Override
			public void onSuccess(JsonObject _checkoutResponse) {
				if (AddOnsWidget.this.getView() == null) {
					return;
				}
				setLoading(false);
				// A partial failure opens its sheet and dismisses the popup; otherwise the
				// screen's footer action runs.
				if(widgetPage!=null && widgetPage.partialFailure != null){
					showPartialFailure(widgetPage.partialFailure);
				}
				else if (widgetData != null) {
					performFooterAction();
				}
			}

		});
	}

	/**
	 * Performs the footer action of the screen data
	 */
	void performFooterAction() {
		// Does nothing unless the screen data has a footer action carrying navigation.
		if (widgetData != null && widgetData.footerAction != null && widgetData.footerAction.action != null) {
			performAction(widgetData.footerAction.action);
		}
	}

	/**
	 * Show partial failure for add-ons
	 *
	 * @param partialFailureConfig config to display on screen
	 */
	void showPartialFailure(Widget partialFailureConfig) {
		View rootView = this.getView();

		if (rootView == null) {
			return;
		}

		FragmentActivity baseActivity = null;

		// The failure sheet needs a FragmentActivity's fragment manager. Any other context, or an
		// activity that is no longer alive, shows nothing.
		if (rootView.getContext() instanceof FragmentActivity) {
			baseActivity = (FragmentActivity) rootView.getContext();
		}

		if (baseActivity == null) {
			return;
		}

		if (NavigationUtils.isActivityAlive(baseActivity)) {
			TransactController.handlePartialFailure(baseActivity.getSupportFragmentManager(), partialFailureConfig);
			// The bottom sheet is closed only after the failure sheet has been handed off.
			dismissPopup();
		}
	}

	/**
	 * Display error messages
	 *
	 * @param errorInfo error info
	 */
	void showError(ErrorInfo errorInfo) {
		Context context = getContext();

		String errorString;

		// Prefers the server's message, then a network-unavailable message, then a generic one.
		if (!TextUtils.isEmpty(errorInfo.message)) {
			errorString = errorInfo.message;
		} else if (!NetworkUtils.isNetworkAvailable(context)) {
			errorString = context.getResources().getString(R.string.err_network_not_available);
		} else {
			errorString = context.getResources().getString(R.string.default_error_message);
		}

		ToastHelper.showToast(context, errorString, true);
	}


	/**
	 * Dismiss the popup
	 */
	private void dismissPopup() {
		NavigationData navigationData = new NavigationData();
		navigationData.type = "POPUP_DISMISS";
		// Flags the dismiss for the multiwidget host and marks it as not needing login.
		navigationData.extras.put("multiwidget", true);
		navigationData.header = "LOGIN_NOT_REQUIRED";
		performAction(navigationData, PageTypeUtils.ProductPage, null);
	}

	/**
	 * Set visibility of loading
	 *
	 * @param state true to show loading false otherwise
	 */
	void setLoading(boolean state) {
		// Reads the views found in createView, so createView must already have run.
		progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
		primaryButton.setEnabled(!state);
		primaryButton.setTextColor(getContext().getResources().getColor(state ? R.color.darkGray : R.color.white));
	}

	/**
	 * Get the action type of the current screen data
	 *
	 * @return action type, or null when there is no screen data
	 */
	private String getActionType() {
		// The screen id serves as the action type and is compared against ADD_TO_CART and BUY_NOW.
		return widgetData == null ? null : widgetData.screenId;
	}

	@Override
	public void onViewRecycled() {
		super.onViewRecycled();
	}

	@Override
	public void updatePageData(EntityMap pageTransientData) {
		// The selection must arrive under transient_data as a FlowActionWidget. Anything else is
		// logged and ignored, and the previous selection is kept.
		if (pageTransientData == null || pageTransientData.entries == null || !(pageTransientData.entries.get("transient_data") instanceof FlowActionWidget)) {
			Logger2.error(TAG, "PageTransientData " + pageTransientData);
			return;
		}

		this.cartData = (FlowActionWidget) pageTransientData.entries.get("transient_data");
		updateFooter(cartData);
	}

	/**
	 * Update footer count, price and primary button from the selected add-ons
	 *
	 * @param cartData selected add-on items
	 */
	private void updateFooter(FlowActionWidget cartData) {
		// only widget type 100 shows the count and price footer
		if (widgetType != 100) {
			return;
		}
		// The count includes null entries, while the price sums only non-null items' position
		// fields, e.g. items with 99 and 149 show 2 items and ₹248.
		int itemCount = cartData.items.size();
		int itemPrice = 0;
		for (WidgetItem item : cartData.items) {
			if (item == null) {
				continue;
			}
			itemPrice += item.position;
		}

		// With items, the primary button switches to secondaryAction. With none, it reverts to
		// primaryAction, or hides when no screen data is bound.
		if (itemCount > 0) {
			countText.setText(countText.getContext().getResources().getQuantityString(R.plurals.profile_cart_items_in_cart, itemCount, itemCount));
			priceText.setText(String.format("%s%s", "\u20b9", AppUiUtils.formatPriceValue(itemPrice)));
			footerView.setVisibility(View.VISIBLE);
			setTextOrHide(primaryButton, widgetData.secondaryAction);
		} else {
			footerView.setVisibility(View.GONE);
			if (widgetData == null) {
				setTextOrHide(primaryButton, null);
			} else {
				setTextOrHide(primaryButton, widgetData.primaryAction);
			}
		}
	}

	/**
	 * Add to cart with add-ons
	 *
	 * @param attachmentData item detail selected
	 */
	private void addToCart2(CartContext attachmentData) {
		// An empty analytics object is passed. The callbacks reuse the checkout path's flow: a
		// partial-failure sheet or the footer action.
		final AnalyticData analyticData = new AnalyticData();
		AddToCartHandler addToCartModel = new AddToCartHandler() {
			@Override
			public void addToCartErrorReceived(ErrorInfo errorInfo) {
				showError(errorInfo);

				if (getView() == null) {
					return;
				}

				setLoading(false);
			}

			@Override
			public void onAddToCartResponseReceived(CheckoutResponse model) {

				if (getView() == null) {
					return;
				}
				setLoading(false);
				// A non-null config marks a partial failure.
				if (model.config != null) {
					showPartialFailure(model.config);
				} else if (widgetData != null) {
					performFooterAction();
				}

			}
		};

		addToCartModel.addToCart(attachmentData, null, analyticData, null, false, getContext());
	}
}
