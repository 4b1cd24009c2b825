/*
 * Converts app models to and from JSON. Each conversion method picks a Gson TypeAdapter for one
 * model type and runs it over JSON text, a JsonElement tree or a streaming reader, or writes the
 * model out through JsonUtils2. Almost every adapter comes from one main Gson built lazily in
 * getGson, which carries the generated factories, a runtime factory for NavigationArgs subtypes
 * and a Bundle adapter. A second Gson from getBasicGson serves two event serializers. Collection
 * and map adapters are composed from CommonAdapters on first use and cached in fields, so each
 * instance keeps its own set; most deserializers turn an IOException into null.
 */
package com.flipkart.shopsy.gson;


import adapters.CommonAdapters;
import app.storage3.MediaGroup;

import app.widget3.WidgetData2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigResponse;

import app.data2.PageResponse;

import values.BasicValue;

import app.network.model.ProfileData;

import bottombar.BottomBarData;
import bottombar.BottomBarLayout;

import model.PmuCardData;

import camera.CameraPayload;

import app.model.checkout.CheckoutOffer;
import app.model.checkout.CheckoutResponse;

import cartrequest.BrowseCartRequest;
import cartrequest.CartContext;

import app.widget6.WidgetPage;

import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.android.configmodel.DialogTextConfig;
import com.flipkart.android.configmodel.ExperimentConfig;
import com.flipkart.android.configmodel.ExperimentConfigAdapter;
import com.flipkart.android.configmodel.TrackingConfigAdapter;
import com.flipkart.android.stag.generated.Stag;
import com.flipkart.batching.gson.RuntimeTypeAdapterFactory;
import com.flipkart.batching.gson.adapters.BatchingTypeAdapterFactory;
import com.flipkart.mapi.client.utils.customadapter.AdapterFactory;
import com.flipkart.mapi.client.utils.customadapter.NotificationAdapter;
import com.flipkart.mapi.client.utils.customadapter.PageWidgetAdapter;
import com.flipkart.mapi.client.utils.customadapter.WidgetDataAdapter;
import com.flipkart.mapi.model.appconfig.AppConfigAdapter;
import com.flipkart.mapi.model.appconfig.AppConfigResponseAdapter;
import com.flipkart.mapi.model.checkoutresponse.CheckoutResponseTypeAdapter;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.LayoutDataTypeAdapter;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.LayoutResponseDataTypeAdapter;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.PageContextResponseAdapter;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.WidgetItemAdapter;
import com.flipkart.mapi.model.component.data.WidgetLayoutAdapter;
import com.flipkart.mapi.model.component.data.renderables.FaqWidgetData;
import com.flipkart.mapi.model.component.data.renderables.PriceAdapter;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData2;
import com.flipkart.mapi.model.component.data.renderables.ProductCardDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductReview;
import com.flipkart.mapi.model.component.data.renderables.QuestionData;
import com.flipkart.mapi.model.component.data.renderables.QuestionDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RatingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.SelectionData;
import com.flipkart.mapi.model.component.data.renderables.SelectionDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TabCallOut;
import com.flipkart.mapi.model.component.data.renderables.TabCallOutTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TextTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TextValue;
import com.flipkart.mapi.model.component.data.renderables.TotalCountData;
import com.flipkart.mapi.model.component.data.renderables.TotalCountDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreDataTypeAdapter;
import com.flipkart.mapi.model.component.layout.LayoutDetailsAdapter;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.mapi.model.discovery.AnalyticsTypeAdapter;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.flipkart.mapi.model.models.aggregatecta.ICTAData;
import com.flipkart.mapi.model.resources.ResourceAdapter;
import com.flipkart.mapi.model.shopsy.ReferralDataTypeAdapter;
import com.flipkart.mapi.model.varys.SmsMessageAdapter;
import com.flipkart.navigation.directions.BundleArgsAdapter;
import com.flipkart.navigation.directions.typeargs.IDBack;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.navigation.directions.typeargs.IDReplace;
import com.flipkart.navigation.directions.typeargs.NavigationArgs;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.rome.datatypes.product.ProductListingAdapter;
import com.flipkart.rome.datatypes.request.ProductRequestTypeAdapter;
import com.flipkart.rome.datatypes.request.cart.v5.BrowseCartRequestAdapter;
import com.flipkart.rome.datatypes.request.cart.v5.CartContextAdapter;
import com.flipkart.rome.datatypes.request.page.v4.PageRequestAdapter;
import com.flipkart.rome.datatypes.request.vulcan.v1.DeviceTestsAdapter;
import com.flipkart.rome.datatypes.response.amp.media.MediaAdapter;
import com.flipkart.rome.datatypes.response.amp.recording.StorageAdapter;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.value.BasicValueAdapter;
import com.flipkart.rome.datatypes.response.cart.v5.CartEntryAdapter;
import com.flipkart.rome.datatypes.response.cart.v5.CartResponseAdapter;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.OmnitureInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.TrackedActionAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.address.AddressAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.MediaItemTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.ProductCardTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.ProductInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.voice.VoiceStateAdapter;
import com.flipkart.rome.datatypes.response.feeds.widgets.StoriesWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.vellatro.SlotContainerAdapter;
import com.flipkart.rome.datatypes.response.gap.share.BottomSheetShareAdapter;
import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.BottomBarLayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.BottomBarWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.PageResponseTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v3.context.TrackingContextTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.federator.StyleInfoAdapter;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.VoiceInputWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.referral.apiModels.InviteStatusTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.referral.ReferralUserTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VellatroValueTypeAdapter;
import com.flipkart.rome.datatypes.response.phonepe.PhonePeRequestAdapter;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.productserviceobject.ServiceObjectImageTypeAdapter;
import com.flipkart.rome.datatypes.response.reactBundle.DeploymentAdapter;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.flipkart.rome.datatypes.response.seo.v3.SeoTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingEventWrapperAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.AbDataTypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.v4.VersionedStateTypeAdapter;
import com.flipkart.rome.datatypes.response.video.VideoAssetTypeAdapter;
import com.flipkart.shopsy.browse.data.FilterDataState;
import com.flipkart.shopsy.browse.data.FilterDataStateTypeAdapter;
import com.flipkart.shopsy.browse.data.LayoutData2;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductDataStateTypeAdapter;
import com.flipkart.shopsy.browse.model.WidgetDescription;
import com.flipkart.shopsy.browse.model.WidgetDescription$TypeAdapter;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.ContextInfo$TypeAdapter;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.WebViewDgEvent;
import com.flipkart.shopsy.datagovernance.WebViewDgEvent$TypeAdapter;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.PreviousPageLoadTime;
import com.flipkart.shopsy.feeds.models.StoryData;
import com.flipkart.shopsy.feeds.models.StoryData$TypeAdapter;
import com.flipkart.shopsy.network.request.checkout.models.CheckoutRequestTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfigTypeAdapter;
import com.flipkart.shopsy.permissions.RationaleDialogConfigTypeAdapter;
import com.flipkart.shopsy.permissions.RationaleDialogData;
import com.flipkart.shopsy.reactnative.misc.ElementEvent;
import com.flipkart.shopsy.reactnative.misc.ElementEventTypeAdapter;
import com.flipkart.shopsy.reactnative.misc.RNDGEventTypeAdapterFactory;
import com.flipkart.shopsy.reactnative.nativemodules.models.location.ErrorAdapter;
import com.flipkart.shopsy.reactnative.nativemodules.models.location.LocationAdapter;
import com.flipkart.shopsy.redux.navigation.args.ForActivityResult;
import com.flipkart.shopsy.redux.navigation.args.ForActivityResultTypeAdapter;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.AppStateTypeAdapter;
import com.flipkart.shopsy.response.BrandModelTypeAdapter;
import com.flipkart.shopsy.response.OrdersResponseTypeAdapter;
import com.flipkart.shopsy.richviews.BundleTypeAdapter;
import com.flipkart.shopsy.utils.GzipUtils;
import com.flipkart.shopsy.wike.model.ProductWidgetTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;
import com.evtelin.pla.models.conversion.Order;
import com.evtelin.pla.models.response.SearchAdResponse;

import app.cart.model.BaseMetadata;
import app.cart.model.NavigationData;
import app.cart.model.WrapperData;
import app.cart.model.ApiEnvelope;
import commonmodel.WidgetAttribute;

import app.crash.CrashLogger;

import app.cache.converters.WidgetContainerTypeAdapter;

import app.event.EntityMap;
import app.event.ResponseDataEvent;
import app.event.WidgetItemsEvent;

import app.db.adapter.PageTransientDataTypeAdapter;
import datamodeladapter.ResponseDataEventTypeAdapter;
import app.db.adapter.TransientDataModelTypeAdapter;

import dynamicresources.DynamicResourcesData;

import app.model17.SizeModel;
import app.model17.ValueModel;

import model.checkout.CheckoutInfo;

import cyvalor.CyvaLorItem;

import app.model.geometry.StyleInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import layout.LayoutDetails;

import app.location.CodedLabel;
import app.location.TimedLocation;

import app.log.Logger2;

import app.model.widget.ScreenLayout;

import models.BrandModel;
import models.OrdersResponse;

import org.json.JSONObject;


import app.model8.BaseSection;
import app.model8.DetailContainer;
import app.model8.Pricing;
import pagecontext.TrackingContext;
import app.model8.Widget;

import app.model.page2.BaseModel;
import app.model.page2.StateWrapper;

import tracking.DalvoRix;

import app.widget.FlaggedWidget;

import phonepe.PhonePeRequest;

import serviceobject.ProductImage;

import app.model.catalog.ProductInfo;

import model.product.ProductModel;

import app.model.transfer.TransferDetail;

import producttracking.AttachedProductTracking;
import checkout.CheckoutRequest;

import app.model.widget2.ParentProductWidget;

import app.product.model.ProductWidgetData;

import app.model.index.GroupIndex;

import app.model.legacy.Record;

import app.section.NameValueItem;
import app.snapshot.EntryList;

import shopsymodel.ReferralData;

import wrapper.ValueWrapper;

import reporting.Reporter;

import resource.KeyValue;

import app.serialization.provider.JsonUtils2;

import app.model.item.ExpandableItem;

import app.sections.WidgetSection;

import app.data.ExtendedProfile;

import app.tracking4.AnalyticsTrackingData;

import app.model3.WidgetComponent;

import app.ui.AttributeValue;
import app.ui.BaseComponent;
import app.ui.FooterWidgetModel;
import app.ui.ImageComponent;
import app.ui.NamespacedKey;
import app.ui.CalloutData;
import app.model4.WidgetHeader;

import model.InitiateUploadResponse;
import blobiomodel.UploadStatus;

import user.VersionedState;

import sms.SmsMessage2;

import app.listing.Listing;

import app.widget5.CardWidget;

import app.widget.layout.PriceSectionData;

import jalrimex.CardWithOptionsModel;

import app.media2.MediaFileRule;

import com.flipkart.shopsy.wike.utils.JsonUtils;
import app.product.widget.WidgetAdapterFactory;
import app.product.widget.WidgetTypeAdapters;

import app.widget7.WidgetStyle;

import widgetlayoutmodel.WidgetLayoutModel;


/**
 * Holds per-instance state: the main Gson, the second Gson and the composed adapters. Constructing
 * an instance builds none of them, so the cost of creating the main Gson falls on the first method
 * that calls getGson.
 */
public class Serializer {

	/**
	 * Used as the tag for the Logger2.error calls. The Logger2.printStackTrace calls do not pass
	 * it.
	 */
	private static final String TAG = "Serializer";

	/**
	 * Shared by deserializeMap$String$String, serialize$HashMap$String$String and
	 * serialize(Map<String, String>), so string maps read and written through these methods use
	 * one adapter.
	 */
	private TypeAdapter<Map<String, String>> stringMapAdapter;
	private TypeAdapter<ArrayList<TextValue>> swatchTipsAdapter;
	private TypeAdapter<Map<String, Object>> objectMapAdapter;
	/**
	 * Read and written by deserializeWidgetSharedData and serializeWidgetSharedData through
	 * getWidgetSharedDataAdapter.
	 */
	private TypeAdapter<HashMap<String, NamespacedKey>> widgetSharedDataAdapter;
	private TypeAdapter<ArrayList<String>> stringArrayListAdapter;
	private TypeAdapter<List<WidgetItem<ProfileData>>> billingAddressInfoListAdapter;
	/**
	 * The same factory instance is registered in the main Gson and then given its subtypes, so it
	 * must outlive the getGson call that built it.
	 */
	private RuntimeTypeAdapterFactory<NavigationArgs> navigationArgsFactory;
	private TypeAdapter<HashMap<String, AttachedProductTracking>> attachedProductTrackingAdapter;
	private TypeAdapter<AttributeValue> sharedDataValueAdapter;
	private TypeAdapter<Map<String, Map<String, AttributeValue>>> pageSharedDataAdapter;
	private TypeAdapter<ValueWrapper<PmuCardData>> browseCardValueAdapter;
	private TypeAdapter<List<CyvaLorItem>> cyvaLorListAdapter;
	private TypeAdapter<CyvaLorItem> cyvaLorTipAdapter;
	private TypeAdapter<Map<String, List<CyvaLorItem>>> cyvaLorListMapAdapter;
	/**
	 * Volatile because getGson publishes it with double-checked locking; a thread that sees it
	 * non-null also sees the subtypes registered on the navigation factory before assignment.
	 */
	private volatile Gson gson;
	/**
	 * Built separately from gson and never assigned by getGson; only serialize(WebViewDgEvent) and
	 * serialize(NavigationContext) reach it.
	 */
	private Gson basicGson;
	/**
	 * One instance serves deserializeCustomDataModel, serilizeV3toV4 and
	 * serialize(WidgetItemsEvent), whichever of them runs first creates it.
	 */
	private WidgetContainerTypeAdapter customDataModelAdapter;
	/**
	 * Cached for deserializeWidgetDataModel and deserializeWidgetDataModelV4 only;
	 * serialize(ResponseDataEvent) builds a fresh adapter each call instead of using this field.
	 */
	private ResponseDataEventTypeAdapter dataModelAdapter;
	/**
	 * Cached only for deserializeTransientDataModel; serialize(WidgetComponent) takes a new
	 * adapter from newTransientDataModelAdapter on every call.
	 */
	private TransientDataModelTypeAdapter transientDataModelAdapter;
	private PageTransientDataTypeAdapter pageTransientDataAdapter;
	/**
	 * Created directly with the main Gson for deserializePageRequest; serializePageRequest does
	 * not use this field.
	 */
	private PageRequestAdapter pageRequestAdapter;
	private TypeAdapter<Map<String, ProductListingData>> productListingDataMapAdapter;
	private TypeAdapter<List<SmsMessage2>> varysListAdapter;
	private TypeAdapter<List<ExtendedProfile>> swatchContextListAdapter;
	private TypeAdapter<List<TransferDetail>> productPropertyListAdapter;
	private TypeAdapter<JSONObject> jsonObjectAdapter;
	/**
	 * Built from the same key and value adapters as stringMapAdapter but kept in its own field,
	 * and used only by deserializeHashMap$String$String.
	 */
	private TypeAdapter<HashMap<String, String>> hashMapStringAdapter;
	private TypeAdapter<HashMap<String, NavigationData>> eventPageMapAdapter;
	private TypeAdapter<HashMap<String, CheckoutOffer>> cartItemMapAdapter;
	private TypeAdapter<Map<String, MediaFileRule>> webResourceMapAdapter;
	private TypeAdapter<LinkedList<Long>> longLinkedListAdapter;
	private TypeAdapter<List<Order>> orderListAdapter;
	private TypeAdapter<List<String>> stringListAdapter;
	private TypeAdapter<List<ValueWrapper<ProductWidgetData>>> multiMediaListAdapter;
	private TypeAdapter<Map<String, WidgetItem<ProductListingData>>> productWidgetItemMapAdapter;
	private TypeAdapter<Map<String, WidgetItem<ParentProductWidget>>> productVariantMapAdapter;
	private TypeAdapter<Collection<ExperimentConfig>> appliedABExperimentsAdapter;
	private TypeAdapter<Map<String, LayoutData>> layoutDataMapAdapter;
	private TypeAdapter<Map<String, KeyValue>> resourcesMapAdapter;
	/**
	 * Read only by deserializeCheckoutResponseMin(String), which passes it to
	 * JsonUtils2.getSerializer.
	 */
	private Context context;

	/**
	 * Only stores the context; no Gson or adapter is created here.
	 */
	public Serializer(Context context) {
		this.context = context;
	}

	private TypeAdapter<Map<String, MediaFileRule>> getWebResourceMapAdapter() {
		// Built once per instance on the first call. Values go through the main Gson's adapter for
		// BundleTypeAdapter.TYPE_TOKEN and keys through TypeAdapters.STRING;
		// deserializeMap$String$WebResourceStaticFile and serializeMapWebResource both use it, so
		// reading and writing stay symmetric.
		if (webResourceMapAdapter == null) {
			webResourceMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				getGson().getAdapter(BundleTypeAdapter.TYPE_TOKEN), new CommonAdapters.MapConstructor<>());
		}
		return webResourceMapAdapter;
	}

	// A fresh adapter per call; its reporter drops all reports.
	private <T extends BaseComponent> WidgetDataAdapter<T> getWidgetDataAdapter() {
		// The adapter is handed the main Gson, so the widget payloads it reads resolve nested
		// types through the same factories as the rest of the class.
		return new WidgetDataAdapter<>(getGson(), new Reporter() {
			@Override
			public void report(String message) {
			}

			@Override
			public void report(Throwable throwable) {
			}
		});
	}

	private ResponseDataEventTypeAdapter newWidgetDataModelAdapter() {
		// Gives serialize(ResponseDataEvent) its own adapter on each call; the deserializers keep
		// theirs in dataModelAdapter.
		return new ResponseDataEventTypeAdapter(getGson());
	}

	private TypeAdapter<Collection<ExperimentConfig>> getAppliedABExperimentsAdapter() {
		// Elements use the main Gson's adapter for ExperimentConfigAdapter.TYPE_TOKEN and land in
		// an ArrayList. deserializeAppliedABExperiments and
		// serialize(Collection<ExperimentConfig>) share it.
		if (appliedABExperimentsAdapter == null) {
			appliedABExperimentsAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(ExperimentConfigAdapter.TYPE_TOKEN),
				new CommonAdapters.ArrayListFactory<>());
		}
		return appliedABExperimentsAdapter;
	}

	private TypeAdapter<ArrayList<String>> getStringArrayListAdapter() {
		if (stringArrayListAdapter == null) {
			// Uses TypeAdapters.STRING directly, so building it never triggers getGson. Only
			// serialize(ArrayList<String>) uses it; deserializeList$String goes through
			// getStringListAdapter instead.
			stringArrayListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
		}
		return stringArrayListAdapter;
	}

	private ByteArrayInputStream decompressToStream(byte[] bytes) {
		// GzipUtils.decompress returns the whole payload, so the full decompressed content is held
		// in memory before parsing starts.
		return new ByteArrayInputStream(GzipUtils.decompress(bytes));
	}

	private TypeAdapter<HashMap<String, CheckoutOffer>> getCartItemMapAdapter() {
		if (cartItemMapAdapter == null) {
			// Values go through the main Gson's adapter for CartEntryAdapter.TYPE_TOKEN;
			// deserializeHashMap$String$CartItem and serialize(HashMap<String, CheckoutOffer>)
			// share the instance.
			cartItemMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getGson().getAdapter(CartEntryAdapter.TYPE_TOKEN),
				new CommonAdapters.MapConstructor<>());
		}
		return cartItemMapAdapter;
	}

	// Gson without the navigation factories, with the batching and RN DG event factories.
	private Gson getBasicGson() {
		if (basicGson == null) {
			// Only serialize(WebViewDgEvent) and serialize(NavigationContext) call this. Unlike
			// getGson it registers no NavigationArgs factory and no Bundle adapter, and it is
			// created without the lock getGson uses.
			basicGson = new GsonBuilder()
				.registerTypeAdapterFactory(new com.flipkart.reacthelpersdk.stag.generated.Stag.Factory())
				.registerTypeAdapterFactory(new com.flipkart.android.configmodel.Stag.Factory())
				.registerTypeAdapterFactory(new com.flipkart.mapi.stag.generated.Stag.Factory())
				.registerTypeAdapterFactory(new AdapterFactory(null))
				.registerTypeAdapterFactory(new com.flipkart.rome.stag.generated.Stag.Factory())
				.registerTypeAdapterFactory(new Stag.Factory())
				.registerTypeAdapterFactory(new BatchingTypeAdapterFactory())
				.registerTypeAdapterFactory(new RNDGEventTypeAdapterFactory())
				.create();
		}
		return basicGson;
	}

	private TypeAdapter<List<CyvaLorItem>> getCyvaLorListAdapter() {
		if (cyvaLorListAdapter == null) {
			// The element adapter is a NotificationAdapter constructed with the main Gson rather
			// than looked up from it. deserializeCyvaLorList, serializeGuidedNavigationList and
			// the map adapter all go through this one instance.
			cyvaLorListAdapter = new CommonAdapters.ListAdapter<>(new NotificationAdapter(getGson()), new CommonAdapters.ArrayListFactory<>());
		}
		return cyvaLorListAdapter;
	}

	/**
	 * Built on getCyvaLorListAdapter, so lists inside the map use the same NotificationAdapter
	 * as the plain list methods.
	 */
	private TypeAdapter<Map<String, List<CyvaLorItem>>> getCyvaLorListMapAdapter() {
		if (cyvaLorListMapAdapter == null) {
			// Keys are read and written with TypeAdapters.STRING, so every key is a plain JSON
			// string while each value is a whole list.
			cyvaLorListMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getCyvaLorListAdapter(), new CommonAdapters.MapConstructor<>());
		}
		return cyvaLorListMapAdapter;
	}

	private TypeAdapter<LinkedList<Long>> getLongLinkedListAdapter() {
		if (longLinkedListAdapter == null) {
			// The ObjectConstructor makes the result a LinkedList, matching the declared type;
			// with a list constructor of another kind the cast to LinkedList<Long> would not hold.
			// Elements use CommonAdapters.LONG, and deserializeLinkedList$Long and
			// serialize(LinkedList<Long>) share it.
			longLinkedListAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.LONG, new ObjectConstructor<LinkedList<Long>>() {
				@Override
				public LinkedList<Long> construct() {
					return new LinkedList<>();
				}
			});
		}
		return longLinkedListAdapter;
	}

	/**
	 * Elements are WidgetItem<ProfileData> read with a WidgetItemAdapter keyed by
	 * AddressAdapter's type. The adapter is cached.
	 */
	private TypeAdapter<List<WidgetItem<ProfileData>>> getBillingAddressInfoListAdapter() {
		if (billingAddressInfoListAdapter == null) {
			// The element type comes from the user.address AddressAdapter token, not from the
			// leaf.value.address AddressAdapter that serialize(WidgetData2) uses.
			billingAddressInfoListAdapter = new CommonAdapters.ListAdapter<>(new WidgetItemAdapter<>(getGson(),
				com.flipkart.rome.datatypes.response.user.address.AddressAdapter.TYPE_TOKEN.getType()), new CommonAdapters.ArrayListFactory<>());
		}
		return billingAddressInfoListAdapter;
	}

	private TypeAdapter<List<Order>> getOrderListAdapter() {
		if (orderListAdapter == null) {
			// Elements use the main Gson's adapter for the Order class; only deserializeList$Order
			// calls this.
			orderListAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(Order.class), new CommonAdapters.ArrayListFactory<>());
		}
		return orderListAdapter;
	}

	private TypeAdapter<List<TransferDetail>> getProductPropertyListAdapter() {
		if (productPropertyListAdapter == null) {
			// Elements are read with the adapter resolved from ProductListingAdapter.typeToken;
			// only deserializeProductProperty calls this.
			productPropertyListAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(ProductListingAdapter.typeToken),
				new CommonAdapters.ArrayListFactory<>());
		}
		return productPropertyListAdapter;
	}

	private TypeAdapter<List<ExtendedProfile>> getSwatchContextListAdapter() {
		if (swatchContextListAdapter == null) {
			// Elements use the adapter for ProductRequestTypeAdapter.typeToken;
			// deserializeProductSwatchContext and serializeProductSwatchContext share it.
			swatchContextListAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(ProductRequestTypeAdapter.typeToken),
				new CommonAdapters.ArrayListFactory<>());
		}
		return swatchContextListAdapter;
	}

	private TypeAdapter<List<String>> getStringListAdapter() {
		if (stringListAdapter == null) {
			// Elements go through the main Gson's String adapter, while getStringArrayListAdapter
			// uses TypeAdapters.STRING; the two string list adapters are separate instances.
			stringListAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(String.class), new CommonAdapters.ArrayListFactory<>());
		}
		return stringListAdapter;
	}

	private TypeAdapter<Map<String, String>> getStringMapAdapter() {
		if (stringMapAdapter == null) {
			// Needs no Gson: both keys and values are plain strings through TypeAdapters.STRING.
			stringMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
		}
		return stringMapAdapter;
	}

	private TypeAdapter<Map<String, Object>> getObjectMapAdapter() {
		if (objectMapAdapter == null) {
			// Values use Gson's adapter for Object, so on reading the value shape is chosen by
			// that adapter and on writing each value goes through the adapter for its runtime
			// class. deserializeMap$String$Object and serializeMap$String$Object share it.
			objectMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getGson().getAdapter(Object.class),
				new CommonAdapters.MapConstructor<>());
		}
		return objectMapAdapter;
	}

	private TypeAdapter<HashMap<String, NamespacedKey>> getWidgetSharedDataAdapter() {
		if (widgetSharedDataAdapter == null) {
			// Values use the main Gson's adapter for NamespacedKey; keys are plain strings.
			widgetSharedDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getGson().getAdapter(NamespacedKey.class),
				new CommonAdapters.MapConstructor<>());
		}
		return widgetSharedDataAdapter;
	}

	private TypeAdapter<List<ValueWrapper<ProductWidgetData>>> getMultiMediaListAdapter() {
		if (multiMediaListAdapter == null) {
			// Each element is read by a TrackedActionAdapter built on MediaItemTypeAdapter's type,
			// giving ValueWrapper items; only deserializeRenderableList$MultiMedia calls this.
			multiMediaListAdapter = new CommonAdapters.ListAdapter<>(new TrackedActionAdapter<>(getGson(),
				MediaItemTypeAdapter.TYPE_TOKEN.getType()), new CommonAdapters.ArrayListFactory<>());
		}
		return multiMediaListAdapter;
	}

	private RuntimeTypeAdapterFactory<NavigationArgs> getNavigationArgsFactory() {
		if (navigationArgsFactory == null) {
			// getGson calls this inside its lock before building the main Gson, then registers
			// subtypes on the same instance afterwards.
			navigationArgsFactory = RuntimeTypeAdapterFactory.of(NavigationArgs.class);
		}
		return navigationArgsFactory;
	}

	public static void registerNavigationArgsSubTypes(Gson gson, RuntimeTypeAdapterFactory<NavigationArgs> factory) {
		// Each subtype adapter is taken from the Gson passed in, so the Gson must already exist;
		// getGson therefore calls this after create and before publishing the Gson.
		factory.registerSubtype(IDBack.class, gson.getAdapter(IDBack.class));
		factory.registerSubtype(IDForward.class, gson.getAdapter(IDForward.class));
		factory.registerSubtype(IDForResult.class, gson.getAdapter(IDForResult.class));
		factory.registerSubtype(IDReplace.class, gson.getAdapter(IDReplace.class));
		// ForActivityResult is resolved through ForActivityResultTypeAdapter.TYPE_TOKEN rather
		// than its class, unlike the four ID types above.
		factory.registerSubtype(ForActivityResult.class, gson.getAdapter(ForActivityResultTypeAdapter.TYPE_TOKEN));
	}

	private TypeAdapter<Object> getObjectAdapter() {
		// Not kept in a field; Gson caches the adapters it creates per type token, so repeat calls
		// are cheap. Only deserializeWidgetParamsObject uses it.
		return getGson().getAdapter(TypeToken.get(Object.class));
	}

	private TypeAdapter<PageContextResponse> getPageContextResponseAdapter() {
		// Resolved from the PageContextResponse class token and used only by
		// deserialize$PageContextResponse; deserializePageContextResponse and
		// serialize(PageContextResponse) use PageContextResponseAdapter.typeToken instead.
		return getGson().getAdapter(TypeToken.get(PageContextResponse.class));
	}

	private TypeAdapter<HashMap<String, NavigationData>> getEventPageMapAdapter() {
		if (eventPageMapAdapter == null) {
			// Values use the adapter for ActionTypeAdapter.ACTION_TYPE_TOKEN, the same token
			// deserializeRomeAction and serialize(NavigationData) use for single actions.
			eventPageMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getGson().getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN),
				new CommonAdapters.MapConstructor<>());
		}
		return eventPageMapAdapter;
	}

	private PageTransientDataTypeAdapter getPageTransientDataAdapter() {
		if (pageTransientDataAdapter == null) {
			// Built with the main Gson and shared by deserializePageTransientData and
			// serialize(EntityMap).
			pageTransientDataAdapter = new PageTransientDataTypeAdapter(getGson());
		}
		return pageTransientDataAdapter;
	}

	private TypeAdapter<Map<String, WidgetItem<ProductListingData>>> getProductWidgetItemMapAdapter() {
		if (productWidgetItemMapAdapter == null) {
			// Each value is a WidgetItem read by a WidgetItemAdapter typed by ProductListingData;
			// only deserializeMap$String$WidgetItem$Product calls this.
			productWidgetItemMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				new WidgetItemAdapter<>(getGson(), ProductListingData.class), new CommonAdapters.MapConstructor<>());
		}
		return productWidgetItemMapAdapter;
	}

	/**
	 * Keeps the main Gson's shared data value adapter per instance. It serves single shared data
	 * values and the page shared data maps.
	 */
	private TypeAdapter<AttributeValue> getSharedDataValueAdapter() {
		if (sharedDataValueAdapter == null) {
			sharedDataValueAdapter = getGson().getAdapter(AttributeValue.class);
		}
		return sharedDataValueAdapter;
	}

	private TypeAdapter<ArrayList<TextValue>> getSwatchTipsAdapter() {
		if (swatchTipsAdapter == null) {
			// Uses the renderables TextTypeAdapter token, not the leaf.value TextTypeAdapter that
			// deserializeRichTextValue reads with; only serialize$ArrayList$SwatchTips calls this.
			swatchTipsAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(TextTypeAdapter.textToken), new CommonAdapters.ArrayListFactory<>());
		}
		return swatchTipsAdapter;
	}

	private TransientDataModelTypeAdapter newTransientDataModelAdapter() {
		// A new adapter per call for serialize(WidgetComponent); deserializeTransientDataModel
		// keeps its own cached one.
		return new TransientDataModelTypeAdapter(getGson());
	}

	public RenderableAction convert(NavigationData action) {
		// Turns one action model into another by writing the NavigationData as a JsonElement with
		// the action adapter, then reading that tree back with the screen action adapter in
		// deserializeAction. A null tree gives null without reading.
		JsonElement element = JsonUtils2.toJsonTree(getGson().getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN), action);
		return element != null ? deserializeAction(element) : null;
	}

	public List<WidgetItem<ProfileData>> deserialize$List$WidgetItem$BillingAddressInfo(String json) {
		try {
			// No empty check here: a null or empty string goes straight to the adapter. An
			// IOException is logged and gives null; unchecked exceptions pass to the caller.
			return getBillingAddressInfoListAdapter().fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public PageContextResponse deserialize$PageContextResponse(Object json) {
		// The input object is wrapped in a ProductActions reader and streamed through the adapter,
		// so no JSON text is produced in between.
		ProductActions reader = new ProductActions(json);
		try {
			return getPageContextResponseAdapter().read(reader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Stays null when json is null or empty, since TextUtils.isEmpty skips parsing. An IOException
	 * is swallowed without logging, so the caller cannot tell bad input from empty input.
	 */
	public MediaGroup deserializeAbResponse(String json) {
		MediaGroup mediaGroup = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				mediaGroup = getGson().getAdapter(AbDataTypeAdapter.typeToken).fromJson(json);
			}
		} catch (IOException e) {
		}
		return mediaGroup;
	}

	public RenderableAction deserializeAction(JsonElement json) {
		try {
			// JsonTreeReader walks the existing tree, so no JSON text is rebuilt. Failures go to
			// CrashLogger, unlike the Logger2 calls elsewhere, and give null.
			return getGson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken).read(new JsonTreeReader(json));
		} catch (IOException e) {
			CrashLogger.logException(e);
			return null;
		}
	}

	public CheckoutResponse deserializeAddToCartResponse(JsonReader jsonReader) {
		try {
			// Reads a CheckoutResponse from the caller's reader using
			// CartResponseAdapter.TYPE_TOKEN; the reader's position after a failure is whatever
			// the adapter left.
			return getGson().getAdapter(CartResponseAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Empty or null payload leaves appConfig null without parsing; a read error is swallowed and
	 * also gives null.
	 */
	public AppConfig deserializeAppConfigPayload(String payload) {
		AppConfig appConfig = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				appConfig = getGson().getAdapter(AppConfigAdapter.TYPE_TOKEN).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return appConfig;
	}

	public AppState deserializeAppState(String appStateString) {
		try {
			// No empty check: the string goes straight to fromJson, and only an IOException is
			// logged and turned into null.
			return getGson().getAdapter(AppStateTypeAdapter.typeToken).fromJson(appStateString);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Collection<ExperimentConfig> deserializeAppliedABExperiments(String appliedABExperiments) {
		Collection<ExperimentConfig> experiments = null;
		try {
			if (!TextUtils.isEmpty(appliedABExperiments)) {
				// Empty or null input and an IOException both leave the result null; the elements
				// come back in an ArrayList from getAppliedABExperimentsAdapter.
				experiments = getAppliedABExperimentsAdapter().fromJson(appliedABExperiments);
			}
		} catch (IOException e) {
		}
		return experiments;
	}

	public HashMap<String, AttachedProductTracking> deserializeAttachedProductTracking(JsonReader jsonReader) {
		try {
			// The adapter is built lazily here rather than in a getter, with
			// AttachedProductTracking values from the main Gson and string keys; it is kept for
			// later calls.
			if (attachedProductTrackingAdapter == null) {
				attachedProductTrackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
					getGson().getAdapter(AttachedProductTracking.class), new CommonAdapters.MapConstructor<>());
			}
			return attachedProductTrackingAdapter.read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public PageResponse deserializeAudio(JsonReader jsonReader) {
		try {
			// MediaAdapter.TYPE_TOKEN yields the PageResponse declared as the return type.
			return getGson().getAdapter(MediaAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public TotalCountData deserializeAvailability(JsonElement availability) {
		try {
			// An IOException gives null with nothing logged.
			return getGson().getAdapter(TotalCountDataTypeAdapter.typeToken).read(new JsonTreeReader(availability));
		} catch (IOException e) {
			return null;
		}
	}

	public GroupIndex deserializeBinaryReactConfig(String config) {
		try {
			// Reads with the adapter for DeploymentAdapter.deploymentToken; no empty check, so
			// null or empty text goes straight to the adapter.
			return getGson().getAdapter(DeploymentAdapter.deploymentToken).fromJson(config);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BottomBarData deserializeBottomBarDataValue(String bottomBarData) {
		try {
			// The ternary returns null for null or empty text before any parsing; an IOException
			// is logged and gives null.
			return !TextUtils.isEmpty(bottomBarData)
				? getGson().getAdapter(BottomBarWidgetTypeAdapter.typeToken).fromJson(bottomBarData) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BottomSheetConfig deserializeBottomSheetBehaviourConfig(Object json) {
		// The object is read through a ProductActions reader, the same way
		// deserializeBottomSheetTrackingConfig reads its input.
		ProductActions jsonReader = new ProductActions(json);
		try {
			return getGson().getAdapter(BottomSheetConfigTypeAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BottomSheetTrackingConfig deserializeBottomSheetTrackingConfig(Object json) {
		// Uses TrackingConfigAdapter.typeToken; an IOException is logged and gives null.
		ProductActions jsonReader = new ProductActions(json);
		try {
			return getGson().getAdapter(TrackingConfigAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BottomBarLayout deserializeBottomWidgetDataValue(JsonElement bottomWidgetDataJson) {
		try {
			// Reads from the tree through JsonTreeReader with the BottomBarLayoutTypeAdapter
			// token.
			return getGson().getAdapter(BottomBarLayoutTypeAdapter.typeToken)
				.read(new JsonTreeReader(bottomWidgetDataJson));
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ValueWrapper<PmuCardData> deserializeBrowseCardValue(String json) {
		try {
			if (browseCardValueAdapter == null) {
				// Cached in browseCardValueAdapter on the first call, so each instance builds this
				// TrackedActionAdapter once.
				browseCardValueAdapter = new TrackedActionAdapter<>(getGson(),
					PmuCardData.class);
			}
			return browseCardValueAdapter.fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public TabCallOut deserializeCallOut(String json) {
		TabCallOut callOut = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// Stays null on empty input or an IOException, which is not logged.
				callOut = getGson().getAdapter(TabCallOutTypeAdapter.typeToken).fromJson(json);
			}
		} catch (IOException e) {
		}
		return callOut;
	}

	public CameraPayload deserializeCameraPayload(String json) {
		try {
			// Catches Exception, not just IOException, so Gson's unchecked parse errors also end
			// as a logged null here.
			return getGson().getAdapter(CameraPayload.class).fromJson(json);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BrowseCartRequest deserializeCartAddBrowse(JsonReader reader) {
		try {
			// Reads from the caller's reader with BrowseCartRequestAdapter.TYPE_TOKEN; an
			// IOException is logged and gives null.
			return getGson().getAdapter(BrowseCartRequestAdapter.TYPE_TOKEN).read(reader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public CartContext deserializeCartUpsertRequest(JsonReader reader) {
		try {
			// The String overload of this method uses the same CartContextAdapter token on text.
			return getGson().getAdapter(CartContextAdapter.TYPE_TOKEN).read(reader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public WidgetPage deserializeCheckoutResponseMin(JsonObject checkoutRsp) {
		try {
			// Reads the tree with CheckoutResponseTypeAdapter.CHECKOUT_RESPONSE_TYPE; the String
			// overload uses the WidgetPage class adapter instead.
			return getGson().getAdapter(CheckoutResponseTypeAdapter.CHECKOUT_RESPONSE_TYPE).read(new JsonTreeReader(checkoutRsp));
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public UploadStatus deserializeChunkUploadResponse(String json) {
		try {
			// Catches Exception, so unchecked parse errors are logged and give null like
			// IOExceptions.
			return getGson().getAdapter(UploadStatus.class).fromJson(json);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public JsonElement deserializeCompressedJsonElement(byte[] compressedContent) {
		try {
			// The bytes are fully decompressed first, then decoded as UTF-8 through the reader; an
			// IOException while parsing gives null without logging.
			ByteArrayInputStream decompressedContent = decompressToStream(compressedContent);
			InputStreamReader reader = new InputStreamReader(decompressedContent, Charset.forName("UTF-8"));
			// CommonAdapters.JSON_ELEMENT needs no Gson, so this method never triggers building
			// the main Gson.
			return CommonAdapters.JSON_ELEMENT.fromJson(reader);
		} catch (IOException e) {
			return null;
		}
	}

	public AppConfigResponse deserializeConfigResponseWrapper(String json) {
		try {
			// Returns null for null or empty text without parsing; errors are logged under TAG
			// with this method's name.
			return !TextUtils.isEmpty(json)
				? getGson().getAdapter(AppConfigResponseAdapter.TYPE_TOKEN).fromJson(json) : null;
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeConfigResponseWrapper ", e);
			return null;
		}
	}

	public ContextInfo deserializeContextInfo(String contextInfoJson) {
		ContextInfo contextInfo = null;
		try {
			if (!TextUtils.isEmpty(contextInfoJson)) {
				// Null or empty input and a swallowed IOException both give null.
				contextInfo = getGson().getAdapter(ContextInfo$TypeAdapter.TYPE_TOKEN).fromJson(contextInfoJson);
			}
		} catch (IOException e) {
		}
		return contextInfo;
	}

	public OrdersResponse deserializeConversionOrderList(String stringResponse) {
		OrdersResponse ordersResponse = null;
		try {
			if (!TextUtils.isEmpty(stringResponse)) {
				// Reads with OrdersResponseTypeAdapter.typeToken; empty text gives null without
				// parsing.
				ordersResponse = getGson().getAdapter(OrdersResponseTypeAdapter.typeToken).fromJson(stringResponse);
			}
		} catch (IOException e) {
		}
		return ordersResponse;
	}

	public WidgetItemsEvent deserializeCustomDataModel(String json) {
		WidgetItemsEvent widgetContainer = null;
		try {
			if (customDataModelAdapter == null) {
				// The adapter is created before the empty check, so even an empty call builds and
				// caches it.
				customDataModelAdapter = new WidgetContainerTypeAdapter(getGson());
			}
			if (!TextUtils.isEmpty(json)) {
				widgetContainer = customDataModelAdapter.fromJson(json);
			}
		} catch (IOException e) {
		}
		return widgetContainer;
	}

	public DynamicResourcesData deserializeDynamicResourcesData(String json) {
		try {
			// No empty check and no logging: any IOException simply gives null.
			return getGson().getAdapter(DynamicResourcesData.class).fromJson(json);
		} catch (IOException e) {
			return null;
		}
	}

	public ValueWrapper<ValueModel> deserializeFeedPostContentRc(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// A new TrackedActionAdapter is built for every call rather than cached, and it reads
			// from the ProductActions reader over the input.
			return new TrackedActionAdapter<ValueModel>(getGson(), ValueModel.class).read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeFeedPostContentRc ", e);
			return null;
		}
	}

	public StoryData deserializeFeedsStoryContent(JsonReader jsonReader) {
		try {
			// Errors are logged under TAG with this method's name and give null.
			return getGson().getAdapter(StoryData$TypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeFeedsStoryContent ", e);
			return null;
		}
	}

	public FilterDataState deserializeFilterDataState(String filterDataStateJson) {
		FilterDataState filterDataState = null;
		try {
			if (!TextUtils.isEmpty(filterDataStateJson)) {
				// Null or empty input and a swallowed IOException both give null.
				filterDataState = getGson().getAdapter(FilterDataStateTypeAdapter.TYPE_TOKEN).fromJson(filterDataStateJson);
			}
		} catch (IOException e) {
		}
		return filterDataState;
	}

	public WidgetFlagsData deserializeFlags(String payload) {
		WidgetFlagsData flags = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// Reads with WidgetFlagsDataTypeAdapter.typeToken; serialize(WidgetFlagsData)
				// writes with the same token.
				flags = getGson().getAdapter(WidgetFlagsDataTypeAdapter.typeToken).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return flags;
	}

	public CardWidget deserializeVellatroMicValue(JsonReader jsonReader) {
		try {
			// Reads with VoiceStateAdapter.TYPE_TOKEN into the CardWidget declared as the return
			// type.
			return getGson().getAdapter(VoiceStateAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public CheckoutInfo deserializeVellatroResponse(String vellatroResponse) {
		// The empty check comes before the try, so null or empty text returns null without
		// touching the main Gson.
		if (TextUtils.isEmpty(vellatroResponse)) {
			return null;
		}
		try {
			// serializeVellatroResponse writes with the same SlotContainerAdapter token, so a
			// serialized value reads back through this method.
			return getGson().getAdapter(SlotContainerAdapter.typeToken).fromJson(vellatroResponse);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public PriceSectionData deserializeVellatroWidgetData(JsonElement jsonElement) {
		try {
			return getGson().getAdapter(VellatroValueTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(jsonElement));
		} catch (IOException e) {
			// Failures are printed with printStackTrace on the exception itself instead of through
			// Logger2, then null is returned.
			e.printStackTrace();
			return null;
		}
	}

	public List<CyvaLorItem> deserializeCyvaLorList(String payload) {
		try {
			// No empty check: the payload goes straight to the shared list adapter, and an
			// IOException is logged under TAG.
			return getCyvaLorListAdapter().fromJson(payload);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeCyvaLorList ", e);
			return null;
		}
	}

	public Map<String, List<CyvaLorItem>> deserializeCyvaLorListMap(String payload) {
		try {
			// Each map value is read by the same list adapter as deserializeCyvaLorList.
			return getCyvaLorListMapAdapter().fromJson(payload);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeCyvaLorListMap ", e);
			return null;
		}
	}

	/**
	 * cyvaLorTipAdapter is shared with the String overload, and whichever runs first creates it.
	 * Failures are logged with TAG and give null.
	 */
	public CyvaLorItem deserializeCyvaLorTip(JsonReader jsonReader) {
		try {
			if (cyvaLorTipAdapter == null) {
				// getAdapter is only called on the first use; afterwards the cached adapter is
				// reused.
				cyvaLorTipAdapter = getGson().getAdapter(CyvaLorItem.class);
			}
			return cyvaLorTipAdapter.read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeCyvaLorTip ", e);
			return null;
		}
	}

	public HashMap<String, NavigationData> deserializeHashMap$PageEventType$Action(String actionMap) {
		HashMap<String, NavigationData> actionHashMap = null;
		try {
			if (!TextUtils.isEmpty(actionMap)) {
				// Values use the action adapter token; empty input or a swallowed IOException
				// gives null.
				actionHashMap = getEventPageMapAdapter().fromJson(actionMap);
			}
		} catch (IOException e) {
		}
		return actionHashMap;
	}

	public HashMap<String, CheckoutOffer> deserializeHashMap$String$CartItem(String json) {
		HashMap<String, CheckoutOffer> cartItems = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// Empty input or a swallowed IOException gives null; values use the cart entry
				// adapter.
				cartItems = getCartItemMapAdapter().fromJson(json);
			}
		} catch (IOException e) {
		}
		return cartItems;
	}

	public HashMap<String, String> deserializeHashMap$String$String(String text) {
		HashMap<String, String> map = null;
		try {
			if (hashMapStringAdapter == null) {
				// The adapter is created before the empty check, so the first call builds it even
				// for empty text.
				hashMapStringAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
			}
			if (!TextUtils.isEmpty(text)) {
				map = hashMapStringAdapter.fromJson(text);
			}
		} catch (IOException e) {
		}
		return map;
	}

	public StyleInfo deserializeImageContext(String json) {
		try {
			return getGson().getAdapter(StyleInfoAdapter.TYPE_TOKEN).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ImageComponent deserializeImageValue(String json) {
		try {
			return getGson().getAdapter(ImageValueAdapter.imageValueTypeToken).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public InitiateUploadResponse deserializeInitiateUploadResponse(String json) {
		try {
			return getGson().getAdapter(InitiateUploadResponse.class).fromJson(json);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public JSONObject deserializeJSONObject(String json) {
		JSONObject jsonObject = null;
		try {
			if (jsonObjectAdapter == null) {
				// A JSONObjectTypeAdapter built with the main Gson converts the JSON into an
				// org.json JSONObject; it is created before the empty check and kept.
				jsonObjectAdapter = new com.flipkart.batching.gson.adapters.BatchingTypeAdapters.JSONObjectTypeAdapter(getGson());
			}
			if (!TextUtils.isEmpty(json)) {
				jsonObject = jsonObjectAdapter.fromJson(json);
			}
		} catch (IOException e) {
		}
		return jsonObject;
	}

	public JsonArray deserializeJsonArray(String json) {
		JsonArray jsonArray = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// The CommonAdapters JSON adapters need no Gson, so this method and the two below
				// never build the main Gson.
				jsonArray = CommonAdapters.JSON_ARRAY.fromJson(json);
			}
		} catch (IOException e) {
		}
		return jsonArray;
	}

	public JsonElement deserializeJsonElement(String json) {
		JsonElement jsonElement = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				jsonElement = CommonAdapters.JSON_ELEMENT.fromJson(json);
			}
		} catch (IOException e) {
		}
		return jsonElement;
	}

	public JsonObject deserializeJsonObject(String json) {
		JsonObject jsonObject = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				jsonObject = CommonAdapters.JSON_OBJECT.fromJson(json);
			}
		} catch (IOException e) {
		}
		return jsonObject;
	}

	public Map<String, LayoutData> deserializeLayoutData(JsonElement layoutData) {
		// fromJsonTree throws no checked exception; Gson wraps an IOException from reading in an
		// unchecked JsonIOException, so failures reach the caller instead of giving null.
		if (layoutDataMapAdapter == null) {
			layoutDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				getGson().getAdapter(LayoutDataTypeAdapter.layoutDataTypeToken), new CommonAdapters.MapConstructor<>());
		}
		return layoutDataMapAdapter.fromJsonTree(layoutData);
	}

	public LayoutDetails deserializeLayoutDetails(String json) {
		LayoutDetails layoutDetails = null;
		try {
			// Null or empty text gives null; an IOException is swallowed.
			if (!TextUtils.isEmpty(json)) {
				layoutDetails = getGson().getAdapter(LayoutDetailsAdapter.TYPE_TOKEN).fromJson(json);
			}
		} catch (IOException e) {
		}
		return layoutDetails;
	}

	public ProductModel deserializeLayoutDetailsV4(String json) {
		ProductModel layoutDetails = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// Reads a ProductModel with LayoutTypeAdapter.TYPE_TOKEN; serialize(ProductModel)
				// writes with the same token.
				layoutDetails = getGson().getAdapter(LayoutTypeAdapter.TYPE_TOKEN).fromJson(json);
			}
		} catch (IOException e) {
		}
		return layoutDetails;
	}

	public LinkedList<Long> deserializeLinkedList$Long(String json) {
		try {
			// No empty check; a null or empty string goes straight to the adapter, and an
			// IOException gives null.
			return getLongLinkedListAdapter().fromJson(json);
		} catch (IOException e) {
			return null;
		}
	}

	public List<Order> deserializeList$Order(String json) {
		List<Order> orders = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// Empty text or a swallowed IOException gives null; otherwise the orders come back
				// in an ArrayList.
				orders = getOrderListAdapter().fromJson(json);
			}
		} catch (IOException e) {
		}
		return orders;
	}

	public List<String> deserializeList$String(String stringListString) {
		List<String> stringList = null;
		try {
			if (!TextUtils.isEmpty(stringListString)) {
				// Null or empty text gives null without parsing.
				stringList = getStringListAdapter().fromJson(stringListString);
			}
		} catch (IOException e) {
		}
		return stringList;
	}

	public Map<String, Object> deserializeMap$String$Object(String json) {
		try {
			// Also catches JsonParseException, so Gson's unchecked parse errors end as a logged
			// null here, unlike most deserializers in this class.
			return !TextUtils.isEmpty(json) ? getObjectMapAdapter().fromJson(json) : null;
		} catch (IOException | JsonParseException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Map<String, ProductListingData> deserializeMap$String$ProductSummaryValue(JsonElement json) {
		if (productListingDataMapAdapter == null) {
			// Built lazily inside this method, with ProductListingData values and string keys, and
			// kept for later calls.
			productListingDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				getGson().getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN), new CommonAdapters.MapConstructor<>());
		}
		try {
			// An IOException gives null without logging.
			return productListingDataMapAdapter.read(new JsonTreeReader(json));
		} catch (IOException e) {
			return null;
		}
	}

	public Map<String, String> deserializeMap$String$String(JsonElement json) {
		try {
			// The tree is read through JsonTreeReader with the string map adapter; an IOException
			// gives null.
			return getStringMapAdapter().read(new JsonTreeReader(json));
		} catch (IOException e) {
			return null;
		}
	}

	public Map<String, MediaFileRule> deserializeMap$String$WebResourceStaticFile(String mapString) {
		Map<String, MediaFileRule> map = null;
		try {
			if (!TextUtils.isEmpty(mapString)) {
				// Null or empty text gives null; an IOException is swallowed.
				map = getWebResourceMapAdapter().fromJson(mapString);
			}
		} catch (IOException e) {
		}
		return map;
	}

	public <T extends BaseComponent> Map<String, WidgetData> deserializeMap$String$WidgetData(JsonReader jsonReader) {
		try {
			// A new map adapter and widget data adapter are built on each call. The raw Map cast
			// is needed because the composed adapter yields WidgetData with a type argument the
			// declared return type lacks.
			return (Map) new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getWidgetDataAdapter(), new CommonAdapters.MapConstructor<>())
				.read(jsonReader);
		} catch (IOException e) {
			return null;
		}
	}

	public Map<String, WidgetItem<ProductListingData>> deserializeMap$String$WidgetItem$Product(JsonElement json) {
		try {
			// An IOException gives null without logging.
			return getProductWidgetItemMapAdapter().read(new JsonTreeReader(json));
		} catch (IOException e) {
			return null;
		}
	}

	public Media deserializeMedia(String media) {
		Media result = null;
		try {
			if (!TextUtils.isEmpty(media)) {
				// Null or empty text gives null; an IOException is swallowed.
				result = getGson().getAdapter(MediaTypeAdapter.TYPE_TOKEN).fromJson(media);
			}
		} catch (IOException e) {
		}
		return result;
	}

	public ValueModel deserializeMediaContent(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// The ValueModel class adapter reads through a ProductActions reader over the input;
			// errors are logged under TAG.
			return getGson().getAdapter(ValueModel.class).read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeMediaContent ", e);
			return null;
		}
	}

	public PageContextResponse deserializePageContextResponse(String pageContextResponse) {
		PageContextResponse response = null;
		try {
			if (!TextUtils.isEmpty(pageContextResponse)) {
				// Uses PageContextResponseAdapter.typeToken, the token
				// serialize(PageContextResponse) writes with.
				response = getGson().getAdapter(PageContextResponseAdapter.typeToken).fromJson(pageContextResponse);
			}
		} catch (IOException e) {
		}
		return response;
	}

	/**
	 * pageRequestAdapter is built directly with the main Gson. serializePageRequest instead
	 * fetches the adapter for PageRequestAdapter.typeToken from Gson.
	 */
	public StateWrapper deserializePageRequest(String json) {
		StateWrapper pageRequest = null;
		try {
			// The adapter is built before the empty check, so the first call caches it even for
			// empty text.
			if (pageRequestAdapter == null) {
				pageRequestAdapter = new PageRequestAdapter(getGson());
			}
			if (!TextUtils.isEmpty(json)) {
				pageRequest = pageRequestAdapter.fromJson(json);
			}
		} catch (IOException e) {
		}
		return pageRequest;
	}

	public DetailContainer deserializePageResponse(String json) {
		try {
			// This overload logs and returns null; the JsonReader overload declares IOException
			// and lets it reach the caller.
			return getGson().getAdapter(PageResponseTypeAdapter.typeToken).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Reads a two-level map whose inner values go through the cached shared data value adapter.
	 * deserializeSharedDataValue and serialize(AttributeValue) use the same instance. The outer
	 * adapter is built once and reused.
	 */
	public Map<String, Map<String, AttributeValue>> deserializePageSharedData(ActionJsonMap jsonReader) {
		try {
			if (pageSharedDataAdapter == null) {
				TypeAdapter<Map<String, AttributeValue>> valueMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
					getSharedDataValueAdapter(), new CommonAdapters.MapConstructor<>());
				pageSharedDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, valueMapAdapter, new CommonAdapters.MapConstructor<>());
			}
			// The reader is an ActionJsonMap. For input {"a":{"b":…}} the outer key "a" maps to an
			// inner map whose key "b" holds one value read by the shared data value adapter. An
			// IOException gives null without logging.
			return pageSharedDataAdapter.read(jsonReader);
		} catch (IOException e) {
			return null;
		}
	}

	public DalvoRix deserializeDalvoRix(String payload) {
		try {
			// Null or empty text gives null; serialized output for this type is not produced here.
			return !TextUtils.isEmpty(payload)
				? getGson().getAdapter(TrackingEventWrapperAdapter.TYPE_TOKEN).fromJson(payload) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public EntityMap deserializePageTransientData(String payload) {
		try {
			// Null or empty text gives null without parsing; an IOException is logged and gives
			// null.
			return !TextUtils.isEmpty(payload) ? getPageTransientDataAdapter().fromJson(payload) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public CheckoutRequest deserializeParentProductTracking(JsonReader parentProductTrackingJson) {
		try {
			// Reads a CheckoutRequest with CheckoutRequestTypeAdapter.TYPE_TOKEN from the caller's
			// reader.
			return getGson().getAdapter(CheckoutRequestTypeAdapter.TYPE_TOKEN).read(parentProductTrackingJson);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ValueWrapper<FlaggedWidget> deserializePersonaProfileRC(Object json) {
		// A new TrackedActionAdapter is built on each call, before the reader is created.
		TypeAdapter<ValueWrapper<FlaggedWidget>> valueWrapperTypeAdapter = new TrackedActionAdapter<>(getGson(),
			FlaggedWidget.class);
		ProductActions jsonReader = new ProductActions(json);
		try {
			return valueWrapperTypeAdapter.read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializePersonaProfileRC ", e);
			return null;
		}
	}

	public PhonePeRequest deserializePhonePeChecksumResponse(String phonePeResponse) {
		PhonePeRequest item = null;
		try {
			if (!TextUtils.isEmpty(phonePeResponse)) {
				// Null or empty text gives null; an IOException is swallowed.
				item = getGson().getAdapter(PhonePeRequestAdapter.typeToken).fromJson(phonePeResponse);
			}
		} catch (IOException e) {
		}
		return item;
	}

	public PreviousPageLoadTime deserializePreviousPageLoadTime(String previousPageLoadTime) {
		PreviousPageLoadTime loadTime = null;
		try {
			if (!TextUtils.isEmpty(previousPageLoadTime)) {
				// serialize(PreviousPageLoadTime) writes with the same class adapter, so its
				// output reads back here.
				loadTime = getGson().getAdapter(PreviousPageLoadTime.class).fromJson(previousPageLoadTime);
			}
		} catch (IOException e) {
		}
		return loadTime;
	}

	public Price deserializePrice(JsonElement jsonElement) {
		// No try: fromJsonTree wraps a read failure in an unchecked JsonIOException, which reaches
		// the caller. convert(Price) relies on this method after ruling out a null or JsonNull
		// tree.
		return getGson().getAdapter(com.flipkart.rome.datatypes.response.product.PriceAdapter.TYPE_TOKEN).fromJsonTree(jsonElement);
	}

	public PriceData deserializePriceData(String priceData) {
		PriceData data = null;
		try {
			if (!TextUtils.isEmpty(priceData)) {
				// The JsonElement overload reads with the same PriceDataTypeAdapter token but has
				// no empty check.
				data = getGson().getAdapter(PriceDataTypeAdapter.typeToken).fromJson(priceData);
			}
		} catch (IOException e) {
		}
		return data;
	}

	public ProductImage deserializeProductImage(String json) {
		ProductImage image = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// Null or empty text gives null; an IOException is swallowed.
				image = getGson().getAdapter(ServiceObjectImageTypeAdapter.TYPE_TOKEN).fromJson(json);
			}
		} catch (IOException e) {
		}
		return image;
	}

	public List<TransferDetail> deserializeProductProperty(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// Elements come back in an ArrayList; an IOException is logged and gives null.
			return getProductPropertyListAdapter().read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ProductCardData2 deserializeProductSummaryData(JsonElement productSummary) {
		try {
			// An IOException gives null without logging.
			return getGson().getAdapter(ProductCardDataTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(productSummary));
		} catch (IOException e) {
			return null;
		}
	}

	public ProductListingData deserializeProductSummaryValue(JsonReader jsonReader) {
		try {
			// The String overload returns a ValueWrapper<ProductInfo> through a
			// TrackedActionAdapter instead, so the two overloads produce different types.
			return getGson().getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public List<ExtendedProfile> deserializeProductSwatchContext(String swatchContextListJson) {
		try {
			// No empty check: null or empty text goes straight to the list adapter.
			return getSwatchContextListAdapter().fromJson(swatchContextListJson);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ElementEvent deserializeRNDGEvent(String rndgEvent) {
		ElementEvent event = null;
		try {
			if (!TextUtils.isEmpty(rndgEvent)) {
				// ElementEventTypeAdapter.INSTANCE is used directly, so this method does not build
				// the main Gson.
				event = ElementEventTypeAdapter.INSTANCE.fromJson(rndgEvent);
			}
		} catch (IOException e) {
		}
		return event;
	}

	public RatingData deserializeRatingData(String payload) {
		RatingData ratingData = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// Null or empty text gives null; an IOException is swallowed.
				ratingData = getGson().getAdapter(RatingDataTypeAdapter.typeToken).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return ratingData;
	}

	public RationaleDialogData deserializeRationaleDialogData(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(RationaleDialogConfigTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Pricing deserializeRedirectionObject(String text) {
		try {
			// Catches Exception, so Gson's unchecked parse errors are logged and give null as
			// well.
			return getGson().getAdapter(Pricing.class).fromJson(text);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ReferralData deserializeReferralContactRequest(JsonReader jsonReader) {
		try {
			// Reads ReferralData from the caller's reader with ReferralDataTypeAdapter.TYPE_TOKEN.
			return getGson().getAdapter(ReferralDataTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public EntryList deserializeReferralInviteStatusRequest(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(InviteStatusTypeAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public NameValueItem deserializeReferralUser(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(ReferralUserTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ValueWrapper<FooterWidgetModel> deserializeRenderable$FooterValue(String json) {
		ValueWrapper<FooterWidgetModel> footer = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				// WidgetAdapterFactory gives the ValueWrapper footer adapter, while
				// deserializeWidgetItem$FooterValue uses WidgetTypeAdapters for the WidgetItem
				// form.
				footer = WidgetAdapterFactory.getFooterAdapter(getGson()).fromJson(json);
			}
		} catch (IOException e) {
		}
		return footer;
	}

	public ValueWrapper<WidgetHeader> deserializeRenderable$HeaderValue(String payload) {
		ValueWrapper<WidgetHeader> header = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// Null or empty payload gives null; an IOException is swallowed.
				header = WidgetAdapterFactory.getHeaderAdapter(getGson()).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return header;
	}

	public List<ValueWrapper<ProductWidgetData>> deserializeRenderableList$MultiMedia(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// Reads the list through a ProductActions reader over the input.
			return getMultiMediaListAdapter().read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BaseModel deserializeRequestContext(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// The String overload reads with the same BaseModel class adapter from text.
			return getGson().getAdapter(BaseModel.class).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Map<String, KeyValue> deserializeResources(JsonElement content) {
		if (resourcesMapAdapter == null) {
			// Built lazily with ResourceAdapter.TOKEN values and kept; fromJsonTree below wraps
			// read failures in an unchecked JsonIOException.
			resourcesMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, getGson().getAdapter(ResourceAdapter.TOKEN),
				new CommonAdapters.MapConstructor<>());
		}
		return resourcesMapAdapter.fromJsonTree(content);
	}

	public CalloutData deserializeRichTextValue(JsonReader jsonReader) {
		try {
			// Uses the leaf.value TextTypeAdapter token, not the renderables TextTypeAdapter
			// behind getSwatchTipsAdapter.
			return getGson().getAdapter(com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public NavigationData deserializeRomeAction(JsonReader jsonReader) {
		try {
			// Reads with ACTION_TYPE_TOKEN; the String overload also reports the failure to
			// CrashLogger.
			return getGson().getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public SearchAdResponse deserializeSearchAdResponse(String payload) {
		SearchAdResponse response = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// Null or empty text gives null; an IOException is swallowed.
				response = getGson().getAdapter(SearchAdResponse.class).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return response;
	}

	public ExpandableItem deserializeShareAction(String shareAction) {
		try {
			return getGson().getAdapter(BottomSheetShareAdapter.typeToken).fromJson(shareAction);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public AttributeValue deserializeSharedDataValue(String sharedDataJson) {
		try {
			// Uses the cached shared data value adapter; an IOException is logged and gives null.
			return getSharedDataValueAdapter().fromJson(sharedDataJson);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BaseSection deserializeSlotData(JsonElement slotData) {
		try {
			return getGson().getAdapter(BaseSection.class).read(new JsonTreeReader(slotData));
		} catch (IOException e) {
			// Failures are printed with printStackTrace on the exception, then null is returned.
			e.printStackTrace();
			return null;
		}
	}

	public Record deserializeStorageConfig(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(StorageAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public WidgetSection deserializeStoriesListWidgetData(JsonReader jsonReader) {
		try {
			// Reads with StoriesWidgetTypeAdapter.TYPE_TOKEN; failures are printed, not logged
			// through Logger2.
			return getGson().getAdapter(StoriesWidgetTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public SizeModel deserializeStoryState(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			// Reads through a ProductActions reader over the input; errors are logged under TAG.
			return getGson().getAdapter(SizeModel.class).read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeStoryState ", e);
			return null;
		}
	}

	public Titles deserializeTitles(String payload) {
		Titles titles = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				titles = getGson().getAdapter(TitlesAdapter.typeToken).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return titles;
	}

	public DialogTextConfig deserializeTooltipValue(String payload) {
		try {
			// TypeToken.get on the class resolves to the same adapter as getAdapter with the
			// class.
			return getGson().getAdapter(TypeToken.get(DialogTextConfig.class)).fromJson(payload);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public BaseMetadata deserializeTrackableComponent(Object jsonObject) {
		ProductActions jsonReader = new ProductActions(jsonObject);
		try {
			// Reads through a ProductActions reader; errors are logged under TAG with this
			// method's name.
			return getGson().getAdapter(BaseMetadata.class).read(jsonReader);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeTrackableComponent ", e);
			return null;
		}
	}

	public TrackingContext deserializeTrackingContext(String json) {
		try {
			// Null or empty text gives null before parsing.
			return !TextUtils.isEmpty(json)
				? getGson().getAdapter(TrackingContextTypeAdapter.TYPE_TOKEN).fromJson(json) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public AnalyticsTrackingData deserializeTrackingParams(String widgetDataBagJson) {
		AnalyticsTrackingData trackingData = null;
		try {
			if (!TextUtils.isEmpty(widgetDataBagJson)) {
				// The ProductActions overload reads with the same WidgetItemValueTypeAdapter token
				// but has no empty check.
				trackingData = getGson().getAdapter(WidgetItemValueTypeAdapter.typeToken).fromJson(widgetDataBagJson);
			}
		} catch (IOException e) {
		}
		return trackingData;
	}

	public WidgetComponent deserializeTransientDataModel(String json) {
		try {
			if (transientDataModelAdapter == null) {
				transientDataModelAdapter = new TransientDataModelTypeAdapter(getGson());
			}
			// The adapter is cached before the empty check; null or empty text then gives null.
			return !TextUtils.isEmpty(json) ? transientDataModelAdapter.fromJson(json) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public URLRouteConfig deserializeURLRouteConfig(String json) {
		try {
			return getGson().getAdapter(URLRouteConfig.class).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ValueWrapper<BasicValue> deserializeV4QueryRc(JsonReader jsonReader) {
		try {
			// Catches AssertionError as well as IOException, and builds a new TrackedActionAdapter
			// on each call.
			return new TrackedActionAdapter<BasicValue>(getGson(), BasicValueAdapter.TYPE_TOKEN.getType()).read(jsonReader);
		} catch (AssertionError | IOException e) {
			Logger2.error(TAG, "deserializev4AutoSuggestRc ", e);
			return null;
		}
	}

	public Listing deserializeVideoAssetResponse(Object json) {
		ProductActions jsonReader = new ProductActions(json);
		try {
			return getGson().getAdapter(VideoAssetTypeAdapter.TYPE_TOKEN).read(jsonReader);
		} catch (IOException e) {
			return null;
		}
	}

	public ScreenLayout deserializeVoiceInputBarWidgetData(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(VoiceInputWidgetDataAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public WidgetAttribute deserializeWidgetAttribute(String json) {
		WidgetAttribute widgetAttribute = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				widgetAttribute = getGson().getAdapter(WidgetAttribute.class).fromJson(json);
			}
		} catch (IOException e) {
		}
		return widgetAttribute;
	}

	public WidgetData deserializeWidgetData(JsonElement data) {
		try {
			// Each call reads with a fresh WidgetDataAdapter; an IOException gives null.
			return getWidgetDataAdapter().read(new JsonTreeReader(data));
		} catch (IOException e) {
			return null;
		}
	}

	public WidgetData<FaqWidgetData> deserializeWidgetData$FaqWidgetData$(JsonElement data) {
		try {
			// The explicit type argument only fixes the generic type of the fresh adapter; reading
			// is the same as deserializeWidgetData.
			return this.<FaqWidgetData>getWidgetDataAdapter().read(new JsonTreeReader(data));
		} catch (IOException e) {
			return null;
		}
	}

	public WidgetData<ProductReview> deserializeWidgetData$ReviewData$(JsonElement reviewWidgetDataJson) {
		try {
			return this.<ProductReview>getWidgetDataAdapter().read(new JsonTreeReader(reviewWidgetDataJson));
		} catch (IOException e) {
			return null;
		}
	}

	public ResponseDataEvent deserializeWidgetDataModel(JsonReader jsonReader) {
		try {
			if (dataModelAdapter == null) {
				// Shares the cached adapter with deserializeWidgetDataModelV4; an IOException
				// gives null without logging.
				dataModelAdapter = new ResponseDataEventTypeAdapter(getGson());
			}
			return dataModelAdapter.read(jsonReader);
		} catch (IOException e) {
			return null;
		}
	}

	public ResponseDataEvent deserializeWidgetDataModelV4(String payload) {
		ResponseDataEvent dataModel = null;
		try {
			if (dataModelAdapter == null) {
				// The adapter is created before the empty check, so it is cached even when the
				// payload is empty.
				dataModelAdapter = new ResponseDataEventTypeAdapter(getGson());
			}
			if (!TextUtils.isEmpty(payload)) {
				dataModel = dataModelAdapter.fromJson(payload);
			}
		} catch (IOException e) {
		}
		return dataModel;
	}

	public WidgetDescription deserializeWidgetDescription(JsonElement widgetDescription) {
		try {
			// An IOException gives null without logging.
			return getGson().getAdapter(WidgetDescription$TypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(widgetDescription));
		} catch (IOException e) {
			return null;
		}
	}

	public WidgetItem<FooterWidgetModel> deserializeWidgetItem$FooterValue(String payload) {
		try {
			// Unlike deserializeWidgetItem$HeaderValue there is no empty check here; an
			// IOException gives null.
			return WidgetTypeAdapters.getFooterAdapter(getGson()).fromJson(payload);
		} catch (IOException e) {
			return null;
		}
	}

	public WidgetItem<WidgetHeader> deserializeWidgetItem$HeaderValue(String payload) {
		WidgetItem<WidgetHeader> header = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				header = WidgetTypeAdapters.getHeaderAdapter(getGson()).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return header;
	}

	public WidgetStyle deserializeWidgetLayout(String payload) {
		WidgetStyle widgetStyle = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// serialize(WidgetStyle) writes with the same WidgetLayoutAdapter token.
				widgetStyle = getGson().getAdapter(WidgetLayoutAdapter.TYPE_TOKEN).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return widgetStyle;
	}

	public Widget deserializeWidgetModel(String json) {
		try {
			// The JsonReader overload reads with the same PageWidgetAdapter token.
			return getGson().getAdapter(PageWidgetAdapter.TYPE_TOKEN).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Object deserializeWidgetParamsObject(String paramsObjectJson) {
		try {
			// No empty check; an IOException gives null without logging.
			return getObjectAdapter().fromJson(paramsObjectJson);
		} catch (IOException e) {
			return null;
		}
	}

	public HashMap<String, NamespacedKey> deserializeWidgetSharedData(String sharedDataJson) {
		try {
			// Null or empty text gives null before parsing; an IOException is logged.
			return !TextUtils.isEmpty(sharedDataJson) ? getWidgetSharedDataAdapter().fromJson(sharedDataJson) : null;
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Gson getGson() {
		// The unlocked check skips the lock once the Gson exists; the second check inside the lock
		// stops two threads that both saw null from building two instances.
		if (gson == null) {
			synchronized (this) {
				if (gson == null) {
					// The factory must be registered before create, and its subtypes can only be
					// added after create because they need adapters from this Gson.
					RuntimeTypeAdapterFactory<NavigationArgs> factory = getNavigationArgsFactory();
					Gson newGson = new GsonBuilder()
						.registerTypeAdapterFactory(new com.flipkart.reacthelpersdk.stag.generated.Stag.Factory())
						.registerTypeAdapterFactory(new com.flipkart.android.configmodel.Stag.Factory())
						.registerTypeAdapterFactory(new com.flipkart.mapi.stag.generated.Stag.Factory())
						.registerTypeAdapterFactory(new AdapterFactory(null))
						.registerTypeAdapterFactory(new com.flipkart.rome.stag.generated.Stag.Factory())
						.registerTypeAdapterFactory(new Stag.Factory())
						.registerTypeAdapterFactory(new com.flipkart.android.navigation.stag.generated.Stag.Factory())
						.registerTypeAdapterFactory(new com.flipkart.android.navigation.models.stag.generated.Stag.Factory())
						.registerTypeAdapterFactory(factory)
						.registerTypeAdapter(Bundle.class, new BundleArgsAdapter())
						.create();
					// Subtypes are registered before the field is assigned, so no caller obtains
					// the Gson before NavigationArgs subtypes are known to its factory.
					registerNavigationArgsSubTypes(newGson, factory);
					gson = newGson;
				}
			}
		}
		return gson;
	}

	public TypeAdapter<Map<String, WidgetItem<ParentProductWidget>>> getProductVariantValueMapAdapter() {
		// Public so callers can use the composed map adapter directly; it is built once per
		// instance with string keys and WidgetItem values typed by ParentProductWidget.
		if (productVariantMapAdapter == null) {
			productVariantMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				new WidgetItemAdapter<>(getGson(), ParentProductWidget.class), new CommonAdapters.MapConstructor<>());
		}
		return productVariantMapAdapter;
	}

	public String serialize(WidgetLayoutModel widgetLayout) {
		// Writes through the WidgetLayoutModel class adapter; there is no matching deserializer
		// for this type here.
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetLayoutModel.class), widgetLayout);
	}

	public JsonElement serialize$ArrayList$SwatchTips(ArrayList<TextValue> textValues) {
		// Returns a JsonElement tree rather than text.
		return JsonUtils2.toJsonTree(getSwatchTipsAdapter(), textValues);
	}

	public String serialize$HashMap$String$String(HashMap<String, String> hashMap) {
		// Uses the Map<String, String> adapter for a HashMap argument;
		// deserializeHashMap$String$String reads with its own hashMapStringAdapter.
		return JsonUtils2.toJson(getGson(), getStringMapAdapter(), hashMap);
	}

	public String serializeBottomBarDataValue(BottomBarData bottomBarData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(BottomBarWidgetTypeAdapter.typeToken), bottomBarData);
	}

	public String serializeEventPageMap(HashMap<String, NavigationData> eventPageMap) {
		return JsonUtils2.toJson(getGson(), getEventPageMapAdapter(), eventPageMap);
	}

	public String serializeVellatroResponse(CheckoutInfo checkoutInfo) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(SlotContainerAdapter.typeToken), checkoutInfo);
	}

	public String serializeGuidedNavigationList(List<CyvaLorItem> cyvaLorItems) {
		return JsonUtils2.toJson(getGson(), getCyvaLorListAdapter(), cyvaLorItems);
	}

	public String serializeGuidedNavigationMap(Map<String, List<CyvaLorItem>> cyvaLorMap) {
		return JsonUtils2.toJson(getGson(), getCyvaLorListMapAdapter(), cyvaLorMap);
	}

	public String serializeMap$String$Object(Map<String, Object> objMap) {
		return JsonUtils2.toJson(getGson(), getObjectMapAdapter(), objMap);
	}

	public String serializeMapWebResource(Map<String, MediaFileRule> map) {
		return JsonUtils2.toJson(getGson(), getWebResourceMapAdapter(), map);
	}

	public String serializePageRequest(StateWrapper pageRequest) {
		// Resolves the adapter from PageRequestAdapter.typeToken through Gson, while
		// deserializePageRequest uses its own PageRequestAdapter instance.
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(PageRequestAdapter.typeToken), pageRequest);
	}

	public String serializeProductSwatchContext(List<ExtendedProfile> extendedProfiles) {
		return JsonUtils2.toJson(getGson(), getSwatchContextListAdapter(), extendedProfiles);
	}

	public JsonElement serializeSlotData(BaseSection baseSection) {
		return JsonUtils2.toJsonTree(getGson().getAdapter(BaseSection.class), baseSection);
	}

	public String serializeWidgetItemFooterValue(WidgetItem<FooterWidgetModel> footerWidgetModel) {
		return JsonUtils2.toJson(getGson(), WidgetTypeAdapters.getFooterAdapter(getGson()), footerWidgetModel);
	}

	public String serializeWidgetSharedData(HashMap<String, NamespacedKey> sharedData) {
		return JsonUtils2.toJson(getGson(), getWidgetSharedDataAdapter(), sharedData);
	}

	/**
	 * An IOException from writev3tov4 propagates. The cached WidgetContainerTypeAdapter is shared
	 * with deserializeCustomDataModel and serialize(WidgetItemsEvent).
	 */
	public String serilizeV3toV4(WidgetItemsEvent widgetContainer) throws IOException {
		if (customDataModelAdapter == null) {
			customDataModelAdapter = new WidgetContainerTypeAdapter(getGson());
		}
		return customDataModelAdapter.writev3tov4(widgetContainer);
	}

	public PriceData deserializePriceData(JsonElement priceData) {
		try {
			return getGson().getAdapter(PriceDataTypeAdapter.typeToken).read(new JsonTreeReader(priceData));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Checks the reader for null before reading; an IOException is swallowed and null returned.
	 */
	public ElementEvent deserializeRNDGEvent(ActionJsonMap jsonReader) {
		ElementEvent event = null;
		if (jsonReader != null) {
			try {
				event = ElementEventTypeAdapter.INSTANCE.read(jsonReader);
			} catch (IOException e) {
			}
		}
		return event;
	}

	public AnalyticsTrackingData deserializeTrackingParams(ProductActions jsonReader) {
		try {
			// Reads from a ProductActions reader the caller provides; an IOException gives null.
			return getGson().getAdapter(WidgetItemValueTypeAdapter.typeToken).read(jsonReader);
		} catch (IOException e) {
			return null;
		}
	}

	public String serialize(AnalyticsTrackingData trackingData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetItemValueTypeAdapter.typeToken), trackingData);
	}

	public String serializeWidgetItemFooterValue(ValueWrapper<FooterWidgetModel> footerValue) {
		// The ValueWrapper overload uses WidgetAdapterFactory; the WidgetItem overload uses
		// WidgetTypeAdapters.
		return JsonUtils2.toJson(getGson(), WidgetAdapterFactory.getFooterAdapter(getGson()), footerValue);
	}

	public Price convert(com.flipkart.mapi.model.component.data.renderables.Price price) {
		JsonElement priceJson = JsonUtils2.toJsonTree(getGson().getAdapter(PriceAdapter.typeToken), price);
		// A null or JsonNull tree gives null without reading; otherwise the tree is read back as
		// the other Price type through deserializePrice.
		return priceJson != null && !priceJson.isJsonNull() ? deserializePrice(priceJson) : null;
	}

	public RenderableAction deserializeAction(String payload) {
		RenderableAction action = null;
		try {
			if (!TextUtils.isEmpty(payload)) {
				// Null or empty payload gives null; an IOException is swallowed.
				action = getGson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken).fromJson(payload);
			}
		} catch (IOException e) {
		}
		return action;
	}

	public CartContext deserializeCartUpsertRequest(String json) {
		try {
			return getGson().getAdapter(CartContextAdapter.TYPE_TOKEN).fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public WidgetPage deserializeCheckoutResponseMin(String checkoutRsp) {
		try {
			// Takes the Gson through JsonUtils2.getSerializer(context) instead of this instance's
			// getGson, and reads with the WidgetPage class adapter.
			return JsonUtils2.getSerializer(context).getGson().getAdapter(WidgetPage.class).fromJson(checkoutRsp);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public ImageComponent deserializeImageValue(JsonReader jsonReader) {
		try {
			return getGson().getAdapter(ImageValueAdapter.imageValueTypeToken).read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public DetailContainer deserializePageResponse(JsonReader jsonReader) throws IOException {
		// No try: an IOException reaches the caller, unlike the String overload.
		return getGson().getAdapter(PageResponseTypeAdapter.typeToken).read(jsonReader);
	}

	public ValueWrapper<ProductInfo> deserializeProductSummaryValue(String json) {
		try {
			// Returns a ValueWrapper<ProductInfo>, unlike the JsonReader overload that returns
			// ProductListingData.
			return new TrackedActionAdapter<ProductInfo>(getGson(), ProductInfo.class)
				.fromJson(json);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public NavigationData deserializeRomeAction(String payload) {
		try {
			return getGson().getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN).fromJson(payload);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			// The failure is logged with Logger2 and also reported to CrashLogger before null is
			// returned.
			CrashLogger.logException(e);
			return null;
		}
	}

	public AttributeValue deserializeSharedDataValue(JsonReader jsonReader) {
		try {
			// Shares the cached adapter with the String overload, deserializePageSharedData and
			// serialize(AttributeValue).
			return getSharedDataValueAdapter().read(jsonReader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public Widget deserializeWidgetModel(JsonReader reader) {
		try {
			return getGson().getAdapter(PageWidgetAdapter.TYPE_TOKEN).read(reader);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public String serialize(ProductModel productModel) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(LayoutTypeAdapter.TYPE_TOKEN), productModel);
	}

	public BaseModel deserializeRequestContext(String jsonString) {
		try {
			return getGson().getAdapter(BaseModel.class).fromJson(jsonString);
		} catch (IOException e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public String serialize(TimedLocation location) {
		// Writes a TimedLocation through LocationAdapter.typeToken.
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(LocationAdapter.typeToken), location);
	}

	/**
	 * Shares cyvaLorTipAdapter with the JsonReader overload.
	 */
	public CyvaLorItem deserializeCyvaLorTip(String json) {
		try {
			if (cyvaLorTipAdapter == null) {
				cyvaLorTipAdapter = getGson().getAdapter(CyvaLorItem.class);
			}
			return cyvaLorTipAdapter.fromJson(json);
		} catch (IOException e) {
			Logger2.error(TAG, "deserializeCyvaLorTip ", e);
			return null;
		}
	}

	public String serialize(CodedLabel label) {
		// Writes a CodedLabel through ErrorAdapter.typeToken.
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ErrorAdapter.typeToken), label);
	}

	public String serialize(NavigationData navigationData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN), navigationData);
	}

	public String serialize(PreviousPageLoadTime previousPageLoadTime) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(PreviousPageLoadTime.class),
			previousPageLoadTime);
	}

	public String serialize(Object object) {
		// Java picks this overload only when no more specific one applies at compile time; for
		// example, a variable declared as List<String> matches neither
		// serialize(ArrayList<String>) nor serialize(List<SmsMessage2>), so it lands here and Gson
		// writes it through the adapter for its runtime class.
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(Object.class), object);
	}

	public String serialize(WidgetPage widgetPage) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetPage.class), widgetPage);
	}

	public String serialize(EntityMap entityMap) {
		return JsonUtils2.toJson(getGson(), getPageTransientDataAdapter(), entityMap);
	}

	public String serialize(Pricing pricing) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(Pricing.class), pricing);
	}

	public String serialize(DynamicResourcesData dynamicResourcesData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(DynamicResourcesData.class),
			dynamicResourcesData);
	}

	public String serialize(WidgetData2 address) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(AddressAdapter.TYPE_TOKEN), address);
	}

	public String serialize(QuestionData questionData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(QuestionData.class), questionData);
	}

	public String serialize(ApiEnvelope<JsonObject> response) {
		// A new ResponseTypeAdapter typed by JsonObject is built on each call.
		return JsonUtils2.toJson(getGson(), new ResponseTypeAdapter<>(getGson(), JsonObject.class), response);
	}

	public String serialize(widget.ProductWidgetData productWidget) {
		try {
			// Catches Exception, so a failure during writing is logged and gives null instead of
			// reaching the caller.
			return JsonUtils2.toJson(getGson(), getGson().getAdapter(ProductWidgetTypeAdapter.TYPE_TOKEN), productWidget);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
			return null;
		}
	}

	public String serialize(BrandModel brandModel) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(BrandModelTypeAdapter.typeToken), brandModel);
	}

	public String serialize(ArrayList<String> values) {
		// Matches only arguments declared as ArrayList<String>; writes through
		// getStringArrayListAdapter.
		return JsonUtils2.toJson(getGson(), getStringArrayListAdapter(), values);
	}

	public String serialize(WebViewDgEvent event) {
		// The adapter comes from the second Gson, while the main Gson is what gets passed to
		// JsonUtils2.
		return JsonUtils2.toJson(getGson(), getBasicGson().getAdapter(WebViewDgEvent$TypeAdapter.TYPE_TOKEN), event);
	}

	public String serialize(WidgetItem<WidgetHeader> header) {
		return JsonUtils2.toJson(getGson(), WidgetTypeAdapters.getHeaderAdapter(getGson()), header);
	}

	public String serialize(ValueWrapper<WidgetHeader> value) {
		return JsonUtils2.toJson(getGson(), WidgetAdapterFactory.getHeaderAdapter(getGson()), value);
	}

	public String serialize(NavigationContext navigationContext) {
		// Both the Gson passed to JsonUtils2 and the adapter come from the second Gson.
		return JsonUtils2.toJson(getBasicGson(), getBasicGson().getAdapter(NavigationContext.class), navigationContext);
	}

	public String serialize(WidgetItemsEvent widgetContainer) {
		if (customDataModelAdapter == null) {
			customDataModelAdapter = new WidgetContainerTypeAdapter(getGson());
		}
		// Shares the cached adapter with deserializeCustomDataModel and serilizeV3toV4.
		return JsonUtils2.toJson(getGson(), customDataModelAdapter, widgetContainer);
	}

	public String serialize(FilterDataState filterDataState) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(FilterDataStateTypeAdapter.TYPE_TOKEN), filterDataState);
	}

	public String serialize(VasStoreData vasStoreData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(VasStoreDataTypeAdapter.typeToken), vasStoreData);
	}

	public String serialize(Seo seo) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(SeoTypeAdapter.typeToken), seo);
	}

	public String serialize(VersionedState versionedState) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(VersionedStateTypeAdapter.typeToken), versionedState);
	}

	public String serialize(RenderableAction screenAction) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken), screenAction);
	}

	public String serialize(Analytics analytics) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(AnalyticsTypeAdapter.TYPE_TOKEN), analytics);
	}

	public String serialize(PriceData priceData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(PriceDataTypeAdapter.typeToken), priceData);
	}

	public String serialize(RatingData ratingData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(RatingDataTypeAdapter.typeToken), ratingData);
	}

	public String serialize(WidgetFlagsData flags) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetFlagsDataTypeAdapter.typeToken), flags);
	}

	public String serialize(JsonObject jsonObject) {
		return JsonUtils2.toJson(getGson(), CommonAdapters.JSON_OBJECT, jsonObject);
	}

	public String serialize(PageContextResponse pageContextResponse) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(PageContextResponseAdapter.typeToken),
			pageContextResponse);
	}

	public String serialize(AppConfig appConfig) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(AppConfigAdapter.TYPE_TOKEN), appConfig);
	}

	public String serialize(LayoutDetails layoutDetails) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(LayoutDetailsAdapter.TYPE_TOKEN), layoutDetails);
	}

	public String serialize(WidgetAttribute widgetAttribute) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetAttribute.class), widgetAttribute);
	}

	public String serialize(WidgetStyle widgetStyle) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(WidgetLayoutAdapter.TYPE_TOKEN), widgetStyle);
	}

	public String serialize(JsonElement jsonElement) {
		return JsonUtils2.toJson(getGson(), CommonAdapters.JSON_ELEMENT, jsonElement);
	}

	public String serialize(JsonArray jsonArray) {
		return JsonUtils2.toJson(getGson(), CommonAdapters.JSON_ARRAY, jsonArray);
	}

	public String serialize(MediaGroup abResponse) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(AbDataTypeAdapter.typeToken), abResponse);
	}

	public String serialize(Collection<ExperimentConfig> appliedABExperiments) {
		return JsonUtils2.toJson(getGson(), getAppliedABExperimentsAdapter(), appliedABExperiments);
	}

	public JsonElement serialize(LayoutData2 layoutData) {
		// Returns a JsonElement tree rather than text.
		return JsonUtils2.toJsonTree(getGson().getAdapter(LayoutData2.class), layoutData);
	}

	/**
	 * Gson.toJson writes the event using its runtime class rather than a named type adapter.
	 */
	public String serialize(DGEvent event) {
		return getGson().toJson(event);
	}

	public String serialize(Media media) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(MediaTypeAdapter.TYPE_TOKEN), media);
	}

	public String serialize(List<SmsMessage2> varysList) {
		if (varysListAdapter == null) {
			varysListAdapter = new CommonAdapters.ListAdapter<>(getGson().getAdapter(SmsMessageAdapter.smsMessageToken), new CommonAdapters.ArrayListFactory<>());
		}
		// Built lazily here on the first call with SmsMessageAdapter.smsMessageToken elements,
		// then reused.
		return JsonUtils2.toJson(getGson(), varysListAdapter, varysList);
	}

	public String serialize(URLRouteConfig routeConfig) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(URLRouteConfig.class), routeConfig);
	}

	public String serialize(AppState appState) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(AppStateTypeAdapter.typeToken), appState);
	}

	public String serialize(CardWithOptionsModel info) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(DeviceTestsAdapter.typeToken), info);
	}

	public String serialize(ContextInfo contextInfo) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ContextInfo$TypeAdapter.TYPE_TOKEN), contextInfo);
	}

	public String serialize(BaseModel requestContext) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(BaseModel.class), requestContext);
	}

	public String serialize(WrapperData omnitureInfo) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(OmnitureInfoTypeAdapter.typeToken), omnitureInfo);
	}

	public JsonElement serialize(IndexedBrowseAdUnit adUnit) {
		// Returns a JsonElement tree rather than text.
		return JsonUtils2.toJsonTree(getGson().getAdapter(IndexedBrowseAdUnit.class), adUnit);
	}

	public String serialize(Map<String, String> map) {
		// Shares the string map adapter with deserializeMap$String$String, so what this writes
		// reads back there.
		return JsonUtils2.toJson(getGson(), getStringMapAdapter(), map);
	}

	public String serialize(ProductDataState productDataState) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ProductDataStateTypeAdapter.TYPE_TOKEN), productDataState);
	}

	public String serialize(ICTAData ctaData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(ICTAData.class), ctaData);
	}

	public String serialize(HashMap<String, CheckoutOffer> cartItems) {
		// Shares the cart item map adapter with deserializeHashMap$String$CartItem.
		return JsonUtils2.toJson(getGson(), getCartItemMapAdapter(), cartItems);
	}

	public String serialize(LayoutResponseData layoutResponseData) {
		return JsonUtils2.toJson(getGson(), getGson().getAdapter(LayoutResponseDataTypeAdapter.layoutResponseDataTypeToken),
			layoutResponseData);
	}

	public String serialize(WidgetData data) {
		// Each call writes with a fresh WidgetDataAdapter from getWidgetDataAdapter.
		return JsonUtils2.toJson(getGson(), getWidgetDataAdapter(), data);
	}

	public String serialize(ResponseDataEvent dataModel) {
		// Uses a new adapter per call rather than the cached dataModelAdapter.
		return JsonUtils2.toJson(getGson(), newWidgetDataModelAdapter(), dataModel);
	}

	public String serialize(AttributeValue sharedDataValue) {
		// Shares the cached shared data value adapter with the deserializers for that type.
		return JsonUtils2.toJson(getGson(), getSharedDataValueAdapter(), sharedDataValue);
	}

	public String serialize(WidgetComponent transientDataModel) {
		// Uses a new adapter per call rather than the cached transientDataModelAdapter.
		return JsonUtils2.toJson(getGson(), newTransientDataModelAdapter(), transientDataModel);
	}

	public JsonElement serialize(SelectionData selectionData) {
		// Returns a JsonElement tree rather than text.
		return JsonUtils2.toJsonTree(getGson().getAdapter(SelectionDataTypeAdapter.TYPE_TOKEN), selectionData);
	}

	public String serialize(LinkedList<Long> adRequestTimes) {
		// Shares the LinkedList adapter with deserializeLinkedList$Long, so the written order
		// reads back in the same order.
		return JsonUtils2.toJson(getGson(), getLongLinkedListAdapter(), adRequestTimes);
	}
}
