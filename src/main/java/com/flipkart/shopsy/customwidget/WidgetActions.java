/*
 * Static handlers that carry out renderable actions from server-driven widgets. Most read their
 * inputs from the action's params map through the fetch helpers, which turn absent or null values
 * into defaults, then check the host activity's type and liveness. From there a handler calls into
 * the host HomeFragmentHolderActivity, starts a system intent, sends a network request with a
 * callback, or queues a content-provider call off the calling thread. Some handlers pass follow-up
 * or fallback actions to ActionRouter.performAction. Many cast the activity to
 * HomeFragmentHolderActivity without a check, so callers must pass that activity.
 */
package com.flipkart.shopsy.customwidget;

import app.redux.actions.NavigateAction;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.dip.activities.DeviceImagePicker;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.OfferDialog;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.wishlist.ClearWishListEvent;
import com.flipkart.shopsy.datagovernance.events.wishlist.SaveWishListEvent;
import com.flipkart.shopsy.datahandler.AddToBasketHandler;
import com.flipkart.shopsy.datahandler.AddToCartHandler;
import com.flipkart.shopsy.feeds.StoryTheaterFragment;
import com.flipkart.shopsy.fragments.CameraFragment;
import com.flipkart.shopsy.fragments.ImageUploadBottomSheet;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.fragments.StoryPagerFragment;
import app.webview.WebViewFactory;
import com.flipkart.shopsy.fragments.productgallery.ProductPageImageGalleryFragmentV1;
import com.flipkart.shopsy.fragments.productgallery.ProductPageImageGalleryFragmentV2;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragmentConfig;
import com.flipkart.shopsy.newmultiwidget.LoadingDialogFragment;
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.reactnative.fragments.WriteReviewReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.navigation.screens.MultiWidgetDialogScreen;
import com.flipkart.shopsy.redux.navigation.screens.WebViewScreen;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.urlmanagement.AppActionEvent;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.WishListUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.StringListUtils;
import com.flipkart.shopsy.utils.ReferralUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ProgressDialogUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;

import app.product.model.ProductWidgetData;

import entity.TypedNode;

import app.transition.AnimPair;
import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import app.cart.model.ApiEnvelope;
import app.model.page.PageData;
import basketerror.BasketErrorInfo;
import camera.CameraPayload;
import app.model8.Widget;
import app.model.checkout.CheckoutResponse;
import app.model.checkout.Banner;
import app.model.account.Account;
import cartrequest.CartContext;
import app.crash.CrashLogger;
import app.verification.PinCodeDialogFragment;
import error.messages.ErrorMessages;
import react.DeferredDeepLinkFeedback;
import event.GalleryArguments;
import app.callbacks.FragmentNavigator;
import html.HtmlTagHandler;
import location.LocationInfo;
import app.log.Logger2;
import app.phonepe.PhonePeUtils;
import serialdata.SerializedItem;
import phonepe.PhonePeRequest;
import locationupdate.LocationUpdateResponse;
import app.actionutils.ActionConverter;
import app.manager.LogoutHandler;
import app.config.ImageSelectionConfig;
import app.routing.PageRouter;
import com.flipkart.shopsy.gson.SerializerProvider;
import share.ShareUtils;
import app.tracking4.AnalyticsTrackingData;
import wrapper.ValueWrapper;

/**
 * Holds no state: every member is static, and the only nested type is the interface that lets an
 * activity run UPI intents itself.
 */
public class WidgetActions
{

    /**
     * Adds either a combo offer or one listing to the basket. A non-empty comboOfferId wins over
     * listingId, and the call returns at once when both are empty. isQuantityIncreased compares
     * quantity with oldQuantity: for example 3 against 2 gives true, and missing values both parse
     * to 0 through fetchInt, giving false. The anonymous handler both sends the request and
     * receives the reply, so its callbacks see the final listingId, productId, fsp and category
     * captured here.
     */
    public static void addToBasket(final Activity activity, final PageTypeUtils pageTypeUtils, Map<String, Object> params)
    {
        final String listingId = fetchString(params, "listingId");
        String comboOfferId = fetchString(params, "comboOfferId");
        if (TextUtils.isEmpty(listingId) && TextUtils.isEmpty(comboOfferId))
        {
            return;
        }
        int quantity = fetchInt(params, "quantity");
        boolean isQuantityIncreased = quantity > fetchInt(params, "oldQuantity");
        String store = fetchString(params, "store");
        String marketplace = fetchString(params, "marketplace");
        final String fsp = fetchString(params, "fsp");
        final String category = fetchString(params, "category");
        final String productId = fetchString(params, "productId");
        String pageType = fetchString(params, "pageType");
        int comboQuantity = fetchInt(params, "comboQuantity");
        int replicationQuantity = fetchInt(params, "replicationQuantity");
        // lids is kept only when the value is a List; any other type, or an absent key, becomes
        // null before it is passed to the combo request.
        List lids = params.containsKey("lids") && params.get("lids") instanceof List ? (List) params.get("lids") : null;

        AddToBasketHandler addToBasketCallback = new AddToBasketHandler()
        {
            @Override
            public void onAddToBasketResponse(PageData response)
            {
                // A null response does nothing: no toast, no dialog and no tracking.
                if (response != null)
                {
                    Banner cartItemResult = null;
                    // Combo adds usually have an empty listingId, so this lookup is skipped and
                    // only the error and promo branches below can act for them.
                    if (response.sections != null && !TextUtils.isEmpty(listingId))
                    {
                        cartItemResult = response.sections.get(listingId);
                    }
                    BasketErrorInfo errorInfo = response.errorInfo;
                    // An error takes precedence: once errorInfo is set, neither the promo dialog
                    // nor the per-item result is examined. An error with an empty message ends
                    // silently.
                    if (errorInfo != null)
                    {
                        if (!TextUtils.isEmpty(errorInfo.message))
                        {
                            ToastHelper.showErrorToastMessage(errorInfo.message, activity, false);
                        }
                    }
                    else
                    {
                        Widget multiWidgetDialog = response.promo;
                        // The clear-cart promo is shown only from the holder activity. The return
                        // skips the per-item result, so no success tracking fires when the promo
                        // appears.
                        if (multiWidgetDialog != null && activity instanceof HomeFragmentHolderActivity)
                        {
                            showClearCartPopup(multiWidgetDialog, (HomeFragmentHolderActivity) activity, pageTypeUtils);
                            return;
                        }
                        if (cartItemResult != null)
                        {
                            // A non-empty code on the item result means the add did not go through
                            // as asked, and it is shown as an error toast. Tracking is sent only
                            // when the code is empty and enabled is true.
                            if (!TextUtils.isEmpty(cartItemResult.code))
                            {
                                ToastHelper.showErrorToastMessage(cartItemResult.code, activity, true);
                            }
                            else if (cartItemResult.enabled)
                            {
                                OmnitureTracker.sendAddToCartEventToTune(productId, fsp, category);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAddToBasketError(ErrorInfo errorInfo)
            {
                // Every transport failure shows the same string resource; the errorInfo passed in
                // is not read.
                ToastHelper.showErrorToastMessage(activity.getResources().getString(R.string.add_to_basket_error), activity, true);
            }
        };

        // This order gives a combo offer priority. A request with both ids set goes down the combo
        // path, and listingId is then used only to look up the item result in the reply.
        if (!TextUtils.isEmpty(comboOfferId))
        {
            addToBasketCallback.addComboToBasket(activity, quantity, comboQuantity, comboOfferId, marketplace, store, lids, isQuantityIncreased, pageType, replicationQuantity);
        }
        else
        {
            addToBasketCallback.addToBasket(activity, listingId, quantity, marketplace, store, pageType);
        }
    }

    // Opens the clear-cart dialog that the basket response asked for and tracks it
    private static void showClearCartPopup(Widget multiWidgetDialog, HomeFragmentHolderActivity activity, PageTypeUtils pageTypeUtils)
    {
        // The dialog opens through a redux NavigateAction to the MULTI_WIDGET_DIALOG destination,
        // with the promo widget packed into the screen's bundle. Tracking is sent right after the
        // dispatch.
        activity.dispatch(new NavigateAction(new IDForward("MULTI_WIDGET_DIALOG", "MULTI_WIDGET_DIALOG",
                MultiWidgetDialogScreen.putResponseInBundle(multiWidgetDialog))));
        // The tracked screen name is the top page's own name when it is an app page, otherwise the
        // Homepage page type.
        String defaultScreenName = PageType.Homepage.toString();
        OmnitureTracker.sendClearCartShownPopup(pageTypeUtils,
                activity.getCurrentFragment() instanceof FlipkartBaseFragment
                        ? ((FlipkartBaseFragment) activity.getCurrentFragment()).getScreenName() : defaultScreenName);
    }

    /**
     * Builds a fragment only for NAVIGATION actions whose screenType matches webView or
     * multiWidgetPage, ignoring case; every other action yields null. For multi-widget pages the
     * application's page router maps screenName to a screen type. React types give a React
     * fragment only when both the bundle and project names resolve; any other type gives a
     * multi-widget fragment. A missing router, or unresolved React names, also yields null.
     */
    public static Fragment getFragmentForAction(Context context, RenderableAction action)
    {
        Fragment fragment = null;
        if (("NAVIGATION").equals(action.type))
        {
            // screenType is dereferenced directly, so a NAVIGATION action must carry a non-null
            // screenType.
            if (action.screenType.equalsIgnoreCase(AppAction.webView.toString()))
            {
                fragment = WebViewFactory.newInstance(action, false);
            }
            else if (action.screenType.equalsIgnoreCase(AppAction.multiWidgetPage.toString()))
            {
                String screenName = StringUtils.fetchString(action.params, "screenName");
                PageRouter pageRouter = ((FlipkartApplication) context.getApplicationContext()).getPageRouter();
                if (pageRouter != null)
                {
                    String screenType = pageRouter.getPageScreenType(screenName);
                    switch (screenType)
                    {
                        case "multi_widget_react":
                        case "react":
                            String bundleName = ActionConverter.getBundleName(pageRouter, screenName);
                            String projectName = ActionConverter
                                    .getProjectName(pageRouter, screenName);
                            if (bundleName != null)
                            {
                                // The action is rewritten with the bundle name before projectName
                                // is checked, so it stays modified even when projectName is null
                                // and the method falls through to return null.
                                ActionConverter.updateAction(action, bundleName, screenName);

                                if (projectName != null)
                                {
                                    return ReactFragmentFactory
                                            .newInstance(context, bundleName, screenName, projectName, action);
                                }
                            }
                            break;
                        default:
                            fragment = MultiWidgetFragmentFactory2.newInstance(action);
                            break;
                    }
                }
            }
        }
        return fragment;
    }

    /**
     * Opens certificate details in a bottom sheet only when the action sets openInBottomSheet and
     * the holder activity is not finishing; otherwise nothing happens. The sheet config is the
     * fixed pair (true, 4), not read from a bottomSheetBehaviour param the way
     * showBottomSheetMultiWidget reads it.
     */
    public static void showBottomSheetForCertificateDetails(Activity activity, RenderableAction action, String where) {
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing()) {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            if (WidgetActions.shouldOpenInBottomSheet(action)) {

                OmnitureTracker.sendCertificateDetailsBottomSheetOpen(PageType.Product, where);
                BottomSheetMultiWidgetFragmentConfig bottomSheetMultiWidgetFragmentConfig = new BottomSheetMultiWidgetFragmentConfig(true, 4);
                homeFragmentHolderActivity.showBottomSheetDialogFragment(BottomSheetMultiWidgetFragment.newInstance(action, bottomSheetMultiWidgetFragmentConfig, null));
            }
        }
    }
    /**
     * Opens the product image gallery from a multiMediaData list and a pageContext. It does
     * nothing if either value is missing, if the list deserializes empty, if the page context
     * lacks a title or product id, or if the activity is not a live holder. The
     * openLifestyleGallery flag picks the V2 gallery, tracking the product first; otherwise the V1
     * gallery opens.
     */
    public static void openImageGallery(final Activity activity,RenderableAction action)
    {
        Map<String, Object> params = action.getParams();
        Object multiMediaData = params.get("multiMediaData");
        Object indexSelected = params.get("indexSelected");
        Object pageContext = params.get("pageContext");
        Object isLifeStyleSelected = params.get("openLifestyleGallery");

        if (multiMediaData != null)
        {
            Serializer serializer = SerializerProvider.getSerializer(activity);
            List<ValueWrapper<ProductWidgetData>> productDetailsValueWrappers = serializer.deserializeRenderableList$MultiMedia(multiMediaData);
            if (productDetailsValueWrappers != null && !productDetailsValueWrappers.isEmpty())
            {
                PageContextResponse productPageContext=null;
                if (pageContext!=null){
                    productPageContext=serializer.deserialize$PageContextResponse(pageContext);
                }

                int selectedPosition = 0;
                // Parsed JSON numbers arrive as Double, so the index is truncated: 2.0 selects
                // position 2. A value of any other type leaves position 0.
                if (indexSelected !=null && indexSelected instanceof Double){
                    selectedPosition =((Double)indexSelected).intValue();
                }

                List<ProductWidgetData> productDetails = new ArrayList<>(productDetailsValueWrappers.size());
                for (ValueWrapper<ProductWidgetData> productDetail : productDetailsValueWrappers)
                {
                    // The wrappers are unwrapped in order, so selectedPosition indexes the same
                    // item in the plain list.
                    productDetails.add(productDetail.value);
                }

                boolean openLifestyleImages=false;
                if (isLifeStyleSelected !=null && isLifeStyleSelected instanceof Boolean){
                    openLifestyleImages=((Boolean) isLifeStyleSelected).booleanValue();
                }

                if (!productDetails.isEmpty() && productPageContext!=null){

                    FlipkartBaseFragment imageGalleryFragment = null;

                    String productId=productPageContext.productId;
                    String listingId=productPageContext.listingId;
                    String marketPlace="FLIPKART";
                    // The marketplace falls back to the fixed default string when the page context
                    // has none or an empty one.
                    if (!TextUtils.isEmpty(productPageContext.marketplace)){
                        marketPlace=productPageContext.marketplace;
                    }

                    String title=null;
                    if (productPageContext.titles !=null){
                        title=productPageContext.titles.title;
                    }

                    // Both a title and a product id are needed to build the gallery arguments and
                    // the listing identifier; a missing listingId is allowed and passed on as is.
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(productId)){

                        return;
                    }

                    ProductListingIdentifier productListingIdentifier=new ProductListingIdentifier(productId,listingId);

                    GalleryArguments galleryData =new GalleryArguments(selectedPosition,productDetails,title,productPageContext);

                    if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing()) {

                        if (openLifestyleImages) {
                            OmnitureTracker.setSProductFromPageContext(action);
                            imageGalleryFragment = ProductPageImageGalleryFragmentV2.newInstance(galleryData, productListingIdentifier, marketPlace);
                        } else {

                            imageGalleryFragment = ProductPageImageGalleryFragmentV1.newInstance(galleryData, productListingIdentifier, marketPlace);
                        }

                        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
                        homeFragmentHolderActivity.openFlipkartFragment(imageGalleryFragment, imageGalleryFragment.getFragmentTag(), false);
                    }
                }
            }
        }
    }
    /**
     * Both counts must be present as numbers, since each is cast to double and truncated to int; a
     * missing key throws on unboxing before any activity check. The method acts only when the
     * visible fragment is the write-review fragment. It stores the product and the counts on that
     * fragment before launching the picker.
     */
    static void startImageSelection(Activity activity, RenderableAction action)
    {
        ImageSelectionConfig imageSelectionCount = new ImageSelectionConfig((int) ((double) action.params.get("maxImageSelectionCount")),
                (int) ((double) action.params.get("remainingImageSelectionCount")));

        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            Fragment currentVisibleFragment = ((HomeFragmentHolderActivity) activity).getActiveFragment();
            if (currentVisibleFragment instanceof WriteReviewReactFragment)
            {
                WriteReviewReactFragment mWriteReviewReactFragment = (WriteReviewReactFragment) currentVisibleFragment;
                mWriteReviewReactFragment.setSproduct((String) action.params.get("sProduct"));
                mWriteReviewReactFragment.setImageSelectionCount(imageSelectionCount);
                dispatchGalleryImageSelectionIntent(activity, imageSelectionCount);
            }
        }
    }

    /**
     * Retries one image upload on the visible write-review fragment. String.valueOf turns a
     * missing imageFilePath into the text "null" rather than null.
     */
    static void retryImageUploadAction(Activity activity, RenderableAction action)
    {
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            Fragment currentVisibleFragment = ((HomeFragmentHolderActivity) activity).getActiveFragment();
            if (currentVisibleFragment instanceof WriteReviewReactFragment)
            {
                WriteReviewReactFragment mWriteReviewFragment = (WriteReviewReactFragment) currentVisibleFragment;
                mWriteReviewFragment.retryImageUpload(String.valueOf(action.params.get("imageFilePath")));
            }
        }
    }

    /**
     * Unlike startImageSelection, the selection counts are built from the whole params map by
     * ImageSelectionConfig itself.
     */
    static void showProductBottomSheet(Activity activity, RenderableAction action)
    {
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            ImageUploadBottomSheet productBottomSheetDialogFragment = ImageUploadBottomSheet
                    .newInstance(new ImageSelectionConfig(action.params),
                            (String) action.params.get("sProduct"));
            homeFragmentHolderActivity.showBottomSheetDialogFragment(productBottomSheetDialogFragment);
        }
    }

    /**
     * Picks one of two image pickers based on a config flag. The device picker gets the remaining
     * count, request code 200, the current language and loadImageInto to draw thumbnails.
     * Otherwise a system pick intent is used. In both paths the result is started from the active
     * fragment, and only when that fragment is the write-review fragment; both use request code
     * 200, so the fragment sees the same code either way.
     */
    public static void dispatchGalleryImageSelectionIntent(Activity context, ImageSelectionConfig imageSelectionCount)
    {
        if (context instanceof HomeFragmentHolderActivity && !context.isFinishing()) {

            if(FlipkartApplication.getConfigManager().isDipEnabled()){
                HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) context;
                Fragment fragment = activity.getActiveFragment();
                if (fragment instanceof WriteReviewReactFragment) {
                    DeviceImagePicker.startForResult(
                            fragment,
                            imageSelectionCount.getRemainingImageSelectionCount(),
                            200,
                            false,
                            LocaleHelper.getSelectedLanguage(activity.getBaseContext()),
                            WidgetActions::loadImageInto
                    );
                }
            }
            else {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                // When no app handles the pick intent, nothing happens and no message is shown.
                if (galleryIntent.resolveActivity(context.getPackageManager()) != null) {
                    // Multiple selection is requested only from API 18 and only while slots
                    // remain; with a remaining count of 0 the intent stays single-pick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                            && imageSelectionCount.getRemainingImageSelectionCount() > 0) {
                        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                    HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) context;
                    Fragment fragment = activity.getActiveFragment();
                    if (fragment instanceof WriteReviewReactFragment) {
                        fragment.startActivityForResult(galleryIntent, 200);
                    }
                }
            }
        }
    }

    /**
     * Passed by reference to the device picker as its loader: Glide fetches the url and binds the
     * image to the given view.
     */
    private static void loadImageInto(Context context, String url, ImageView view) {
        Glide
                .with(context)
                .load(url)
                .into(view);
    }

    /**
     * Runs a one-shot cursor query for pageRequest.pageUri through the activity's loader manager
     * under loader id 20. The cursor is closed and the loader destroyed as soon as loading
     * finishes. If a loader with id 20 already exists, the call is skipped, so a second request
     * made while one is in flight is dropped. A missing pageUri becomes the text "null", which
     * passes the emptiness check.
     */
    static void initPageRequestLoader(Activity activity, RenderableAction action)
    {
        Object pageRequestObject = action.params.get("pageRequest");

        if (pageRequestObject instanceof Map)
        {
            String pageUri = String.valueOf(((Map) pageRequestObject).get("pageUri"));
            if (!TextUtils.isEmpty(pageUri) && (activity instanceof FragmentActivity))
            {
                // The same page uri is passed as both arguments to build the provider uri.
                Uri finalUri = MultiWidgetContract.getCyvaLorUri(pageUri, pageUri);
                // The loader is created before initLoader and captured by onCreateLoader, which
                // returns this instance.
                QueryCursorLoader pageLoader = new QueryCursorLoader(activity, finalUri, null, null, null, null, null);

                FragmentActivity activityToLoad = (FragmentActivity) activity;

                LoaderManager loaderManager = activityToLoad.getSupportLoaderManager();
                Loader loader = loaderManager.getLoader(20);
                if (loader == null)
                {

                    loaderManager.initLoader(20, null, new LoaderManager.LoaderCallbacks<Cursor>()
                    {
                        @Override
                        public Loader onCreateLoader(int id, Bundle args)
                        {
                            return pageLoader;
                        }


                        @Override
                        public void onLoadFinished(Loader loader, Cursor data)
                        {
                            if (data != null)
                            {
                                // The rows are not read; the cursor is closed at once, so only the
                                // query itself matters here.
                                data.close();
                            }
                            // Destroying id 20 when loading finishes lets a later call pass the
                            // getLoader check and start a new load.
                            loaderManager.destroyLoader(20);
                        }

                        @Override
                        public void onLoaderReset(Loader loader)
                        {

                        }
                    });

                }
            }
        }
    }

    /**
     * When the config flag is off, the action's fallback is routed instead. When it is on, the
     * method needs non-null params, a non-empty clientId and a live holder activity, or it does
     * nothing. newTab, killCurrentPage, postPaymentFlow and success default to false. amount
     * defaults to an empty string and is passed as text, so a Double 250.0 arrives as "250.0".
     */
    static void performUltraAction(Activity activity, RenderableAction action, PageTypeUtils pageTypeUtils, WidgetPageContext widgetPageContext)
    {
        if (FlipkartApplication.getConfigManager().enableUltra())
        {
            Map<String, Object> params = action.getParams();
            if (params != null)
            {
                String clientId = fetchString(params, "clientId");

                if(!TextUtils.isEmpty(clientId))
                {
                    if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
                    {

                        String url = fetchString(params, "url");


                        Boolean defaultValue = false;
                        // fetchValue casts without a check. A present non-Boolean value throws
                        // ClassCastException here at booleanValue, and a key mapped to null throws
                        // NullPointerException.
                        boolean shouldOpenInNewTab = fetchValue(params, "newTab", defaultValue).booleanValue();
                        boolean killCurrentPage = fetchValue(params, "killCurrentPage", defaultValue).booleanValue();
                        boolean postPaymentFlow = fetchValue(params, "postPaymentFlow", defaultValue).booleanValue();
                        boolean postPaymentSuccess = fetchValue(params, "success", defaultValue).booleanValue();
                        Object defaultAmount = "";
                        Object amount = fetchValue(params, "amount", defaultAmount);

                        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
                        AnalyticsTrackingData tracking = action.getTracking();
                        homeFragmentHolderActivity.openUltraView(clientId, url, shouldOpenInNewTab, postPaymentFlow, postPaymentSuccess, amount.toString(), tracking,  null, killCurrentPage, params);
                    }
                }
            }

        }
        else
        {
            ActionRouter.performAction(action.getFallback(), activity, pageTypeUtils, widgetPageContext);
        }
    }

    /**
     * Makes one send intent for each installed app whose package matches one of two fixed names,
     * each addressed to emailId with subject, and shows a chooser. The first intent is the main
     * target and the rest are extra choices. Both emailId and subject must be non-empty. With no
     * match the list is empty, remove(0) throws, and the catch only logs, so nothing opens.
     */
    public static void performTriggerEmailAction(Activity activity, RenderableAction action)
    {
        try
        {
            Intent browserIntent = new Intent(Intent.ACTION_SEND);
            browserIntent.setType("text/plain");
            Intent sendIntent;

            List<Intent> emailIntents = new ArrayList<>();

            PackageManager packageManager = activity.getApplicationContext().getPackageManager();

            // The query uses a plain-text send intent, so the loop visits every share target and
            // keeps only the two fixed package names.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(browserIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.equals("com.android.email") || packageName.equals("com.google.android.gm"))
                {
                    Map<String, Object> params = action.getParams();
                    String emailId = StringUtils.fetchString(params, "emailId");
                    String subject = StringUtils.fetchString(params, "subject");

                    if (!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(subject))
                    {
                        sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        sendIntent.setPackage(packageName);
                        emailIntents.add(sendIntent);
                    }
                }
            }

            // remove(0) takes the first intent out of the list so it does not also appear among
            // the initial intents.
            Intent chooser = Intent.createChooser(emailIntents.remove(0), activity.getString(R.string.choose_one));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntents.toArray(new Parcelable[emailIntents.size()]));
            activity.startActivity(chooser);
        }
        catch(Exception e)
        {
            Logger2.printStackTrace(e);

        }

    }

    /**
     * Casts without a check, so a non-holder activity throws ClassCastException.
     */
    public static void categoryPageAction(RenderableAction action, Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.openCategoryPage(action);
    }

    /**
     * The request is sent and forgotten: the success callback is empty and no failure override
     * exists here. Callers in this class pass "yes" or "no" for the popup button pressed.
     */
    static void sendDeferredDeepLinkFeedback(String response)
    {
        FlipkartApplication.getMAPIHttpService().getDeferredDeepLinkFeedback(response).enqueue(new ResultCallback2<DeferredDeepLinkFeedback, Object>()
        {
            @Override public void onSuccess(DeferredDeepLinkFeedback response)
            {

            }
        });
    }

    /**
     * This method and the readers below each look up one fixed key in action.params through
     * StringUtils.
     */
    public static boolean shouldOpenInDialog(RenderableAction action)
    {
        return StringUtils.fetchBoolean(action.params, "openInDialog");
    }

    public static boolean shouldOpenInVellatroBottomSheet(RenderableAction action)
    {
        return StringUtils.fetchBoolean(action.params, "openInVellatroBottomSheet");
    }

    public static boolean shouldOpenInBottomSheet(RenderableAction action)
    {
        return StringUtils.fetchBoolean(action.params, "openInBottomSheet");
    }

    public static boolean isDialogNonDismissable(RenderableAction action)
    {
        return StringUtils.fetchBoolean(action.params, "dialogNonDismissable");

    }

    public static String getOpenForResultParentFragmentTag(RenderableAction action)
    {
        return StringUtils.fetchString(action.params, "parentFragmentTag");
    }

    public static boolean shouldOpenForResult(RenderableAction action)
    {
        return StringUtils.fetchBoolean(action.params, "openForResult");
    }

  /**
   * Starts an ACTION_VIEW intent in a new task without checking that any app resolves it. If none
   * does, startActivity throws ActivityNotFoundException to the caller.
   */
  public static void loadUrlWithActivity(Activity activity, String url) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * With action params present, the text is parsed as a checksum reply and shown straight away.
     * With empty params, the method first checks the login state, the feature flag and the account
     * id, then shows a loading dialog and asks the network for the "profile" checksum. Every
     * callback shown below dismisses the dialog while the activity is alive. A parse that yields
     * null does nothing.
     */
    public static void showPhonePeAccountDetails(Context context, String actionParams)
    {
        if (!TextUtils.isEmpty(actionParams))
        {
            Serializer serializer = SerializerProvider.getSerializer(context);
            PhonePeRequest checksumResponse = serializer.deserializePhonePeChecksumResponse(actionParams);
            if (checksumResponse != null)
            {
                // The account page takes the checksum reply's body as its data and its end point as URL.
                SerializedItem phonePeProfileResponse = new SerializedItem();
                phonePeProfileResponse.type = checksumResponse.body;
                phonePeProfileResponse.title = checksumResponse.checksum;
                phonePeProfileResponse.tag = checksumResponse.apiEndPoint;
                PhonePeUtils.showAccountDetails(context, phonePeProfileResponse);

            }
        }
        else if (context instanceof HomeFragmentHolderActivity)
        {
            final HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) context;
            if (!homeFragmentHolderActivity.isFinishing() && isPhonePeAvailable(homeFragmentHolderActivity))
            {
                homeFragmentHolderActivity.showLoadingDialog();
                // The "profile" key sent here is the same key the success callback reads from the
                // returned map.
                FlipkartApplication.getMAPIHttpService().getPhonePeChecksum("profile")
                        .enqueue(new ResultCallback2<Map<String, SerializedItem>, Object>()
                        {
                            @Override
                            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo)
                            {
                                // The base handling runs first; the dialog is then dismissed only
                                // while the activity is alive, so a closed screen is not touched.
                                super.errorReceived(errorInfo);
                                if (!homeFragmentHolderActivity.isFinishing())
                                {
                                    homeFragmentHolderActivity.dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onFailure(Call2<ApiEnvelope<Map<String, SerializedItem>>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo)
                            {
                                super.onFailure(call, errorInfo);
                                if (!homeFragmentHolderActivity.isFinishing())
                                {
                                    homeFragmentHolderActivity.dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onSuccess(Map<String, SerializedItem> response)
                            {
                                // The dialog is dismissed before the reply is checked, so a null
                                // map or a missing "profile" entry ends with no dialog and no
                                // message.
                                if (!homeFragmentHolderActivity.isFinishing())
                                {
                                    homeFragmentHolderActivity.dismissLoadingDialog();
                                }
                                if (response != null)
                                {
                                    SerializedItem phonePeProfileResponse = response.get("profile");
                                    if (phonePeProfileResponse != null)
                                    {
                                        PhonePeUtils.showAccountDetails(context, phonePeProfileResponse);
                                    }
                                }
                            }
                        });

            }
        }
    }

    /**
     * True only when all four checks pass: the user is logged in, the activity is not finishing,
     * the feature is enabled, and the account id is non-empty.
     */
    private static boolean isPhonePeAvailable(Activity activity)
    {
        return (FlipkartApplication.getSessionManager().isLoggedIn() &&
                !activity.isFinishing() && PhonePeUtils.isPhonePeEnabled() &&
                FlipkartApplication.getSessionManager() != null && !TextUtils
                .isEmpty(FlipkartApplication.getSessionManager().getUserAccountId()));
    }

    public static void showCart(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.openCartPage();
    }

    /**
     * Shows the snackbar only in a holder activity that reports itself alive; otherwise the action
     * is dropped.
     */
    public static void showSnackBar(Activity activity, RenderableAction action)
    {
        if (activity instanceof HomeFragmentHolderActivity)
        {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            if(homeFragmentHolderActivity.isActivityAlive())
            {
                homeFragmentHolderActivity.showSnackBarWithLeftImage(action);

            }
        }
    }


    /**
     * Kept for the older action; it opens the same eligibility flow with the fixed type "BNPL".
     */
    @Deprecated
    public static void startBnplCheckEligibility(Activity activity){
        openCheckEligibility(activity,"BNPL");
    }

    /**
     * The type must be a String; an absent value or one of another type ignores the action.
     */
    public static void startCheckEligibility(Activity activity, RenderableAction action){
        Object typeObj = action.params.get("type");
        if(typeObj instanceof String){
            openCheckEligibility(activity, (String) typeObj);
        }
    }

    private static void openCheckEligibility(Activity activity, String type) {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.openCheckEligibilityHome(type);
    }

    /**
     * Both keys must be present, and their values are cast to String. The view intent for the deep
     * link is pinned to the given package and handed to the activity through UpiIntentExecutor
     * rather than started here. Activities that do not implement it ignore the action.
     */
    public static void startUPITransaction(Activity activity, RenderableAction action)
    {
        if (action.getParams() != null && action.getParams().containsKey("UPI_DEEPLINK") && action.getParams().containsKey("UPI_PACAKAGE"))
        {
            String packageName = (String) action.getParams().get("UPI_PACAKAGE");
            String deeplink = (String) action.getParams().get("UPI_DEEPLINK");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplink));
            intent.setPackage(packageName);

            if(activity instanceof UpiIntentExecutor)
            {
                ((UpiIntentExecutor)activity).executeUPIIntent(intent);
            }

        }
    }

    @Deprecated
    public static void startBnplCheckEligibilityStatus(Activity activity)
    {
        openBnplEligibilityStatus((HomeFragmentHolderActivity) activity, "BNPL");
    }

    /**
     * The type value is cast to String, so a value of another type throws ClassCastException; a
     * null type is ignored.
     */
    public static void startCheckEligibilityStatus(Activity activity, RenderableAction action)
    {
        String type = (String) action.params.get("type");
        if(type != null){
            openBnplEligibilityStatus((HomeFragmentHolderActivity) activity, type);
        }
    }

    private static void openBnplEligibilityStatus(HomeFragmentHolderActivity activity, String type) {
        activity.openBnplCheckEligibilityStatus(type);
    }

    public static void startConditionAssessor(Activity activity,RenderableAction action){
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.startConditionAssessor(action);
    }


    public static void startPhonePeTransaction(Activity context, RenderableAction action) {
        PhonePeUtils.startTransaction(context, action);
    }

    /**
     * Starts the in-app update only in a live holder activity.
     */
    public static void updateApp(Activity activity)
    {
        if (activity instanceof HomeFragmentHolderActivity)
        {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            if(homeFragmentHolderActivity.isActivityAlive())
            {
                homeFragmentHolderActivity.startInAppUpdate();

            }
        }
    }
    public static void performWebViewActions(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils, boolean fromWidget)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.openWebView(action, pageTypeUtils, fromWidget);
    }

    /**
     * Runs the query on AsyncRunner's parallel executor so the caller's thread does not wait. The
     * returned cursor is dropped without being read.
     */
    public static void queryContentProviderAction(Context context, Uri uri)
    {
        AsyncRunner.runAsyncParallel(new Runnable()
        {
            @Override
            public void run()
            {
                ContentResolver resolver = context.getContentResolver();
                resolver.query(uri, null, null, null, null);
            }
        });
    }

    /**
     * Inserts with null content values on a background thread; the uri alone carries the request,
     * as buildQuestionnaireUri builds it.
     */
    public static void insertContentProviderAction(Context context, Uri uri)
    {
        AsyncRunner.runAsyncParallel(new Runnable()
        {
            @Override
            public void run()
            {
                ContentResolver resolver = context.getContentResolver();
                resolver.insert(uri, null);
            }
        });
    }

    /**
     * Updates with null values, selection and arguments, so the uri carries everything the
     * provider needs.
     */
    public static void updateContentProviderAction(Context context, Uri uri)
    {
        AsyncRunner.runAsyncParallel(new Runnable()
        {
            @Override
            public void run()
            {
                ContentResolver resolver = context.getContentResolver();
                resolver.update(uri, null, null, null);
            }
        });
    }

    /**
     * Unlike the other three provider helpers, this one forwards selection and its arguments; the
     * questionnaire caller passes null for both.
     */
    public static void deleteContentProviderAction(Context context, Uri uri, String selection, String[] selectionArgs)
    {
        AsyncRunner.runAsyncParallel(new Runnable()
        {
            @Override
            public void run()
            {
                ContentResolver resolver = context.getContentResolver();
                resolver.delete(uri, selection, selectionArgs);
            }
        });
    }

    /**
     * A set openInBottomSheet flag shows the page as a bottom sheet; otherwise a full multi-widget
     * screen opens with the page type for tracking.
     */
    public static void performMultiWidgetPageActions(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        if (shouldOpenInBottomSheet(action) )
        {
            showBottomSheetMultiWidget(action, homeFragmentHolderActivity);
        }
        else
        {
            homeFragmentHolderActivity.openMultiWidgetScreen(action, pageTypeUtils);
        }
    }

    /**
     * Turns bottomSheetBehaviour.contentMode into the sheet config. DYNAMIC gives (true, 3);
     * DEFAULT and FULL give (false, 4). Any other mode, including a missing or unparsable config,
     * also ends at (false, 4) through the null check below. The tracking source picks the ATC
     * config for ADD_TO_CART and the BN config for BUY_NOW, and null for anything else.
     */
    private static void showBottomSheetMultiWidget(RenderableAction action, Activity activity) {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        Object bottomSheetBehaviourConfigObj = action.params.get("bottomSheetBehaviour");
        BottomSheetMultiWidgetFragmentConfig bottomSheetMultiWidgetFragmentConfig = null;
        if(bottomSheetBehaviourConfigObj != null) {

            BottomSheetConfig bottomSheetBehaviourConfig;
            // The value may already be a typed config, or raw parsed data that the serializer
            // converts. A conversion that fails yields null and falls to the default.
            if(bottomSheetBehaviourConfigObj instanceof BottomSheetConfig){
                bottomSheetBehaviourConfig = (BottomSheetConfig) bottomSheetBehaviourConfigObj;
            }
            else {
                Serializer serializer = SerializerProvider.getSerializer(activity);
                bottomSheetBehaviourConfig = serializer.deserializeBottomSheetBehaviourConfig(bottomSheetBehaviourConfigObj);
            }

            if (bottomSheetBehaviourConfig != null && !TextUtils.isEmpty(bottomSheetBehaviourConfig.contentMode)) {
                String behaviour = bottomSheetBehaviourConfig.contentMode;
                switch (behaviour) {
                    case "DYNAMIC":
                        bottomSheetMultiWidgetFragmentConfig = new BottomSheetMultiWidgetFragmentConfig(true, 3);
                        break;
                    case "DEFAULT":
                    case "FULL":
                        bottomSheetMultiWidgetFragmentConfig = new BottomSheetMultiWidgetFragmentConfig(false, 4);
                        break;
                }
            }
        }

        if(bottomSheetMultiWidgetFragmentConfig == null){
            bottomSheetMultiWidgetFragmentConfig = new BottomSheetMultiWidgetFragmentConfig(false, 4);
        }
        BottomSheetTrackingConfig bottomSheetTrackingConfig = null;
        if (action.tracking != null && !TextUtils.isEmpty(action.tracking.trackingSource)) {
            if ("ADD_TO_CART".equals(action.tracking.trackingSource)) {
                bottomSheetTrackingConfig = BottomSheetUtils.getTrackingConfigForATC();
            } else if ("BUY_NOW".equals(action.tracking.trackingSource)) {
                bottomSheetTrackingConfig = BottomSheetUtils.getTrackingConfigForBN();
            }
        }
        homeFragmentHolderActivity.showBottomSheetDialogFragment(BottomSheetMultiWidgetFragment.newInstance(action, bottomSheetMultiWidgetFragmentConfig, bottomSheetTrackingConfig));
    }

    /**
     * Starts the default login flow; normalLogin below passes the action through instead.
     */
    public static void performLoginAction(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.doLogin();
    }

    public static void normalLogin(RenderableAction action, Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.doLogin(action, null);
    }

    /**
     * Acts only on CHAT_MESSAGE events. chatId wins when its text is non-empty. Otherwise
     * conversationId must be a String holding an integer, so "42" opens conversation 42. A
     * non-numeric text, or a non-String value, throws inside the try and is only logged.
     */
    public static void performChatAction(Activity activity, Map<String, Object> actionParams)
    {
        String eventType = (String) actionParams.get("eventType");
        if (eventType != null && eventType.equals(AppActionEvent.CHAT_MESSAGE.getEvent()))
        {
            try
            {
                Object chatId = actionParams.get("chatId");
                if (chatId != null && !TextUtils.isEmpty(chatId.toString()))
                {
                    HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
                    homeFragmentHolderActivity.openChatFragment(chatId.toString());
                }
                else
                {
                    Object conversationId = actionParams.get("conversationId");
                    if (conversationId != null)
                    {
                        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
                        homeFragmentHolderActivity.openChatFragment(Integer.parseInt((String) conversationId));
                    }
                }
            }
            catch (Exception e)
            {
                Logger2.printStackTrace(e);
            }
        }

    }

    /**
     * The drawer is closed before the chat opens, so the chat is not left under an open drawer.
     */
    public static void openChat(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.closeDrawerIfOpen();
        homeFragmentHolderActivity.openChatFragment();
    }

    public static void performLogoutAction(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.doLogout();
    }

    /**
     * Does not return null: a null map, an empty key, an absent key or a null value all give "". A
     * present value must be a String, or the cast throws ClassCastException to the caller.
     */
    public static String fetchString(Map<String, Object> map, String key)
    {
        String fetchedString = "";
        if (map != null && !TextUtils.isEmpty(key))
        {
            if (map.containsKey(key))
            {
                fetchedString = (String) map.get(key);
            }
        }
        if (fetchedString == null)
        {
            return "";
        }

        return fetchedString;
    }

    /**
     * The default is returned only for a null map, an empty key or an absent key; a key mapped to
     * null returns null. The cast is unchecked, so a wrong type shows up later where the caller
     * uses the value. For example, calling booleanValue on a String throws at that call.
     */
    public static <T> T fetchValue(Map<String, Object> map, String key, T defaultValue)
    {
        T fetchedValue = defaultValue;
        if (map != null && !StringUtils.isNullOrEmpty(key))
        {
            if (map.containsKey(key))
            {
                fetchedValue = (T) map.get(key);
            }
        }

        return fetchedValue;
    }

    /**
     * Delegates the list parsing to StringListUtils.
     */
    public static ArrayList<String> fetchArrayListOfIds(Map<String, Object> map, String key)
    {
        return StringListUtils.getStringsList(map, key);
    }

    /**
     * Makes a shallow copy into a new HashMap. Removing keys from the copy, as
     * performProductPageActions does, leaves the action's own params untouched, while the values
     * are still shared. params must be non-null; an empty map gives an empty copy.
     */
    public static Map<String, Object> getMapCopyObject(Map<String, Object> params)
    {
        Map<String, Object> copyMap = new HashMap<String, Object>();

        if (!params.isEmpty())
        {
            for (Map.Entry<String, Object> entry : params.entrySet())
            {
                String key = entry.getKey();
                Object value = entry.getValue();
                copyMap.put(key, value);
            }
        }
        return copyMap;
    }

    /**
     * Returns null unless the activity is a FragmentNavigator and still alive.
     */
    private static FragmentNavigator getFragmentHostIfAlive(Activity activity)
    {
        return (activity instanceof FragmentNavigator && NavigationUtils.isActivityAlive(activity)) ? (FragmentNavigator) activity : null;
    }

    /**
     * Adds one listing to the cart with an empty Account object as its context entry; an empty lid
     * does nothing. Both callbacks cancel the progress dialog first. After any response, including
     * a null one, the cart page opens; after an error only a toast is shown.
     */
    public static void addToCart(final Activity activity, PageTypeUtils pageType, Map<String, Object> params)
    {
        String lid = fetchString(params, "lid");
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        if (!TextUtils.isEmpty(lid))
        {
            AddToCartHandler addToCartCallback = new AddToCartHandler()
            {
                @Override
                public void addToCartErrorReceived(ErrorInfo errorInfo)
                {
                    ProgressDialogUtils.cancel();
                    ToastHelper.showErrorToastMessage(activity.getString(R.string.add_to_bag_error_header) + ErrorMessages.getErrorMessage(activity, errorInfo), activity, false);
                }

                @Override
                public void onAddToCartResponseReceived(CheckoutResponse response)
                {
                    ProgressDialogUtils.cancel();
                    if (response != null)
                    {
                        // The reply's bundles map is keyed by listing id, so the entry for the lid
                        // sent decides which toast is shown.
                        Banner cartItemResult = response.bundles.get(lid);
                        if (cartItemResult.enabled)
                        {
                            Toast.makeText(activity, R.string.success_addto_cart_add_more, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // The error toast joins the header string and the item's code with no
                            // separator.
                            ToastHelper.showErrorToastMessage(activity.getString(R.string.add_to_bag_error_header) + cartItemResult.code, activity, false);

                        }
                    }
                    homeFragmentHolderActivity.doShowCart();
                }
            };

            CartContext addToCartRequest = new CartContext();
            addToCartRequest.cartContext = new HashMap<>(1);
            Account setting = new Account();
            addToCartRequest.cartContext.put(lid, setting);
            // The request is built as a one-entry map, lid to settings, so the reply holds one
            // bundle.
            addToCartCallback.addToCart(addToCartRequest, null, new AnalyticData(), null, true, activity);
        }
    }

    /**
     * Shows a two-button dialog built from title, an HTML message, and each button's text and
     * action. A button stays hidden unless it has both text and an action that parses. Each click
     * dismisses the dialog, clears any stored deferred deep-link action and reports "yes" for
     * button 1 or "no" for button 2, then routes the button's action in a holder activity. Any
     * exception while building is logged, and no dialog appears.
     */
    static public void performPopUpActions(Activity activity, Map<String, Object> actionParams, PageTypeUtils pageType)
    {
        if (actionParams == null || activity == null)
        {
            return;
        }
        try
        {

            final String title = fetchString(actionParams, "title");
            final String message = fetchString(actionParams, "message");
            final String button_1_text = fetchString(actionParams, "button1Text");
            final String button_2_text = fetchString(actionParams, "button2Text");
            String button_1_param;
            String button_2_param;
            Serializer serializer = SerializerProvider.getSerializer(activity);
            // The button actions go through serialize and then deserializeAction to turn raw param
            // data into RenderableAction objects. Data that does not parse gives null.
            button_2_param = serializer.serialize(actionParams.get("button2Action"));
            button_1_param = serializer.serialize(actionParams.get("button1Action"));

            // The dialog is created before the buttons so their click listeners can capture it to
            // dismiss it.
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.item_popup_dialog, null);
            TextView titleText = popupView.findViewById(R.id.txt_header_popup_dialog);
            titleText.setText(title);

            TextView messageText = popupView.findViewById(R.id.txt_message_popup_dialog);

            // The message is parsed as HTML with the custom tag handler; an absent message is ""
            // from fetchString and renders empty.
            messageText.setText(Html.fromHtml(message, null, new HtmlTagHandler()));
            LinearLayout buttonLayoutPopup = popupView.findViewById(R.id.layout_button_popup);
            buttonLayoutPopup.setVisibility(View.VISIBLE);
            Button button2 = popupView.findViewById(R.id.btn_cancel);
            final RenderableAction button_2_action = serializer.deserializeAction(button_2_param);
            final RenderableAction button_1_action = serializer.deserializeAction(button_1_param);
            // A button whose action fails to deserialize is hidden even when its text is set, so
            // no button does nothing when tapped.
            if (StringUtils.isNullOrEmpty(button_2_text) || button_2_action == null)
            {
                button2.setVisibility(View.GONE);
            }
            else
            {
                button2.setVisibility(View.VISIBLE);
                button2.setText(button_2_text);
                button2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (alertDialog != null)
                        {
                            alertDialog.dismiss();
                        }

                        // Feedback is sent only while a deferred deep-link action is stored, and
                        // the action is cleared in the same step, so a press reports at most once
                        // for that stored action.
                        if (AppPreferences.instance().getDDLAction() != null)
                        {
                            AppPreferences.instance().edit().setDDLAction(null).apply();
                            WidgetActions.sendDeferredDeepLinkFeedback("no");
                        }

                        if (activity instanceof HomeFragmentHolderActivity)
                        {
                            ActionRouter.performAction(button_2_action, activity, pageType, null);
                        }

                    }
                });
            }
            Button button1 = popupView.findViewById(R.id.btn_ok);
            if (StringUtils.isNullOrEmpty(button_1_text) || button_1_action == null)
            {
                button1.setVisibility(View.GONE);
            }
            else
            {
                button1.setVisibility(View.VISIBLE);
                button1.setText(button_1_text);
                button1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (alertDialog != null)
                        {
                            alertDialog.dismiss();
                        }
                        if (com.flipkart.shopsy.config.AppPreferences.instance().getDDLAction() != null)
                        {
                            com.flipkart.shopsy.config.AppPreferences.instance().edit().setDDLAction(null).apply();
                            WidgetActions.sendDeferredDeepLinkFeedback("yes");
                        }

                        if (activity instanceof HomeFragmentHolderActivity)
                        {
                            ActionRouter.performAction(button_1_action, activity, pageType, null);
                        }
                    }
                });
            }

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Every dismissal, including a back press, clears the stored deferred
                    // deep-link action, but only the button handlers send feedback.
                    AppPreferences.instance().edit().setDDLAction(null).apply();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setView(popupView);
            alertDialog.show();
        }
        catch (Exception e)
        {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Opens the product list as a React page only when the React flag is on; otherwise nothing
     * happens. Coming from the flyout, the back stack is cleared first. The bundle and screen
     * names are written into the params, replacing any existing ones, and which pair is used
     * depends on LogoutHandler.enabled.
     */
    public static void performProductListViewActions(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils, String whereFrom)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        if (pageTypeUtils == PageTypeUtils.Flyout)
        {
            homeFragmentHolderActivity.clearBackStack();
        }
        if (FlipkartApplication.getConfigManager().isReactNativeEnabled())
        {
            if (action.getParams() == null)
            {
                action.setParams(new HashMap<>());
            }
            if (!LogoutHandler.enabled)
            {
                action.getParams().put("bundleName", "index");
                action.getParams().put("screenName", "AwesomeProject");
            }
            else
            {
                action.getParams().put("bundleName", "cross");
                action.getParams().put("screenName", "productList");
            }

            openReactView(activity, action);
        }
    }

    /**
     * Opens a React page only when params hold both a non-empty bundleName and screenName;
     * otherwise nothing happens.
     */
    public static void openReactView(Activity activity, RenderableAction action)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;

        String bundleName = null;
        String screenName = null;
        Map<String, Object> actionParams = action.getParams();

        if (actionParams != null)
        {
            bundleName = StringUtils.fetchString(actionParams, "bundleName");
        }
        if (actionParams != null)
        {
            screenName = StringUtils.fetchString(action.getParams(), "screenName");
        }

        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(screenName))
        {
            homeFragmentHolderActivity.openReactViewPage(bundleName, screenName, action);
        }
    }

    /**
     * Saves the product page as the last page type, clears the back stack when coming from the
     * flyout, and then works on a copy of the params. With pids, it finds the current product's
     * index, sends recommendation tracking for recommendation and recently viewed widgets, fills
     * action.url when empty, and opens the page in React when enabled. With only pid, it needs a
     * non-empty id and builds the url the same way.
     */
    public static void performProductPageActions(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils)
    {
        Map<String, Object> actionParams = action.getParams();

        String moduleId = "";
        String widgetId = "";
        String module_position = "";
        String impressionId = null;
        Analytics omnitureData = null;

        AnalyticsTrackingData tracking = action.getTracking();
        if (tracking != null)
        {
            widgetId = tracking.getWidgetType();
            impressionId = tracking.getImpressionId();
            omnitureData = tracking.getOmnitureDataValue();
            moduleId = tracking.getModuleId();
            module_position = tracking.getModule_position();

            // Recently viewed clicks are tracked under the fixed module id historyFooter,
            // replacing the one from tracking.
            if ("recently_viewed".equals(widgetId))
            {
                moduleId = "historyFooter";
            }

        }

        AppPreferences.instance().edit().saveLastPageType(PageTypeUtils.ProductPage).apply();
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        if (pageTypeUtils == PageTypeUtils.Flyout)
        {
            homeFragmentHolderActivity.clearBackStack();
        }

        Map<String, Object> copyActionParams = WidgetActions.getMapCopyObject(actionParams);
        int currentItemIndex = 0;

        if (copyActionParams.containsKey("pids"))
        {
            ArrayList<String> productIds = fetchArrayListOfIds(copyActionParams, "pids");
            ArrayList<String> listingIds = fetchArrayListOfIds(copyActionParams, "lids");
            String pageType = fetchString(copyActionParams, "key_widget_page_type");

            // The current pid is removed from the copy; when pid is empty, productId is tried next
            // and removed too.
            String currentPid = fetchStringAndRemoveEntry(copyActionParams, "pid");

            if (TextUtils.isEmpty(currentPid))
            {
                currentPid = fetchStringAndRemoveEntry(copyActionParams, "productId");
            }

            // An empty pids list returns before any url is set or page opened, though the last
            // page type and back stack changes above have already been applied.
            if (productIds.isEmpty())
            {

                return;
            }

            if (!StringUtils.isNullOrEmpty(currentPid))
            {
                int size = productIds.size();
                // Finds the current product's position. For pids [a, b, c] with pid "b", the index
                // is 1. With no match or no current pid, it stays 0 and the first product is used.
                for (int i = 0; i < size; i++)
                {
                    String pId = productIds.get(i);
                    if (!StringUtils.isNullOrEmpty(pId) && pId.equals(currentPid))
                    {
                        currentItemIndex = i;
                        break;
                    }
                }
            }

            String currentId = null;
            if (productIds.size() > currentItemIndex)
            {
                currentId = productIds.get(currentItemIndex);
            }

            String currentListId = null;
            // The listing id is taken at the same index only when lids is long enough. For index 1
            // with a single lid, currentListId stays null and the url gets no lid.
            if (listingIds.size() > currentItemIndex)
            {
                currentListId = listingIds.get(currentItemIndex);
            }
            if ("reco".equals(widgetId) || "recently_viewed".equals(widgetId) || "recently_viewed_v2".equals(widgetId))
            {
                sendRecoData(currentId, pageTypeUtils, currentItemIndex, impressionId, moduleId, omnitureData, module_position, (FlipkartApplication) activity.getApplication(), pageType);
            }

            Map<String, Object> productHolder = new HashMap<>(2);

            productHolder.put("vertical", copyActionParams.get("vertical"));
            productHolder.put("store_title", copyActionParams.get("store_title"));

            // A url already on the action is kept; only an empty one is built from the ids.
            if (TextUtils.isEmpty(action.url) && currentId != null)
            {
                action.url = getProductPageUrl(currentId, currentListId);
            }

            if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isReactNativeEnabled())
            {
                homeFragmentHolderActivity.openGaldeDorPage("multiWidget", "multiWidget", action);
            }
        }
        else if (copyActionParams.containsKey("pid"))
        {
            String currentId = (String) copyActionParams.get("pid");
            String currentListId = (String) copyActionParams.get("lid");

            if (StringUtils.isNullOrEmpty(currentId))
            {
                return;
            }

            List<ProductListingIdentifier> productListingIdentifiers = new ArrayList<>();
            productListingIdentifiers.add(new ProductListingIdentifier(currentId, currentListId));

            Map<String, Object> productHolder = new HashMap<>(2);
            productHolder.put("vertical", copyActionParams.get("vertical"));
            productHolder.put("store_title", copyActionParams.get("store_title"));

            if (TextUtils.isEmpty(action.url))
            {
                action.url = getProductPageUrl(currentId, currentListId);
            }

            if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isReactNativeEnabled())
            {
                homeFragmentHolderActivity.openGaldeDorPage("multiWidget", "multiWidget", action);
            }
        }
    }

    /**
     * Sends the 1-based position, so index 0 is reported as 1, with a page code chosen from the
     * page type: "pp" for product pages, "pl" for the null product list page, "hp" otherwise. Only
     * the product page passes pageType, and the "hp" branch drops the analytics data as well.
     */
    public static void sendRecoData(String pid, PageTypeUtils pageTypeUtils, int currentItemPosition, String impressionId, String moduleId, Analytics omnitureData, String module_position, FlipkartApplication application, String pageType)
    {
        if (pageTypeUtils == PageTypeUtils.ProductPage)
        {
            OmnitureTracker.sendRecommendationInfo(currentItemPosition + 1, "pp", moduleId, module_position, omnitureData, pageType);
        }
        else if (pageTypeUtils == PageTypeUtils.ProductListNullPage)
        {
            OmnitureTracker.sendRecommendationInfo(currentItemPosition + 1, "pl", moduleId, module_position, omnitureData, null);
        }
        else
        {
            OmnitureTracker.sendRecommendationInfo(currentItemPosition + 1, "hp", moduleId, module_position, null, null);
        }
    }

    /**
     * Works like fetchString but also removes the key from the map when present, even when its
     * value is null. The caller's map is changed, so pass a copy to keep the original.
     */
    public static String fetchStringAndRemoveEntry(Map<String, Object> map, String key)
    {
        String value = "";

        if (map != null && !StringUtils.isNullOrEmpty(key))
        {
            if (map.containsKey(key))
            {
                value = (String) map.get(key);
                map.remove(key);
            }
        }
        if (value == null)
        {
            return "";
        }
        return value;
    }

    /**
     * Uses the configured product url, or a fixed path when the config or its url is missing. For
     * base "/product/p/itme", pid P1 and lid L1 the result is "/product/p/itme?pid=P1&lid=L1";
     * with an empty lid the "&lid=" part is left out.
     */
    public static String getProductPageUrl(String pId, String lId)
    {
        UrlConfig urlConfig = FlipkartApplication.getConfigManager().getUrlConfig();
        String productUrl = urlConfig != null ? urlConfig.productPageUrl : null;
        if (TextUtils.isEmpty(productUrl))
        {
            productUrl = "/product/p/itme";
        }

        StringBuilder productUrlBuilder = new StringBuilder(productUrl).append("?pid=").append(pId);

        if (!TextUtils.isEmpty(lId))
        {
            productUrlBuilder.append("&lid=").append(lId);
        }

        return productUrlBuilder.toString();

    }

    /**
     * Builds a return url from succurl or failurl, appends veristatus 1 or 0, and adds the OTP
     * error message and, when present, its code. For failurl "/verify?a=1" with message "Bad" and
     * code "E1" the result is "/verify?a=1&veristatus=0&errormsg=Bad&errorcode=E1". The current
     * fragment is popped and the web view opened through redux. With no url for the outcome,
     * nothing happens.
     */
    public static void performProfilePageAction(Activity activity, boolean success, RenderableAction action, OtpErrorInfo otpResult)
    {
        Map<String, Object> actionParams = action.getParams();

        if (actionParams == null || !(activity instanceof HomeFragmentHolderActivity) || activity.isFinishing())
        {
            return;
        }

        String url = null;
        if (success)
        {
            Object succUrl = actionParams.get("succurl");
            if (succUrl != null)
            {
                url = succUrl.toString() + "&veristatus=1";
            }
        }
        else
        {
            Object failUrl = actionParams.get("failurl");
            if (failUrl != null)
            {
                url = failUrl.toString() + "&veristatus=0";
            }
        }

        if (!TextUtils.isEmpty(url))
        {
            if (otpResult != null)
            {
                url = url + "&errormsg=" + otpResult.getErrorMessage() + (!StringUtils.isNullOrEmpty(otpResult.getErrorCode()) ? "&errorcode=" + otpResult.getErrorCode() : "");
            }

            Logger2.debug(" error url : " + url);

            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            homeFragmentHolderActivity.popFragmentStack();
            if (homeFragmentHolderActivity.getReduxController() != null)
            {
                homeFragmentHolderActivity.getReduxController().dispatch(new NavigateAction(new IDForward("WEB_VIEW", url, WebViewScreen.buildWebUrlBundle(url, false))));
            }
        }
    }

    /**
     * Email and mobile verification share one call; the first argument is false here and true in
     * mobileVerification.
     */
    public static void emailVerification(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.getUserStateForNotification(false, false);
    }

    public static void mobileVerification(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.getUserStateForNotification(true, false);
    }

    /**
     * Opens the chat with the second argument true, where performStartChatAction passes false.
     */
    public static void performReactPingInit(RenderableAction action, Activity activity)
    {
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            homeFragmentHolderActivity.openChatFragment(action, true);
        }
    }

    /**
     * Each questionnaire action encodes its step in the uri's path level. Select and unselect go
     * through update, next question and view result through query, and delete through delete; all
     * run on the background executor.
     */
    public static void questionnaireUnSelectOption(Activity activity, RenderableAction action)
    {
        Uri uri = buildQuestionnaireUri(action, "questionnaireOptionUnselect");
        updateContentProviderAction(activity.getApplicationContext(), uri);
    }

    public static void questionnaireSelectOption(Activity activity, RenderableAction action)
    {
        Uri uri = buildQuestionnaireUri(action, "questionnaireOptionSelect");
        updateContentProviderAction(activity.getApplicationContext(), uri);
    }

    public static void questionnaireNextQuestion(Activity activity, RenderableAction action)
    {
        Uri uri = buildQuestionnaireUri(action, "questionnaireNextQuestion");
        queryContentProviderAction(activity.getApplicationContext(), uri);
    }

    public static void questionnaireDeleteQuestion(Activity activity, RenderableAction action)
    {
        Uri uri = buildQuestionnaireUri(action, "questionnaireDeleteQuestion");
        deleteContentProviderAction(activity.getApplicationContext(), uri, null, null);
    }

    public static void questionnaireViewResult(Activity activity, RenderableAction action)
    {
        Uri uri = buildQuestionnaireUri(action, "questionnaireViewResult");
        queryContentProviderAction(activity.getApplicationContext(), uri);
    }

    /**
     * Missing ids become "" through fetchString, so the uri is always built with all four
     * positions filled.
     */
    private static Uri buildQuestionnaireUri(RenderableAction action, String pathLevel)
    {
        return MultiWidgetContract.QuestionnaireUri.getUri(pathLevel, fetchString(action.params, "screenId"),
                fetchString(action.params, "widgetId"), fetchString(action.params, "questionId"), fetchString(action.params, "optionId"));
    }

    /**
     * Sends upgrade tracking only for push and in-app notification sources, then opens the upgrade
     * link from resources the same way as any external url.
     */
    public static void performAppUpgrade(Activity activity, PageTypeUtils pageTypeUtils)
    {
        if (pageTypeUtils == PageTypeUtils.Notification)
        {
            OmnitureTracker.sendRateAndUpgradeAppEvent("Upgrade pushNotification shown");
            OmnitureTracker.sendRateAndUpgradeAppEvent("Upgrade_PushNotification");
        }
        else if (pageTypeUtils == PageTypeUtils.InAppNotificationPage)
        {
            OmnitureTracker.sendRateAndUpgradeAppEvent("Upgrade_InAppNotification");
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("url", activity.getResources().getString(R.string.upgrade_app_link));
        performUrlExternalActions(params, activity);
    }

    public static void openResellerApplicationForm(Activity activity)
    {
        Map<String, Object> params = new HashMap<>(1);
        params.put("url", activity.getResources().getString(R.string.reseller_form_url));
        performUrlExternalActions(params, activity);
    }

    /**
     * Opens url in a browser intent carrying custom-tab extras: a session key with a null binder,
     * the toolbar color, and exit animations. The start animations go in as activity options. The
     * intent starts only when the resolved activity is exported; otherwise a toast shows and a
     * custom event logs the package name, or "" when nothing resolved. A null map or activity, or
     * an empty url, does nothing.
     */
    public static void performUrlExternalActions(Map<String, Object> params, Activity activity)
    {
        String url = null;
        if (params != null && activity != null)
        {
            url = fetchString(params, "url");
        }
        if (!TextUtils.isEmpty(url))
        {
            try
            {
                OmnitureTracker.sendPageView(activity, PageName.ExternalWebPage.name(), PageType.ExternalWebView);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Bundle sessionExtras = new Bundle();
                // Under the custom tabs protocol the session extra must be present, even with a
                // null binder, for a browser to treat the intent as a custom tab request.
                sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionExtras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(activity.getBaseContext(), R.color.custom_tab_toolbar));
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(activity, 2130772036, 2130772039).toBundle());
                Bundle startAnimationBundle = ActivityOptions.makeCustomAnimation(activity, 2130772037, 2130772038).toBundle();
                ActivityInfo activityInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                if (activityInfo != null && activityInfo.exported)
                {
                    ContextCompat.startActivity(activity, intent, startAnimationBundle);
                }
                else
                {
                    Toast.makeText(activity, R.string.custom_tab_unavailable, Toast.LENGTH_LONG).show();
                    CrashLogger.logCustomEvents("NoBrowserPresent", "app", activityInfo != null ? activityInfo.packageName : "");
                }
            }
            catch (ActivityNotFoundException e)
            {
                CrashLogger.logException(e);
            }
        }
    }

    /**
     * Call-us clicks are tracked before the number is read, so tracking fires even with no number.
     * The number is trimmed and stripped of double quotes: " \"12345\" " becomes "tel:12345".
     * ACTION_DIAL only fills in the dialer and does not place the call. A non-String number throws
     * inside the try and is logged.
     */
    public static void performCallUsActions(Map<String, Object> params, Activity activity, String actionType)
    {
        if ("CALL_US".equals(actionType))
        {
            OmnitureTracker.sendCallUsClicked();
        }
        if (params != null)
        {
            try
            {
                String number = (String) params.get("number");
                if (!StringUtils.isNullOrEmpty(number))
                {
                    String phoneNumber = number.trim().replace("\"", "");
                    if (!StringUtils.isNullOrEmpty(phoneNumber))
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    }
                }
            }
            catch (Exception e)
            {
                Logger2.printStackTrace(e);
            }
        }
    }

    /**
     * Only the SEARCH action type, matched ignoring case, is tracked as upfront search. A
     * non-empty query opens results directly; otherwise the empty search page opens with the
     * marketplace.
     */
    public static void performSearchPageActions(Activity activity, String actionType, RenderableAction action)
    {
        if ("SEARCH".equalsIgnoreCase(actionType))
        {
            OmnitureTracker.sendSearchMode(SearchMode.UpFrontSearch);
        }
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        String searchQuery = fetchString(action.getParams(), "searchQuery");
        String marketplace = fetchString(action.getParams(), "marketplace");
        if (!TextUtils.isEmpty(searchQuery))
        {
            homeFragmentHolderActivity.openSearchPageWithQuery(searchQuery, null, marketplace);
        }
        else
        {
            homeFragmentHolderActivity.openSearchPage(marketplace);
        }
    }

    /**
     * shareV2 converts the raw data value into a typed share action by serializing it and parsing
     * it back; any other type builds share data from url, title and message. A null params map
     * does nothing.
     */
    public static void performShare(Map<String, Object> params, Activity activity, String actionType)
    {
        if (params != null)
        {
            if (AppAction.shareV2.toString().equalsIgnoreCase(actionType))
            {
                Serializer serializer = SerializerProvider.getSerializer(activity);
                ShareUtils.performCustomShare(serializer.deserializeShareAction(serializer.serialize(params.get("data"))), activity);
            }
            else
            {
                ShareUtils.performShare(ShareUtils.getShareDataFromUrl(StringUtils.fetchString(params, "url"),
                        StringUtils.fetchString(params, "title"), StringUtils.fetchString(params, "message"), activity), activity, null);
            }
        }
    }

    public static void performShareTheApp(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        Resources resources = homeFragmentHolderActivity.getResources();
        homeFragmentHolderActivity.shareTheApp(resources.getString(R.string.share_app_subject), resources.getString(R.string.share_app_text));
    }

    /**
     * bellIconClicked must be a Boolean when present, or the cast throws; absent means false. The
     * action's tracking must be non-null, since its finding method is read directly.
     */
    public static void performInAppNotification(Activity activity, RenderableAction action)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        Map<String, Object> params = action.params;
        Object bellIconClicked = null;
        if (params != null)
        {
            bellIconClicked = params.get("bellIconClicked");
        }
        homeFragmentHolderActivity.openInAppNotificationPage(bellIconClicked != null ? ((Boolean) bellIconClicked).booleanValue() : false,
                DGEventsController.instantiate(action.getTracking()), action.getTracking().getFindingMethod());
    }

    /**
     * Only the YOUTUBE provider, matched ignoring case, opens a player; other providers are
     * ignored. Both values must be non-empty Strings. The web fallback url and its switch are
     * added only when the video widget config exists.
     */
    public static void openVideoActivity(Activity activity, RenderableAction action)
    {
        Map<String, Object> actionParams = action.getParams();
        if (actionParams.containsKey("videoId") && actionParams.containsKey("videoProvider")
                && actionParams.get("videoId") instanceof String && actionParams.get("videoProvider") instanceof String)
        {
            String videoProvider = (String) actionParams.get("videoProvider");
            String videoId = (String) actionParams.get("videoId");
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoProvider))
            {
                if ("YOUTUBE".equalsIgnoreCase(videoProvider))
                {
                    WebViewConfig videoWidgetConfig = FlipkartApplication.getConfigManager().getVideoWidgetConfig();
                    Intent youTubeActivityIntent = new Intent(activity, YouTubeActivity.class);
                    youTubeActivityIntent.putExtra("VIDEO_ID", videoId);
                    youTubeActivityIntent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                    if (videoWidgetConfig != null)
                    {
                        youTubeActivityIntent.putExtra("webUrl", videoWidgetConfig.webViewUrl);
                        youTubeActivityIntent.putExtra("enableWebView", videoWidgetConfig.enableWebView);
                    }
                    activity.startActivity(youTubeActivityIntent);
                }
            }
        }
    }

    /**
     * Voice actions run only in a VoiceHost activity with the voice experience enabled in config.
     */
    public static void performVoice(Activity activity, RenderableAction action)
    {
        if (activity instanceof VoiceHost)
        {
            VoiceConfig voiceConfig = FlipkartApplication.getConfigManager().getVoiceConfig();
            if (voiceConfig != null && voiceConfig.enableVoiceExperience)
            {
                FlipkartApplication application = (FlipkartApplication) activity.getApplication();
                application.getVoiceController(activity, (VoiceHost) activity).handleVoiceAction(action);
            }
        }

    }

    /**
     * Opens the system's new contact screen filled with name and phone; missing values are passed
     * as "".
     */
    static void startAddContactAction(Activity activity, Map<String, Object> params)
    {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, fetchString(params, "name"));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, fetchString(params, "phone"));
        activity.startActivity(intent);
    }

    /**
     * Times are epoch milliseconds read by fetchLong, which parses the value's string form as a
     * whole number. A Long prints as digits and parses; a Double such as 1.7E12 prints in exponent
     * form, fails to parse, and yields -1. Failures while starting the calendar intent are caught
     * and logged.
     */
    public static void addToCalendar(Activity activity, Map<String, Object> params)
    {
        try
        {
            Calendar beginTime = Calendar.getInstance();
            beginTime.clear();
            beginTime.setTimeInMillis(fetchLong(params, "beginTime"));

            Calendar endTime = Calendar.getInstance();
            endTime.clear();
            endTime.setTimeInMillis(fetchLong(params, "endTime"));

            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(CalendarContract.Events.TITLE, fetchString(params, "title"))
                    .putExtra(CalendarContract.Events.DESCRIPTION, fetchString(params, "description"))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, fetchString(params, "location"));

            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * A basket action from config wins and is routed with the last saved page type. Without it,
     * the React basket page opens with fixed bundle and screen names and the default toolbar color
     * kept.
     */
    public static void performBasketAction(Activity activity, RenderableAction action)
    {
        RenderableAction basketAction = FlipkartApplication.getConfigManager().getBasketV4Action();
        if (basketAction == null)
        {
            if (action.getParams() == null)
            {
                action.setParams(new HashMap<>(3));
            }
            action.getParams().put("bundleName", "cross");
            action.getParams().put("screenName", "basket");
            action.getParams().put("keepDefaultToolbarColor", true);
            openReactView(activity, action);
        }
        else
            {
            PageTypeUtils lastPageTypeUtils = AppPreferences.instance().getLastPageTypeInPageTypeUtil();
            ActionRouter.performAction(basketAction, activity, lastPageTypeUtils, null);
        }
    }
    /**
     * The dialog fragment takes the whole params map and is shown under the fixed tag
     * "PinCodeDialogFragment".
     */
    public static void performChangePincodeAction(Activity activity, RenderableAction action){
        PinCodeDialogFragment fragment = PinCodeDialogFragment.newInstance(action.getParams());
        HomeFragmentHolderActivity buyNowNewCustomerActivity = (HomeFragmentHolderActivity) activity;
        buyNowNewCustomerActivity.showDialogFragment(fragment,
                "PinCodeDialogFragment");
    }

    public static void handleLoadingAction(RenderableAction action, Activity activity){
        // The loading dialog gets the action's type and params, so one fragment serves each
        // loading action type.
        LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(action.type,
                action.params);
        HomeFragmentHolderActivity buyNowNewCustomerActivity = (HomeFragmentHolderActivity) activity;
        buyNowNewCustomerActivity.showDialogFragment(fragment,
                fragment.getTag());
    }

    /**
     * Converts the params into a typed camera payload by serializing and parsing them back. A
     * payload that fails to parse does nothing, and the camera opens only in a live holder
     * activity.
     */
    public static void performCameraAction(Activity activity, RenderableAction action) {
        if (activity instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity bNNewCustomerActivity = (HomeFragmentHolderActivity) activity;
            if (bNNewCustomerActivity.isActivityAlive()) {
                String payload = SerializerProvider.getSerializer(activity).serialize((Object) action.params);
                CameraPayload cameraPayload = SerializerProvider.getSerializer(activity).deserializeCameraPayload(payload);

                if(cameraPayload == null){
                    return;
                }

                CameraFragment fragment = CameraFragment.newInstance(cameraPayload);
                bNNewCustomerActivity.showDialogFragment(fragment,
                        fragment.getTag());
            }
        }
    }

    /**
     * Returns false for a null map, an empty key, an absent key or a null value. A present
     * non-Boolean value throws ClassCastException.
     */
    public static boolean fetchBoolean(Map<String, Object> map, String key)
    {
        Boolean fetchedValue = false;
        if (map != null && (!StringUtils.isNullOrEmpty(key)))
        {
            if (map.containsKey(key))
            {
                fetchedValue = (Boolean) map.get(key);
            }
        }
        if(fetchedValue == null){
            return false;
        }
        return fetchedValue;
    }

    /**
     * Parses the value's string form as a float and truncates it: "3.7" gives 3 and a Double 2.0
     * gives 2. A missing key becomes "null", which fails to parse, is logged and yields 0. The map
     * itself must be non-null, since get is called outside the try.
     */
    public static int fetchInt(Map<String, Object> map, String key)
    {
        String objectValue = map.get(key) + "";
        int intValue = 0;
        try {
            intValue = (int) Float.parseFloat(objectValue);
        } catch(Exception e) {
            Logger2.printStackTrace(e);
        }
        return intValue;
    }
    /**
     * Like fetchInt but parses a whole-number long directly, with -1 as the result for absent or
     * unparsable values.
     */
    private static long fetchLong(Map<String, Object> map, String key)
    {
        long longValue = -1;
        String objectValue = map.get(key) + "";
        try {
            longValue = Long.parseLong(objectValue);
        } catch(Exception e) {
            Logger2.printStackTrace(e);
        }
        return longValue;
    }

    /**
     * The activity must implement NavigationStateHolder and be the holder activity, or a cast
     * throws. A save event is logged for the current navigation context when one exists, then the
     * current fragment reloads.
     */
    public static void wishListSaveOption(Activity activity, RenderableAction action)
    {
        NavigationStateHolder navigationStateHolder = ((NavigationStateHolder) activity);
        GlobalContextInfo globalContextInfo = navigationStateHolder.getNavigationState();
        if (globalContextInfo != null)
        {
            DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), new SaveWishListEvent());
        }
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.reloadFragment();
    }

    public static void wishListAddOption(Activity activity, RenderableAction action)
    {
        WishListUtils.addWishlistItem(action, activity);
    }

    /**
     * An optionId of "add", ignoring case, opens the clear-all dialog and logs a clear event and a
     * delete tracking call; any other id deletes the selected items, and a missing id does
     * nothing.
     */
    public static void wishListDeleteOption(Activity activity, RenderableAction action)
    {
        String optionId = (String) action.getParams().get("optionId");
        if (optionId != null)
        {
            if ("add".equalsIgnoreCase(optionId))
            {
                WishListUtils.openClearAllWishListDialog(activity, action);
                NavigationStateHolder navigationStateHolder = ((NavigationStateHolder) activity);
                GlobalContextInfo globalContextInfo = navigationStateHolder.getNavigationState();
                if (globalContextInfo != null)
                {
                    DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), new ClearWishListEvent());
                }
                OmnitureTracker.sendDeleteFromWishList("", null);
            }
            else
            {
                WishListUtils.deleteWishlistItems(action, activity);
            }
        }
    }

    /**
     * When LogoutHandler.enabled is false, fixed bundle and project names are used and page info
     * is skipped. Otherwise the page router looks up screenName, and each style property present
     * in the page info is copied into action.params. The page opens only when bundle, screen and
     * project names are all non-empty, and it is skipped while the activity is finishing.
     */
    public static void openGaldeDorPage(Activity activity, RenderableAction action){
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;

        if (!activity.isFinishing()) {
            Map<String, Object> params = action.getParams();
            String screenName = null;
            if (params != null) {
                screenName = (String) (action.getParams().get("screenName"));
            }
            PageRouter pageRouter = ((FlipkartApplication) activity.getApplication()).getPageRouter();
            String bundleName = null;
            String projectName = null;

            if (!LogoutHandler.enabled) {
                bundleName = "index";
                projectName = "AwesomeProject";
            } else if (pageRouter != null && !TextUtils.isEmpty(screenName)) {
                JsonObject pageInfo = pageRouter.getPageInfo(screenName);
                bundleName = JsonUtils.getPropertyAsString(pageInfo, "bundleName");
                projectName = JsonUtils.getPropertyAsString(pageInfo, "projectName");
                String toolbarColor = JsonUtils.getPropertyAsString(pageInfo, "toolbarColor");
                String pageColor = JsonUtils.getPropertyAsString(pageInfo, "pageColor");
                String pageTheme = JsonUtils.getPropertyAsString(pageInfo, "pageTheme");
                String progressColor = JsonUtils.getPropertyAsString(pageInfo, "progressColor");
                String navigationBarColor = JsonUtils.getPropertyAsString(pageInfo, "navigationBarColor");
                String orientation = JsonUtils.getPropertyAsString(pageInfo, "orientation");
                String autoHideSystemUI = JsonUtils.getPropertyAsString(pageInfo, "shouldAutoHideSystemUI");
                if (pageColor != null) {
                    action.params.put("pageColor", pageColor);
                }
                if (toolbarColor != null) {
                    action.params.put("toolbarColor", toolbarColor);
                }
                if (pageTheme != null) {
                    action.params.put("pageTheme", pageTheme);
                }
                if (progressColor != null) {
                    action.params.put("progressColor", progressColor);
                }
                if (navigationBarColor != null) {
                    action.params.put("navigationBarColor", navigationBarColor);
                }
                if (orientation != null) {
                    action.params.put("orientation", orientation);
                }
                if (autoHideSystemUI != null) {
                    // The property arrives as text and becomes a Boolean: "true", in any case,
                    // gives true, and any other text gives false.
                    action.params.put("shouldAutoHideSystemUI", Boolean.valueOf(autoHideSystemUI));
                }
            }

            if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(projectName)) {
                 homeFragmentHolderActivity.openGaldeDorPage(bundleName, screenName,projectName, action);
             }
        }
    }

    public static void performOpenWishListAction(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.showWishListPage();
    }

    /**
     * Shows a loading dialog, then sends the pincode to the server. String.valueOf turns a Double
     * 12345.0 into "12345.0", and a missing value into "null". On a reply with a pincode, it is
     * saved, the fragment reloads and the dialog is dismissed. On failure, any server message is
     * toasted and the dialog dismissed.
     */
    public static void updateUserLocation(final Activity activity, final RenderableAction action)
    {
        final HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.showLoadingDialog();


        ResultCallback2<LocationUpdateResponse, JsonObject> callback = new ResultCallback2<LocationUpdateResponse, JsonObject>()
        {
            @Override
            public void onSuccess(LocationUpdateResponse response)
            {
                if (response != null && !TextUtils.isEmpty(response.pincode))
                {
                    // The pincode is saved before the reload so the reloaded fragment can read the
                    // new value.
                    AppPreferences.instance().edit().saveUserPinCode(response.pincode).apply();
                    homeFragmentHolderActivity.reloadFragment();

                    if (!homeFragmentHolderActivity.isFinishing())
                    {
                        homeFragmentHolderActivity.dismissLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<LocationUpdateResponse>, ApiEnvelope<JsonObject>> call, ErrorInfo<ApiEnvelope<JsonObject>> errorInfo)
            {
                super.onFailure(call, errorInfo);

                if (!TextUtils.isEmpty(errorInfo.message))
                {
                    ToastHelper.showToast(activity, errorInfo.message, true);
                }

                if (!homeFragmentHolderActivity.isFinishing())
                {
                    homeFragmentHolderActivity.dismissLoadingDialog();
                }
            }
        };
        LocationInfo locationInfo = new LocationInfo();

        locationInfo.pincode = String.valueOf(action.params.get("pincode"));
        FlipkartApplication.getMAPIHttpService().updateUserLocation(locationInfo).enqueue(callback);
    }
    /**
     * Opens the story theater only when the activity is a live FragmentNavigator; otherwise
     * nothing happens.
     */
    public static void openTheaterPage(Activity activity, RenderableAction action)
    {
        FragmentNavigator fragmentHost = getFragmentHostIfAlive(activity);
        if (fragmentHost != null)
        {
            FlipkartBaseFragment fragment = StoryTheaterFragment.newInstance(activity, action);
            openFragmentFromAction(action, fragmentHost, fragment);
        }
    }

    public static void openTheaterPagerPage(Activity activity, RenderableAction action)
    {
        FragmentNavigator fragmentHost = getFragmentHostIfAlive(activity);
        if (fragmentHost != null)
        {
            FlipkartBaseFragment fragment = StoryPagerFragment.newInstance(action);
            openFragmentFromAction(action, fragmentHost, fragment);
        }
    }

    /**
     * A non-empty parentFragmentTag opens the fragment for a result to that parent; otherwise it
     * opens as a normal page. Both paths use the same slide-up enter animation.
     */
    private static void openFragmentFromAction(RenderableAction action, FragmentNavigator fragmentHost, FlipkartBaseFragment fragment)
    {
        String parentFragmentTag = getOpenForResultParentFragmentTag(action);

        AnimPair animation = new AnimPair(
                R.anim.slide_up, R.anim.stay_put
        );

        if (!TextUtils.isEmpty(parentFragmentTag))
        {
            fragmentHost.openFragmentForResult(fragment, parentFragmentTag, animation);
            return;
        }
        fragmentHost.openFlipkartFragment(fragment, fragment.getFragmentTag(), false, null, animation);
    }

    /**
     * Tracking runs first when asked, even if the activity check then fails. A logged-out user
     * gets a popup built from the sl_ keys, with a login button action parsed from
     * sl_buttonAction. A logged-in user has the code sent for validation. The stored referral
     * action is cleared in both cases, but not when the activity is not a live holder.
     */
    public static void performReferralAction(Activity activity, RenderableAction action, PageTypeUtils pageTypeUtils, boolean shouldTrack){
        if(shouldTrack) {
            ActionRouter.handleTracking(action, pageTypeUtils);
            OmnitureTracker.trackReferralPage();
        }
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            Map<String, Object> params = action.getParams();
            String code = fetchString(params, "code");
            String campaign = fetchString(params, "campaign");
            if(!FlipkartApplication.getSessionManager().isLoggedIn()){
                error2.ErrorInfo referralMessage = new error2.ErrorInfo();
                referralMessage.setActionMessage(fetchString(params, "sl_buttonText"));
                referralMessage.setPrimaryMessage(fetchString(params, "sl_title"));
                referralMessage.setSecondaryMessage(fetchString(params, "sl_message"));
                referralMessage.setImage(fetchString(params, "sl_image"));
                referralMessage.setCode(code);
                // The campaign is carried in the popup message's description field, while the code
                // goes through setCode.
                referralMessage.description = campaign;
                Serializer serializer = SerializerProvider.getSerializer(activity);
                RenderableAction loginButtonAction = serializer.deserializeAction(serializer.serialize(params.get("sl_buttonAction")));
                referralMessage.setAction(loginButtonAction);
                performReferralPopUpAction(referralMessage, activity, pageTypeUtils);
            }
            else {
                ReferralUtils.sendReferralCodeForValidity(code, campaign, activity, pageTypeUtils);
            }
            com.flipkart.shopsy.config.AppPreferences.instance().edit().setReferralAction(null).apply();
        }
    }

    /**
     * Building or showing the dialog can throw, for example when the window is gone; the exception
     * is only logged.
     */
    public static void performReferralPopUpAction(error2.ErrorInfo referralMessage, Activity activity, PageTypeUtils pageTypeUtils)
    {
        OfferDialog offerDialog = null;
        try
        {
            offerDialog = new OfferDialog(activity, referralMessage, pageTypeUtils);
            offerDialog.show();
        }
        catch (Exception e)
        {
            Logger2.printStackTrace(e);
        }
    }
    /**
     * Closes the drawer before opening the chat with this action, in a live holder activity only.
     */
    public static void performStartChatAction(RenderableAction action, Activity activity)
    {
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing())
        {
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            homeFragmentHolderActivity.closeDrawerIfOpen();
            homeFragmentHolderActivity.openChatFragment(action, false);
        }
    }

    public static void performWebViewActionFromMenu(RenderableAction action, Activity activity)
    {
        // String.valueOf turns a missing url into the text "null", which passes the emptiness
        // check and is passed on.
        String url = String.valueOf(action.getParams().get("url"));
        if(!TextUtils.isEmpty(url)){
            HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
            homeFragmentHolderActivity.openWebViewFromMenu(url, action);
        }
    }

    public static void performAllCategoriesActions(Activity activity)
    {
        HomeFragmentHolderActivity homeFragmentHolderActivity = (HomeFragmentHolderActivity) activity;
        homeFragmentHolderActivity.openAllCategories();
    }

    /**
     * Implemented by an activity that starts UPI intents itself; startUPITransaction hands over
     * the built intent rather than starting it.
     */
    public interface UpiIntentExecutor
    {
        void executeUPIIntent(Intent intent);
    }
}
