/*
 * Declares the app's REST endpoints as a Retrofit interface, so the client builds each HTTP call
 * from annotations and never from hand-written request code. Each method maps to one relative path
 * or a caller-supplied @Url, sends a typed @Body, form fields, multipart parts, query values or
 * headers, and returns a Call2 parameterised on two response types. Most JSON endpoints wrap both
 * type arguments in ApiEnvelope, while the React view endpoints use ReactResponse for both and
 * sendDataToFDP returns a raw ResponseBody. Many methods carry the custom SecureAnnotation marker,
 * and several endpoints appear as plain and SecureAnnotation pairs that are otherwise identical.
 */
package app.network2;

import annotation.ContentEncodingAnnotation;
import annotation.DispatchTimeAnnotation;
import annotation.PriorityAnnotation;
import annotation.SecureAnnotation;

import appconfig.AppConfig;
import appconfigmodel.AppConfigResponse;

import bottombar.BottomBarData;

import ultramodel.BreadcrumbBatchRequest;

import bundle.BundleServerConfig;

import reactbundlemodel.ReactBundleRequest;

import app.session.Call2;

import cartrequest.BrowseCartRequest;
import cartrequest.CartContext;

import app.page.model.FlagHolder;

import app.model.account.Tag2;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.DiscoveryRequest;
import com.flipkart.mapi.model.referee.RefereeResponse;

import comparison.Basket;
import comparison.CompareRequest;

import device.DeviceInfo;

import eligibility.EligibilityApplicationRequest;
import eligibility.EligibilityUpdateRequest;

import engagement.AspectRatingRequest;
import engagement.PullNotificationRequest;
import engagement.RatingRequest;

import fintech.ApplicationResponse;
import fintech.ApplicationStatus;

import guidance.TrackingInfo;

import identity.UpdateIdentityRequest;

import infinitedata.InfiniteDataRequest;

import location.ParameterizedAddress;

import location.LocationInfo;

import locationupdate.LocationUpdateResponse;

import notification.model.NotificationResponse;

import otp.OtpGenerateResponse;
import otp.TwoFactorOtpRequest;

import generateotp.GenerateOtpRequest;

import otprequest.OtpRequest;

import page.QuestionnaireResponse;

import pagerequest.QuestionnaireRequest;

import password.SetPasswordResponse;

import passwordrequest.SetPasswordRequest;

import phonepe.PhonePeChecksum;

import pincode.PincodeValidation;

import profile.UserProfileRequest;

import react.DeferredDeepLinkFeedback;
import react.ReactResponse;

import reactgraph.ComponentsResponse;
import reactgraph.UpdateGraphResponse;

import app.session.state.SessionData;

import app.model10.StringPair;

import app.cart.model.ApiEnvelope;
import response.AppLaunchDetails;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import serviceability.MarketplaceServiceabilityResponse;
import servicemodel.ServiceabilityRequest;

import share.ShareLinkRequest;
import share.ShareRequest;

import signup.SignUpResponse;

import signupstatusrequest.SignupStatusRequest;

import wrapper.ValueWrapper;

import testsuite.TestSuite;

import testsuiterequest.FetchTestSuiteRequest;

import urldecoder.DecodedUrl;

import userstaterequest.UserStateRequest;

import vernac.RevertNudgeRequest;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import app.auth.token.AuthState;
import app.bundle2.ItemBundle;
import app.data.model2.ItemGroup;
import app.data.model2.Notice;
import app.data.model2.Token;
import app.label.LabelBase;
import app.label.LabelWidget;
import app.media.MediaItem;
import app.model.banner.ProductPreview;
import app.model.banner.TokenInfo;
import app.model.banner2.BannerModel;
import app.model.checkout.CheckoutResponse;
import app.model.ext2.ExtendedModelItem;
import app.model.page.PageData;
import app.model.session.SessionInfo;
import app.model11.ParamsModel;
import app.model8.DetailContainer;
import app.pagedresult.ResultWrapper;
import app.payload.RequestPayload;
import app.product.widget.EmptyPayload;
import widget.WidgetResponseItem;
import model.ClientConfig;
import models.CyvaLorResponse;
import login.ErrorResponse;
import generic.BooleanHolder;
import items.ItemList;
import model.account.AccountInfo;
import nudge.RevertNudgeResponse;
import otpverify.OtpVerifyResponse;
import payloads.Invoice;
import payloads.PricedItem;
import records.OrderRecord;
import actionmodel.ActionResponse;
import review.RatingResponse;
import sync.model.EmptyModel;
import sync.model.SyncPage;
import user.VersionedState;
import app.dto.ItemWrapper;
import app.model.credential.CredentialData;
import app.model.page2.StateWrapper;
import app.model.product2.ProductGroup;
import app.model.product2.ProductSection;
import app.model13.StoredPayload;
import app.viewholder.RequestContext;
import appconfig.AppConfigRequest;
import model.order.OrderInfo;

/**
 * The leading number in each path selects the server API version, so the same resource can be
 * reached at different versions, for example 2/ultra/scopes for insert and delete but
 * 3/ultra/scopes for reads.
 */
public interface ApiService {

    @POST("1/kevlar/ack")
    Call2<ApiEnvelope<Boolean>, ApiEnvelope<Object>> acknowledgeKevlar(@Header("rt") String refreshToken);

    /**
     * Same {version}/checkout path as callCheckoutInit but with PUT and a ProductGroup body; the
     * int version is substituted into the path, so version 5 yields PUT 5/checkout, and a null
     * infoLevel leaves the query parameter out.
     */
    @PUT("{version}/checkout")
    @SecureAnnotation
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> addItemsAndCheckout(@Path("version") int version,
            @Body ProductGroup request, @Query("infoLevel") String infoLevel);

    /**
     * Pairs with updateBasket, which hits the same 1/cart/browse path with PUT; only the HTTP verb
     * tells the two operations apart.
     */
    @POST("1/cart/browse")
    @SecureAnnotation
    Call2<ApiEnvelope<PageData>, ApiEnvelope<Object>> addToBasket(@Body BrowseCartRequest request);

    /**
     * The explicit X-Fetch-Id header is added alongside the header map; Retrofit rejects a null
     * map or a null key or value inside it with an IllegalArgumentException when the call is
     * built.
     */
    @POST("5/cart")
    @SecureAnnotation
    Call2<ApiEnvelope<CheckoutResponse>, ApiEnvelope<Object>> addToCart(@Body CartContext request,
            @Header("X-Fetch-Id") String fetchId, @HeaderMap Map<String, String> headers);

    /**
     * One of three methods on 3/compare/basket told apart only by verb: PUT here adds, GET in
     * fetchNorriNo reads, DELETE in removeFromNorriNo removes.
     */
    @PUT("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> addToNorriNo(@Body CompareRequest request);

    /**
     * productIds goes as a single form field, so any list of ids must already be joined into one
     * string by the caller; a null value is skipped, leaving a form with no fields.
     */
    @FormUrlEncoded
    @POST("2/ugc/wishlist/add")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> addToWishlist(@Field("productIds") String productIds,
            @HeaderMap Map<String, String> headers);

    /**
     * Starts checkout with POST, whereas addItemsAndCheckout uses PUT on the same versioned path
     * with a different body type.
     */
    @POST("{version}/checkout")
    @SecureAnnotation
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> callCheckoutInit(@Path("version") int version,
            @Body ProductSection request, @Query("infoLevel") String infoLevel);

    @POST("1/fintech/application")
    @SecureAnnotation
    Call2<ApiEnvelope<ApplicationResponse>, ApiEnvelope<Object>> checkEligibilityApplication(
            @Body EligibilityApplicationRequest request);

    /**
     * Same path as checkEligibilityApplication, but GET with a type query, and it decodes into
     * OrderRecord rather than ApplicationResponse.
     */
    @GET("1/fintech/application")
    @SecureAnnotation
    Call2<ApiEnvelope<OrderRecord>, ApiEnvelope<Object>> checkEligibilityApplicationStatus(
            @Query("type") String type);

    /**
     * Mixes a query value with a JSON body on one POST; a null referralAffiliateId is omitted from
     * the URL while the body is still sent.
     */
    @POST("1/reseller/onboard")
    @SecureAnnotation
    Call2<ApiEnvelope<MediaItem>, ApiEnvelope<Object>> checkResellerOnboardStatus(
            @Query("referralAffiliateId") String referralAffiliateId, @Body StringPair request);

    @GET("1/fintech/accountStatus")
    @SecureAnnotation
    Call2<ApiEnvelope<SessionInfo>, ApiEnvelope<Object>> checkUserEnrolledInProgram(
            @Query("type") String type);

    @POST("1/cart/clear")
    @SecureAnnotation
    Call2<ApiEnvelope<FlagHolder>, ApiEnvelope<Object>> clearCart(@Body Tag2 request);

    /**
     * Takes no SecureAnnotation; a null referrer is dropped from the query string while encodedUrl
     * is URL-encoded by Retrofit before sending.
     */
    @GET("2/urlencoder/decode")
    Call2<ApiEnvelope<DecodedUrl>, ApiEnvelope<Object>> decodeUrl(@Query("encodedUrl") String encodedUrl,
            @Query("referrer") String referrer);

    @GET("1/ultra/decrypt/payment-token")
    @SecureAnnotation
    Call2<ApiEnvelope<Notice>, ApiEnvelope<EmptyPayload>> decryptUltraPaymentToken(
            @Query("encryptedPaymentToken") String encryptedPaymentToken);

    @DELETE
    Call2<ReactResponse, ReactResponse> deleteDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Identical to deleteDataForReactView except for SecureAnnotation; callers choose the variant,
     * so the two must stay in step when parameters change.
     */
    @DELETE
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> deleteDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("2/ugc/wishlist/delete")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> deleteFromWishlist(
            @Field("productIds") String productIds, @HeaderMap Map<String, String> headers);

    @DELETE("2/notification/{notificationId}")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> deleteInAppNotification(
            @Path("notificationId") String notificationId, @Query("type") String type);

    @HTTP(hasBody = true, method = "DELETE", path = "/2/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> deleteUltraScopes(@Query("clientId") String clientId,
            @Body List<String> scopes);

    @POST("1/action/view")
    @SecureAnnotation
    Call2<ApiEnvelope<ActionResponse>, ApiEnvelope<Object>> fetchActionPageData(@Body ItemWrapper request);

    /**
     * Takes no parameters; it and fetchBottomNavBarData both use ApiEnvelope<LabelWidget> as the
     * second type argument.
     */
    @GET("1/app/launch")
    @SecureAnnotation
    Call2<ApiEnvelope<AppLaunchDetails>, ApiEnvelope<LabelWidget>> fetchAppLaunchDetails();

    @GET("1/data/bottomBar")
    @SecureAnnotation
    Call2<ApiEnvelope<BottomBarData>, ApiEnvelope<LabelWidget>> fetchBottomNavBarData();

    @GET("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> fetchNorriNo(@Query("basketId") String basketId);

    /**
     * Both parameters are primitives and so are always sent; count 20 with before 0 produces
     * ?count=20&before=0.
     */
    @GET("2/notification")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> fetchInAppNotification(@Query("count") int count,
            @Query("before") long before);

    @POST("4/page/fetch")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST("4/page/fetch")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    @POST
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Url String url, @Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    @POST("4/discover/contextual/content")
    Call2<ApiEnvelope<QuestionnaireResponse>, ApiEnvelope<Object>> fetchQuestionnaireData(
            @Body QuestionnaireRequest request);

    /**
     * Hits the same 4/page/fetch endpoint as fetchPageData but decodes the payload as a Gson
     * JsonObject instead of DetailContainer, leaving parsing to the caller.
     */
    @POST("4/page/fetch")
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> fetchReactPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> fetchReactPageData(@Url String url, @Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * The second type argument here is a Gson JsonElement, so the alternate body is left
     * undecoded.
     */
    @POST("1/condition-assessor/fetch-test-suite")
    @SecureAnnotation
    Call2<ApiEnvelope<TestSuite>, ApiEnvelope<com.google.gson.JsonElement>> fetchTestSuite(@Body FetchTestSuiteRequest request);

    @POST("1/user/tooltip/fetch")
    Call2<ApiEnvelope<CyvaLorResponse>, ApiEnvelope<Object>> fetchTooltipData(@Body StateWrapper request);

    @POST("1/vernac/revertNudge")
    Call2<ApiEnvelope<RevertNudgeResponse>, ApiEnvelope<LabelWidget>> fetchVernacRevertNudge(
            @Body RevertNudgeRequest request);

    /**
     * Posts a JSON body to version 8 of the OTP endpoint, while generateOTP sends form fields to
     * version 5.
     */
    @POST("8/user/otp/generate")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemBundle>, ApiEnvelope<LabelWidget>> generate8OTP(
            @Body GenerateOtpRequest request);

    /**
     * Form-encoded: the two boolean fields are primitives and always sent as "true" or "false",
     * whereas null strings for loginId or state are omitted.
     */
    @FormUrlEncoded
    @POST("5/user/otp/generate")
    @SecureAnnotation
    Call2<ApiEnvelope<OtpGenerateResponse>, ApiEnvelope<LabelWidget>> generateOTP(
            @Field("loginId") String loginId, @Field("churnEmailRequest") boolean churnEmailRequest,
            @Field("state") String state, @Field("addAppHash") boolean addAppHash);

    @POST("3/resource/android/appConfigs")
    @SecureAnnotation
    Call2<ApiEnvelope<AppConfigResponse>, ApiEnvelope<Object>> getAppConfig(@Body AppConfigRequest request);

    /**
     * Takes an OrderInfo body and decodes into RequestPayload; no SecureAnnotation.
     */
    @POST("4/discover/autosuggest")
    Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Object>> getAutoSuggestV4(@Body OrderInfo request);

    @POST("1/binary/react")
    Call2<ApiEnvelope<BundleServerConfig>, ApiEnvelope<Object>> getBundleServerConfig(
            @Body ReactBundleRequest request);

    /**
     * The annotation holds an absolute http URL, so Retrofit ignores the configured base URL;
     * baseUrl is substituted into the host part, such as a host and port for a local bundle
     * server.
     */
    @POST("http://{base_url}/1/binary/react")
    Call2<ApiEnvelope<BundleServerConfig>, ApiEnvelope<Object>> getBundleServerConfigForTestBuild(
            @Path("base_url") String baseUrl, @Body ReactBundleRequest request);

    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<ComponentsResponse>, ApiEnvelope<Object>> getComponentsForReact(@Url String url,
            @Body AppConfig request);

    /**
     * GET variant of the React view family, which covers GET, POST, PUT and DELETE, each in plain
     * and SecureAnnotation form, with POST and PUT also in form-encoded variants; all return
     * ReactResponse for both type arguments.
     */
    @GET
    Call2<ReactResponse, ReactResponse> getDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @HeaderMap Map<String, String> headers);

    @GET
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> getDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * The value is placed in the path, so it must be non-null, and characters such as "/" are
     * URL-encoded rather than adding path segments.
     */
    @PUT("2/defdl/feedback/{value}")
    Call2<ApiEnvelope<DeferredDeepLinkFeedback>, ApiEnvelope<Object>> getDeferredDeepLinkFeedback(
            @Path("value") String value);

    /**
     * Response is decoded as a map keyed by string to WidgetResponseItem, with the endpoint given
     * by the caller.
     */
    @POST
    Call2<ApiEnvelope<Map<String, WidgetResponseItem>>, ApiEnvelope<Object>> getInfiniteData(@Url String url,
            @Body InfiniteDataRequest request);

    /**
     * Sends only the caller's headers; an empty map yields a bare GET.
     */
    @GET("1/blobio/authenticate")
    Call2<ApiEnvelope<AccountInfo>, ApiEnvelope<Object>> getJWT(@HeaderMap Map<String, String> headers);

    @POST("1/marketplace/serviceability")
    Call2<ApiEnvelope<MarketplaceServiceabilityResponse>, ApiEnvelope<Object>> getMarketplaceServicabilityInfo(
            @Body ServiceabilityRequest request);

    /**
     * The response is a map of PhonePeChecksum values keyed by string, selected by the type query.
     */
    @GET("1/phonepe/checksum")
    @SecureAnnotation
    Call2<ApiEnvelope<Map<String, PhonePeChecksum>>, ApiEnvelope<Object>> getPhonePeChecksum(
            @Query("type") String type);

    /**
     * Boxed Double parameters let a caller pass null, in which case Retrofit leaves that
     * coordinate out of the query.
     */
    @GET("3/location/parameterizedAddress")
    Call2<ApiEnvelope<ParameterizedAddress>, ApiEnvelope<Object>> getPincodeUsingLocation(
            @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    @POST("1/sharingKit/preview")
    Call2<ApiEnvelope<ProductPreview>, ApiEnvelope<Object>> getProductPreview(@Body ShareRequest request);

    /**
     * Shares ServiceabilityRequest with getMarketplaceServicabilityInfo but targets the product
     * serviceability path and returns a JsonObject payload.
     */
    @POST("3/product/serviceability")
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getProductServicabiltyInfo(@Body ServiceabilityRequest request);

    @POST("3/notification/pull")
    @SecureAnnotation
    Call2<ApiEnvelope<SyncPage>, ApiEnvelope<Object>> getPullNotificationData(
            @Body PullNotificationRequest request);

    @POST("1/shortener/shorten")
    Call2<ApiEnvelope<TokenInfo>, ApiEnvelope<Object>> getShortenedUrl(@Body ShareLinkRequest request);

    @POST("6/user/signup/status")
    @SecureAnnotation
    Call2<ApiEnvelope<ParamsModel>, ApiEnvelope<LabelWidget>> getSignupStatus(
            @Body SignupStatusRequest request);

    /**
     * Each of the ultra reads here takes clientId as a query, so a null clientId sends the request
     * without it.
     */
    @GET("4/ultra/coinEarningInfo")
    @SecureAnnotation
    Call2<ApiEnvelope<PricedItem>, ApiEnvelope<Object>> getUltraCoinEarningInfo(
            @Query("clientId") String clientId);

    @GET("2/ultra/config")
    @SecureAnnotation
    Call2<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>> getUltraConfig(@Query("clientId") String clientId);

    @GET("1/payzippy/offer/terms/{pzaid}")
    @SecureAnnotation
    Call2<ApiEnvelope<AuthState>, ApiEnvelope<Object>> getUltraOfferTerms(@Path("pzaid") String pzaid);

    @GET("2/ultra/offer/active")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>> getUltraOffers(@Query("clientId") String clientId);

    /**
     * fetchResource is a primitive and always appears in the query, for example
     * clientId=a&fetchResource=false.
     */
    @GET("3/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Invoice>, ApiEnvelope<Object>> getUltraScopesV3(@Query("clientId") String clientId,
            @Query("fetchResource") boolean fetchResource);

    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<UpdateGraphResponse>, ApiEnvelope<Object>> getUpdateGraphForReact(@Url String url,
            @Body AppConfig request);

    @POST("4/user/state")
    @SecureAnnotation
    Call2<ApiEnvelope<VersionedState>, ApiEnvelope<Object>> getUserState(@Body UserStateRequest request);

    /**
     * The nested generic type tells the converter to decode a map of
     * ValueWrapper<ProductListingData> keyed by string.
     */
    @POST("3/product/summary")
    Call2<ApiEnvelope<Map<String, ValueWrapper<ProductListingData>>>, ApiEnvelope<Object>> getWishListSummary(
            @Body DiscoveryRequest request);

    /**
     * start, count and infoLevel are ints and always sent; start 0 with count 10 requests
     * ?start=0&count=10&infoLevel=….
     */
    @GET("2/ugc/wishlist")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> getWishlist(@Query("start") int start,
            @Query("count") int count, @Query("infoLevel") int infoLevel, @HeaderMap Map<String, String> headers);

    @POST("2/notification/markAllRead")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> inAppMarkAllRead();

    /**
     * type fills the path, so "click" becomes POST 1/user/guided/navigation/click; there is no
     * SecureAnnotation.
     */
    @POST("1/user/guided/navigation/{type}")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> ingestGuidedNavigationEvent(@Path("type") String type,
            @Body TrackingInfo trackingInfo);

    /**
     * Inserts scopes with POST on the version 2 path that deleteUltraScopes deletes from; the list
     * is serialised as the JSON body.
     */
    @POST("2/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Token>, ApiEnvelope<Object>> insertUltraScopes(
            @Query("clientId") String clientId, @Body List<String> scopes);

    /**
     * Credentials go as form fields in the body, not in the URL; a null field is skipped rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("4/user/login")
    @SecureAnnotation
    Call2<ApiEnvelope<ExtendedModelItem>, ApiEnvelope<LabelWidget>> login(@Field("loginId") String loginId,
            @Field("password") String password);

    @POST("2/user/logout")
    @SecureAnnotation
    Call2<ApiEnvelope<BannerModel>, ApiEnvelope<Object>> logout();

    /**
     * The body is declared as Object, so any value the configured converter accepts can be posted
     * to the caller's URL.
     */
    @POST
    Call2<ReactResponse, ReactResponse> postDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    @POST
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> postDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    Call2<ReactResponse, ReactResponse> postFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> postFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * The body is an OkHttp RequestBody, so it is sent as built without passing through a
     * converter, and the media type is whatever the caller set on it.
     */
    @POST("1/condition-assessor/test-results")
    @SecureAnnotation
    Call2<ApiEnvelope<com.google.gson.JsonElement>, ApiEnvelope<com.google.gson.JsonElement>> postTestResults(@Header("X-EsKey") String esKey,
            @Body RequestBody body);

    @POST("2/session/tg-info")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> postTrafficGenSession(@Body RenderableAction request);

    /**
     * PUT counterpart of postDataForReactView with the same parameter list.
     */
    @PUT
    Call2<ReactResponse, ReactResponse> putDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    @PUT
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> putDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT
    Call2<ReactResponse, ReactResponse> putFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> putFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * Same rt header as acknowledgeKevlar; the response type BooleanHolder differs from the
     * Boolean envelope used there.
     */
    @POST("1/kevlar/refresh")
    Call2<ApiEnvelope<BooleanHolder>, ApiEnvelope<Object>> refreshKevlarToken(
            @Header("rt") String refreshToken);

    /**
     * The checksum header and device info body travel together in one POST; a null checksum is
     * omitted from the headers.
     */
    @POST("4/register/app")
    @SecureAnnotation
    Call2<ApiEnvelope<SessionData>, ApiEnvelope<Object>> register(@Header("checksum") String checksum,
            @Body DeviceInfo deviceInfo);

    /**
     * Twelve form fields are posted; any null string is omitted rather than sent empty, so the
     * server may receive only a subset.
     */
    @FormUrlEncoded
    @POST("3/notification/push/register")
    @SecureAnnotation
    Call2<ApiEnvelope<EmptyModel>, ApiEnvelope<Object>> registerPushNotification(
            @Field("state") String state, @Field("optIn") String optIn, @Field("appType") String appType,
            @Field("appVersion") String appVersion, @Field("appPlatform") String appPlatform,
            @Field("deviceId") String deviceId, @Field("token") String token, @Field("instanceId") String instanceId,
            @Field("osName") String osName, @Field("osVersion") String osVersion,
            @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel);

    /**
     * firstLaunch is a primitive long and is always sent as its decimal string, while null string
     * fields are dropped.
     */
    @FormUrlEncoded
    @POST("2/register/referral")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> registerReferrer(@Field("value") String value,
            @Field("deviceId") String deviceId, @Field("rawDeviceId") String rawDeviceId,
            @Field("channel") String channel, @Field("firstLaunch") long firstLaunch,
            @Field("installId") String installId);

    /**
     * Both values go in the query because DELETE carries no body here; productIds is one string,
     * so multiple ids must be pre-joined by the caller.
     */
    @DELETE("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> removeFromNorriNo(@Query("basketId") String basketId,
            @Query("productIds") String productIds);

    /**
     * Targets 4/page/fetch/s, a separate path from fetchPageData, rather than only adding
     * SecureAnnotation to the same path.
     */
    @POST("4/page/fetch/s")
    @SecureAnnotation
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> secureFetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> secureFetchPageData(@Url String url,
            @Body StateWrapper request, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    /**
     * Secure path counterpart of fetchReactPageData, returning the raw Gson JsonObject payload.
     */
    @POST("4/page/fetch/s")
    @SecureAnnotation
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> secureFetchReactPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST("1/vernacular")
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> selectLocale(@Body RequestContext request);

    @PUT("3/reviews/product/aspect/rate")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendAspectRating(@Body AspectRatingRequest request);

    /**
     * Both path segments are filled from arguments, so appVersion "1" with collectorEndPoint "x"
     * posts to 1/data/collector/x; it carries the custom ContentEncodingAnnotation with "gzip",
     * PriorityAnnotation with 0 and DispatchTimeAnnotation, and the success type is a raw
     * ResponseBody rather than an ApiEnvelope.
     */
    @POST("{appVersion}/data/collector/{collectorEndPoint}")
    @ContentEncodingAnnotation("gzip")
    @PriorityAnnotation(0)
    @DispatchTimeAnnotation
    Call2<ResponseBody, Object> sendDataToFDP(@Path("appVersion") String appVersion,
            @Path("collectorEndPoint") String collectorEndPoint, @Header("X-Visit-Id") String visitId,
            @Body JSONArray events);

    @POST("3/reviews/product/rate")
    @SecureAnnotation
    Call2<ApiEnvelope<RatingResponse>, ApiEnvelope<Object>> sendRating(@Body RatingRequest request);

    /**
     * Path values are bound by name, not argument order, so code fills {code} even though campaign
     * appears first in the URL.
     */
    @POST("1/user/referral/campaign/{campaign}/code/{code}")
    @SecureAnnotation
    Call2<ApiEnvelope<RefereeResponse>, ApiEnvelope<Object>> sendReferralCode(@Path("code") String code,
            @Path("campaign") String campaign);

    @POST("1/ultra/breadcrumbs/ingest")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemList>, ApiEnvelope<Object>> sendUltraBreadcrumbEvents(
            @Body BreadcrumbBatchRequest request);

    @POST("5/user/password/set")
    @SecureAnnotation
    Call2<ApiEnvelope<SetPasswordResponse>, ApiEnvelope<LabelWidget>> setPassword(
            @Body SetPasswordRequest request);

    @POST("4/user/signUp")
    @SecureAnnotation
    Call2<ApiEnvelope<SignUpResponse>, ApiEnvelope<LabelWidget>> signup(@Body CredentialData request);

    @PUT("1/cart/browse")
    @SecureAnnotation
    Call2<ApiEnvelope<PageData>, ApiEnvelope<Object>> updateBasket(@Body BrowseCartRequest request);

    /**
     * The body comes before the path parameter in the signature, which Retrofit allows since
     * binding is by annotation name.
     */
    @PUT("1/fintech/application/{type}")
    @SecureAnnotation
    Call2<ApiEnvelope<ApplicationStatus>, ApiEnvelope<Object>> updateEligibilityApplication(
            @Body EligibilityUpdateRequest request, @Path("type") String type);

    @POST("6/user/identity")
    @SecureAnnotation
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> updateIdentity(
            @Body UpdateIdentityRequest request);

    /**
     * The second type argument is a Gson JsonObject, unlike the ApiEnvelope<Object> used by most
     * endpoints.
     */
    @POST("4/location/update")
    Call2<ApiEnvelope<LocationUpdateResponse>, ApiEnvelope<com.google.gson.JsonObject>> updateUserLocation(
            @Body LocationInfo locationInfo);

    @POST("1/user/personalinfo")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> updateUserProfile(@Body UserProfileRequest request);

    @Multipart
    @POST("4/page/fetch/image-upload")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> uploadImage(@Part MultipartBody.Part image,
            @Part("pageRequest") RequestBody pageRequest, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    /**
     * Although named for email, it posts an OtpRequest to the OTP validate path and decodes into
     * ErrorResponse.
     */
    @POST("4/user/otp/validate")
    @SecureAnnotation
    Call2<ApiEnvelope<ErrorResponse>, ApiEnvelope<LabelWidget>> validateEmail(
            @Body OtpRequest request);

    @POST("1/user/otp/2fa/validate")
    @SecureAnnotation
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> validateOTPFor2FA(
            @Body TwoFactorOtpRequest request);

    /**
     * The pincode fills the path, so "560001" becomes GET 3/util/pincode/560001, and a null value
     * throws when the call is built.
     */
    @GET("3/util/pincode/{pincode}")
    Call2<ApiEnvelope<PincodeValidation>, ApiEnvelope<Object>> validatePincode(@Path("pincode") String pincode);

    /**
     * Posts a StoredPayload body to version 5 of OTP verify and decodes into OtpVerifyResponse.
     */
    @POST("5/user/otp/verify")
    @SecureAnnotation
    Call2<ApiEnvelope<OtpVerifyResponse>, ApiEnvelope<LabelWidget>> verfyOTP(@Body StoredPayload request);
}
