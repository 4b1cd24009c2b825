package app.network2;

import accountstatus.AccountStatusResponse;

import action.ActionResponse;

import actionrequest.ActionPageRequest;

import annotation.ContentEncodingAnnotation;
import annotation.DispatchTimeAnnotation;
import annotation.PriorityAnnotation;
import annotation.SecureAnnotation;

import appconfig.AppConfig;
import appconfig.AppConfigResponse;

import autosuggest.AutoSuggestResponse;

import autosuggestrequest.AutoSuggestRequest;

import basket.BasketResponse;

import bottombar.BottomBarData;

import breadcrumb.BreadcrumbIngestResponse;

import breadcrumbrequest.BreadcrumbBatchRequest;

import bundle.BundleServerConfig;

import bundlerequest.ReactBundleRequest;

import call.ApiCall;

import cartrequest.BrowseCartRequest;
import cartrequest.CartContext;

import cartresponse.AddToCartResponse;

import checkout.AddItemsCheckoutRequest;
import checkout.CheckoutInitRequest;

import clearcart.ClearCartResponse;

import clearcartrequest.ClearCartRequest;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.DiscoveryRequest;
import com.flipkart.mapi.model.referee.RefereeResponse;

import compare.Basket;
import compare.CompareRequest;

import device.DeviceInfo;

import eligibility.EligibilityApplicationRequest;
import eligibility.EligibilityUpdateRequest;

import emailvalidation.EmailValidationResponse;

import engagement.AspectRatingRequest;
import engagement.PullNotificationRequest;
import engagement.PullNotificationResponse;
import engagement.PushRegistrationResponse;
import engagement.RatingRequest;

import errors.DecryptError;

import fintech.ApplicationResponse;
import fintech.ApplicationStatus;

import guidance.TooltipResponse;
import guidance.TrackingInfo;

import identity.UpdateIdentityRequest;

import infinitedata.InfiniteDataRequest;

import jwt.JwtResponse;

import kevlar.KevlarTokenResponse;

import location.ParameterizedAddress;

import locationrequest.LocationInfo;

import locationupdate.LocationUpdateResponse;

import login.LoginResponse;

import logout.LogoutResponse;

import notification.model.NotificationResponse;

import offerterms.OfferTerms;

import otp.OtpGenerateResponse;
import otp.TwoFactorOtpRequest;

import otpgeneration.GenerateOtpResponse;

import otpgenerationrequest.GenerateOtpRequest;

import otprequest.OtpRequest;

import page.PageResponse;
import page.QuestionnaireResponse;

import pagerequest.PageRequest;
import pagerequest.QuestionnaireRequest;

import password.SetPasswordResponse;
import password.VerifyOtpResponse;

import passwordrequest.SetPasswordRequest;

import phonepe.PhonePeChecksum;

import pincode.PincodeValidation;

import profile.UserProfileRequest;

import rating.RatingResponse;

import react.DeferredDeepLinkFeedback;
import react.ReactResponse;

import reactgraph.ComponentsResponse;
import reactgraph.UpdateGraphResponse;

import registration.RegisterAppResponse;

import reseller.ResellerOnboardStatus;

import resellerrequest.ResellerOnboardRequest;

import response.ApiResponse;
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
import serviceability.ServiceabilityRequest;

import sharing.ProductPreview;
import sharing.ShortenedUrl;

import sharingrequest.ShareLinkRequest;
import sharingrequest.ShareRequest;

import signup.SignUpResponse;

import signuprequest.SignUpRequest;

import signupstatus.SignupStatusResponse;

import signupstatusrequest.SignupStatusRequest;

import wrapper.ValueWrapper;

import testsuite.TestSuite;

import testsuiterequest.FetchTestSuiteRequest;

import ultra.InsertScopesResponse;
import ultra.PaymentTokenResponse;
import ultra.UltraOffers;

import ultraconfig.ClientConfig;

import ultrainfo.CoinEarningInfo;
import ultrainfo.UltraScopes;

import urldecoder.DecodedUrl;

import useraccount.UserErrorResponse;
import useraccount.UserResponse;

import userstate.UserState;

import userstaterequest.UserStateRequest;

import vernac.LocaleRequest;
import vernac.RevertNudgeRequest;
import vernac.RevertNudgeResponse;

import widget.WidgetResponseItem;

import wishlist.WishlistResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public interface ApiService {

    /**
     * The refresh token travels in the "rt" header, and a null value omits the header. Like
     * refreshKevlarToken, this endpoint has no SecureAnnotation.
     */
    @POST("1/kevlar/ack")
    ApiCall<ApiResponse<Boolean>, ApiResponse<Object>> acknowledgeKevlar(@Header("rt") String refreshToken);

    /**
     * PUT here and POST in callCheckoutInit share the {version}/checkout path. version is an int
     * and always substituted; infoLevel is omitted when null.
     */
    @PUT("{version}/checkout")
    @SecureAnnotation
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> addItemsAndCheckout(@Path("version") int version,
            @Body AddItemsCheckoutRequest request, @Query("infoLevel") String infoLevel);

    @POST("1/cart/browse")
    @SecureAnnotation
    ApiCall<ApiResponse<BasketResponse>, ApiResponse<Object>> addToBasket(@Body BrowseCartRequest request);

    /**
     * Retrofit adds X-Fetch-Id and every HeaderMap entry. A map entry with the same name gives a
     * second header line instead of replacing it. A null fetchId is left out, but a null map, or a
     * null key or value inside it, throws.
     */
    @POST("5/cart")
    @SecureAnnotation
    ApiCall<ApiResponse<AddToCartResponse>, ApiResponse<Object>> addToCart(@Body CartContext request,
            @Header("X-Fetch-Id") String fetchId, @HeaderMap Map<String, String> headers);

    @PUT("3/compare/basket")
    @SecureAnnotation
    ApiCall<ApiResponse<Basket>, ApiResponse<Basket>> addToNorriNo(@Body CompareRequest request);

    /**
     * productIds is a single form field, so several ids must already be joined into this one
     * string. A null value drops the field; a form with no fields left still posts.
     */
    @FormUrlEncoded
    @POST("2/ugc/wishlist/add")
    @SecureAnnotation
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> addToWishlist(@Field("productIds") String productIds,
            @HeaderMap Map<String, String> headers);

    @POST("{version}/checkout")
    @SecureAnnotation
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> callCheckoutInit(@Path("version") int version,
            @Body CheckoutInitRequest request, @Query("infoLevel") String infoLevel);

    @POST("1/fintech/application")
    @SecureAnnotation
    ApiCall<ApiResponse<ApplicationResponse>, ApiResponse<Object>> checkEligibilityApplication(
            @Body EligibilityApplicationRequest request);

    @GET("1/fintech/application")
    @SecureAnnotation
    ApiCall<ApiResponse<ApplicationStatus>, ApiResponse<Object>> checkEligibilityApplicationStatus(
            @Query("type") String type);

    @POST("1/reseller/onboard")
    @SecureAnnotation
    ApiCall<ApiResponse<ResellerOnboardStatus>, ApiResponse<Object>> checkResellerOnboardStatus(
            @Query("referralAffiliateId") String referralAffiliateId, @Body ResellerOnboardRequest request);

    @GET("1/fintech/accountStatus")
    @SecureAnnotation
    ApiCall<ApiResponse<AccountStatusResponse>, ApiResponse<Object>> checkUserEnrolledInProgram(
            @Query("type") String type);

    @POST("1/cart/clear")
    @SecureAnnotation
    ApiCall<ApiResponse<ClearCartResponse>, ApiResponse<Object>> clearCart(@Body ClearCartRequest request);

    @GET("2/urlencoder/decode")
    ApiCall<ApiResponse<DecodedUrl>, ApiResponse<Object>> decodeUrl(@Query("encodedUrl") String encodedUrl,
            @Query("referrer") String referrer);

    @GET("1/ultra/decrypt/payment-token")
    @SecureAnnotation
    ApiCall<ApiResponse<PaymentTokenResponse>, ApiResponse<DecryptError>> decryptUltraPaymentToken(
            @Query("encryptedPaymentToken") String encryptedPaymentToken);

    /**
     * Each React view method (get, post, put, delete, form post, form put) has a twin that differs
     * only by SecureAnnotation. The caller's choice of method decides which one applies. QueryMap
     * and HeaderMap must be non-null and hold no null keys or values, or Retrofit throws before
     * sending.
     */
    @DELETE
    ApiCall<ReactResponse, ReactResponse> deleteDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @DELETE
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> deleteDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Same single-string productIds rule as addToWishlist.
     */
    @FormUrlEncoded
    @POST("2/ugc/wishlist/delete")
    @SecureAnnotation
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> deleteFromWishlist(
            @Field("productIds") String productIds, @HeaderMap Map<String, String> headers);

    @DELETE("2/notification/{notificationId}")
    @SecureAnnotation
    ApiCall<ApiResponse<NotificationResponse>, ApiResponse<Object>> deleteInAppNotification(
            @Path("notificationId") String notificationId, @Query("type") String type);

    @HTTP(hasBody = true, method = "DELETE", path = "/2/ultra/scopes")
    @SecureAnnotation
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> deleteUltraScopes(@Query("clientId") String clientId,
            @Body List<String> scopes);

    @POST("1/action/view")
    @SecureAnnotation
    ApiCall<ApiResponse<ActionResponse>, ApiResponse<Object>> fetchActionPageData(@Body ActionPageRequest request);

    @GET("1/app/launch")
    @SecureAnnotation
    ApiCall<ApiResponse<AppLaunchDetails>, ApiResponse<UserErrorResponse>> fetchAppLaunchDetails();

    @GET("1/data/bottomBar")
    @SecureAnnotation
    ApiCall<ApiResponse<BottomBarData>, ApiResponse<UserErrorResponse>> fetchBottomNavBarData();

    @GET("3/compare/basket")
    @SecureAnnotation
    ApiCall<ApiResponse<Basket>, ApiResponse<Basket>> fetchNorriNo(@Query("basketId") String basketId);

    /**
     * count and before are primitives, so both are always sent. A caller cannot omit "before"; it
     * must pass a concrete value.
     */
    @GET("2/notification")
    @SecureAnnotation
    ApiCall<ApiResponse<NotificationResponse>, ApiResponse<Object>> fetchInAppNotification(@Query("count") int count,
            @Query("before") long before);

    /**
     * The three fetchPageData overloads post to the same endpoint. They differ only in whether
     * extra headers or a caller-supplied url are given.
     */
    @POST("4/page/fetch")
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> fetchPageData(@Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST("4/page/fetch")
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> fetchPageData(@Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    @POST
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> fetchPageData(@Url String url, @Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    @POST("4/discover/contextual/content")
    ApiCall<ApiResponse<QuestionnaireResponse>, ApiResponse<Object>> fetchQuestionnaireData(
            @Body QuestionnaireRequest request);

    /**
     * Same endpoint as fetchPageData; only the decoded response type differs.
     */
    @POST("4/page/fetch")
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> fetchReactPageData(@Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> fetchReactPageData(@Url String url, @Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST("1/condition-assessor/fetch-test-suite")
    @SecureAnnotation
    ApiCall<ApiResponse<TestSuite>, ApiResponse<com.google.gson.JsonElement>> fetchTestSuite(@Body FetchTestSuiteRequest request);

    @POST("1/user/tooltip/fetch")
    ApiCall<ApiResponse<TooltipResponse>, ApiResponse<Object>> fetchTooltipData(@Body PageRequest request);

    @POST("1/vernac/revertNudge")
    ApiCall<ApiResponse<RevertNudgeResponse>, ApiResponse<UserErrorResponse>> fetchVernacRevertNudge(
            @Body RevertNudgeRequest request);

    @POST("8/user/otp/generate")
    @SecureAnnotation
    ApiCall<ApiResponse<GenerateOtpResponse>, ApiResponse<UserErrorResponse>> generate8OTP(
            @Body GenerateOtpRequest request);

    /**
     * The two boolean fields are primitives and always sent, as "true" or "false". Null String
     * fields are omitted.
     */
    @FormUrlEncoded
    @POST("5/user/otp/generate")
    @SecureAnnotation
    ApiCall<ApiResponse<OtpGenerateResponse>, ApiResponse<UserErrorResponse>> generateOTP(
            @Field("loginId") String loginId, @Field("churnEmailRequest") boolean churnEmailRequest,
            @Field("state") String state, @Field("addAppHash") boolean addAppHash);

    @POST("3/resource/android/appConfigs")
    @SecureAnnotation
    ApiCall<ApiResponse<AppConfigResponse>, ApiResponse<Object>> getAppConfig(@Body AppConfig request);

    @POST("4/discover/autosuggest")
    ApiCall<ApiResponse<AutoSuggestResponse>, ApiResponse<Object>> getAutoSuggestV4(@Body AutoSuggestRequest request);

    @POST("1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfig(
            @Body ReactBundleRequest request);

    /**
     * The absolute URL overrides the configured base URL and fixes the scheme to http. base_url is
     * substituted as one path-encoded value, so it should hold only a host or host:port. A "/"
     * inside it would be percent-encoded instead of starting a path.
     */
    @POST("http://{base_url}/1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfigForTestBuild(
            @Path("base_url") String baseUrl, @Body ReactBundleRequest request);

    @POST
    @SecureAnnotation
    ApiCall<ApiResponse<ComponentsResponse>, ApiResponse<Object>> getComponentsForReact(@Url String url,
            @Body AppConfig request);

    @GET
    ApiCall<ReactResponse, ReactResponse> getDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @HeaderMap Map<String, String> headers);

    @GET
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> getDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @PUT("2/defdl/feedback/{value}")
    ApiCall<ApiResponse<DeferredDeepLinkFeedback>, ApiResponse<Object>> getDeferredDeepLinkFeedback(
            @Path("value") String value);

    @POST
    ApiCall<ApiResponse<Map<String, WidgetResponseItem>>, ApiResponse<Object>> getInfiniteData(@Url String url,
            @Body InfiniteDataRequest request);

    /**
     * The only request data is the caller's header map, which must be non-null.
     */
    @GET("1/blobio/authenticate")
    ApiCall<ApiResponse<JwtResponse>, ApiResponse<Object>> getJWT(@HeaderMap Map<String, String> headers);

    @POST("1/marketplace/serviceability")
    ApiCall<ApiResponse<MarketplaceServiceabilityResponse>, ApiResponse<Object>> getMarketplaceServicabilityInfo(
            @Body ServiceabilityRequest request);

    @GET("1/phonepe/checksum")
    @SecureAnnotation
    ApiCall<ApiResponse<Map<String, PhonePeChecksum>>, ApiResponse<Object>> getPhonePeChecksum(
            @Query("type") String type);

    /**
     * The coordinates are boxed Doubles, so a null one drops that query parameter instead of
     * failing.
     */
    @GET("3/location/parameterizedAddress")
    ApiCall<ApiResponse<ParameterizedAddress>, ApiResponse<Object>> getPincodeUsingLocation(
            @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    @POST("1/sharingKit/preview")
    ApiCall<ApiResponse<ProductPreview>, ApiResponse<Object>> getProductPreview(@Body ShareRequest request);

    @POST("3/product/serviceability")
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> getProductServicabiltyInfo(@Body ServiceabilityRequest request);

    @POST("3/notification/pull")
    @SecureAnnotation
    ApiCall<ApiResponse<PullNotificationResponse>, ApiResponse<Object>> getPullNotificationData(
            @Body PullNotificationRequest request);

    @POST("1/shortener/shorten")
    ApiCall<ApiResponse<ShortenedUrl>, ApiResponse<Object>> getShortenedUrl(@Body ShareLinkRequest request);

    @POST("6/user/signup/status")
    @SecureAnnotation
    ApiCall<ApiResponse<SignupStatusResponse>, ApiResponse<UserErrorResponse>> getSignupStatus(
            @Body SignupStatusRequest request);

    @GET("4/ultra/coinEarningInfo")
    @SecureAnnotation
    ApiCall<ApiResponse<CoinEarningInfo>, ApiResponse<Object>> getUltraCoinEarningInfo(
            @Query("clientId") String clientId);

    @GET("2/ultra/config")
    @SecureAnnotation
    ApiCall<ApiResponse<ClientConfig>, ApiResponse<Object>> getUltraConfig(@Query("clientId") String clientId);

    @GET("1/payzippy/offer/terms/{pzaid}")
    @SecureAnnotation
    ApiCall<ApiResponse<OfferTerms>, ApiResponse<Object>> getUltraOfferTerms(@Path("pzaid") String pzaid);

    @GET("2/ultra/offer/active")
    @SecureAnnotation
    ApiCall<ApiResponse<UltraOffers>, ApiResponse<Object>> getUltraOffers(@Query("clientId") String clientId);

    @GET("3/ultra/scopes")
    @SecureAnnotation
    ApiCall<ApiResponse<UltraScopes>, ApiResponse<Object>> getUltraScopesV3(@Query("clientId") String clientId,
            @Query("fetchResource") boolean fetchResource);

    @POST
    @SecureAnnotation
    ApiCall<ApiResponse<UpdateGraphResponse>, ApiResponse<Object>> getUpdateGraphForReact(@Url String url,
            @Body AppConfig request);

    @POST("4/user/state")
    @SecureAnnotation
    ApiCall<ApiResponse<UserState>, ApiResponse<Object>> getUserState(@Body UserStateRequest request);

    @POST("3/product/summary")
    ApiCall<ApiResponse<Map<String, ValueWrapper<ProductListingData>>>, ApiResponse<Object>> getWishListSummary(
            @Body DiscoveryRequest request);

    /**
     * start, count and infoLevel are primitives and always appear in the query. The page window is
     * therefore fully set by the caller on every request.
     */
    @GET("2/ugc/wishlist")
    @SecureAnnotation
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> getWishlist(@Query("start") int start,
            @Query("count") int count, @Query("infoLevel") int infoLevel, @HeaderMap Map<String, String> headers);

    @POST("2/notification/markAllRead")
    @SecureAnnotation
    ApiCall<ApiResponse<NotificationResponse>, ApiResponse<Object>> inAppMarkAllRead();

    @POST("1/user/guided/navigation/{type}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> ingestGuidedNavigationEvent(@Path("type") String type,
            @Body TrackingInfo trackingInfo);

    @POST("2/ultra/scopes")
    @SecureAnnotation
    ApiCall<ApiResponse<InsertScopesResponse>, ApiResponse<Object>> insertUltraScopes(
            @Query("clientId") String clientId, @Body List<String> scopes);

    /**
     * Both credentials go in the form body, not the URL, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("4/user/login")
    @SecureAnnotation
    ApiCall<ApiResponse<LoginResponse>, ApiResponse<UserErrorResponse>> login(@Field("loginId") String loginId,
            @Field("password") String password);

    @POST("2/user/logout")
    @SecureAnnotation
    ApiCall<ApiResponse<LogoutResponse>, ApiResponse<Object>> logout();

    @POST
    ApiCall<ReactResponse, ReactResponse> postDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    @POST
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> postDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    ApiCall<ReactResponse, ReactResponse> postFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> postFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * A raw RequestBody skips the converter, so the caller sets both the bytes and the content
     * type. This method uses the same response type for success and error.
     */
    @POST("1/condition-assessor/test-results")
    @SecureAnnotation
    ApiCall<ApiResponse<com.google.gson.JsonElement>, ApiResponse<com.google.gson.JsonElement>> postTestResults(@Header("X-EsKey") String esKey,
            @Body RequestBody body);

    @POST("2/session/tg-info")
    @SecureAnnotation
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> postTrafficGenSession(@Body RenderableAction request);

    @PUT
    ApiCall<ReactResponse, ReactResponse> putDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    @PUT
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> putDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT
    ApiCall<ReactResponse, ReactResponse> putFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT
    @SecureAnnotation
    ApiCall<ReactResponse, ReactResponse> putFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * This takes the same "rt" header as acknowledgeKevlar and also has no SecureAnnotation.
     */
    @POST("1/kevlar/refresh")
    ApiCall<ApiResponse<KevlarTokenResponse>, ApiResponse<Object>> refreshKevlarToken(
            @Header("rt") String refreshToken);

    /**
     * The checksum goes in its own header next to the JSON body, and a null checksum omits the
     * header.
     */
    @POST("4/register/app")
    @SecureAnnotation
    ApiCall<ApiResponse<RegisterAppResponse>, ApiResponse<Object>> register(@Header("checksum") String checksum,
            @Body DeviceInfo deviceInfo);

    /**
     * Every field is a nullable String, so a null one is left out of the form instead of being
     * sent empty.
     */
    @FormUrlEncoded
    @POST("3/notification/push/register")
    @SecureAnnotation
    ApiCall<ApiResponse<PushRegistrationResponse>, ApiResponse<Object>> registerPushNotification(
            @Field("state") String state, @Field("optIn") String optIn, @Field("appType") String appType,
            @Field("appVersion") String appVersion, @Field("appPlatform") String appPlatform,
            @Field("deviceId") String deviceId, @Field("token") String token, @Field("instanceId") String instanceId,
            @Field("osName") String osName, @Field("osVersion") String osVersion,
            @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel);

    /**
     * firstLaunch is a long and always sent. The String fields are dropped when null.
     */
    @FormUrlEncoded
    @POST("2/register/referral")
    @SecureAnnotation
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> registerReferrer(@Field("value") String value,
            @Field("deviceId") String deviceId, @Field("rawDeviceId") String rawDeviceId,
            @Field("channel") String channel, @Field("firstLaunch") long firstLaunch,
            @Field("installId") String installId);

    /**
     * Both values go in the query string, and a null one is left out. This uses the same path as
     * the GET and PUT compare-basket calls.
     */
    @DELETE("3/compare/basket")
    @SecureAnnotation
    ApiCall<ApiResponse<Basket>, ApiResponse<Basket>> removeFromNorriNo(@Query("basketId") String basketId,
            @Query("productIds") String productIds);

    /**
     * This is the "/s" form of 4/page/fetch and is always paired with SecureAnnotation. The
     * overload below takes a url instead and ignores this path.
     */
    @POST("4/page/fetch/s")
    @SecureAnnotation
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> secureFetchPageData(@Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST
    @SecureAnnotation
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> secureFetchPageData(@Url String url,
            @Body PageRequest request, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    @POST("4/page/fetch/s")
    @SecureAnnotation
    ApiCall<ApiResponse<com.google.gson.JsonObject>, ApiResponse<Object>> secureFetchReactPageData(@Body PageRequest request,
            @Header("X-Layout-Version") String layoutVersion);

    @POST("1/vernacular")
    ApiCall<ApiResponse<UserResponse>, ApiResponse<UserErrorResponse>> selectLocale(@Body LocaleRequest request);

    @PUT("3/reviews/product/aspect/rate")
    @SecureAnnotation
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendAspectRating(@Body AspectRatingRequest request);

    /**
     * Both path values come from the caller. A "/" inside either is percent-encoded, so
     * collectorEndPoint names exactly one segment. This is the only endpoint here carrying the
     * content-encoding, priority and dispatch-time annotations, and it has no SecureAnnotation.
     * The success type is the raw ResponseBody, so no converter parses the reply.
     */
    @POST("{appVersion}/data/collector/{collectorEndPoint}")
    @ContentEncodingAnnotation("gzip")
    @PriorityAnnotation(0)
    @DispatchTimeAnnotation
    ApiCall<ResponseBody, Object> sendDataToFDP(@Path("appVersion") String appVersion,
            @Path("collectorEndPoint") String collectorEndPoint, @Header("X-Visit-Id") String visitId,
            @Body JSONArray events);

    @POST("3/reviews/product/rate")
    @SecureAnnotation
    ApiCall<ApiResponse<RatingResponse>, ApiResponse<Object>> sendRating(@Body RatingRequest request);

    @POST("1/user/referral/campaign/{campaign}/code/{code}")
    @SecureAnnotation
    ApiCall<ApiResponse<RefereeResponse>, ApiResponse<Object>> sendReferralCode(@Path("code") String code,
            @Path("campaign") String campaign);

    @POST("1/ultra/breadcrumbs/ingest")
    @SecureAnnotation
    ApiCall<ApiResponse<BreadcrumbIngestResponse>, ApiResponse<Object>> sendUltraBreadcrumbEvents(
            @Body BreadcrumbBatchRequest request);

    @POST("5/user/password/set")
    @SecureAnnotation
    ApiCall<ApiResponse<SetPasswordResponse>, ApiResponse<UserErrorResponse>> setPassword(
            @Body SetPasswordRequest request);

    @POST("4/user/signUp")
    @SecureAnnotation
    ApiCall<ApiResponse<SignUpResponse>, ApiResponse<UserErrorResponse>> signup(@Body SignUpRequest request);

    @PUT("1/cart/browse")
    @SecureAnnotation
    ApiCall<ApiResponse<BasketResponse>, ApiResponse<Object>> updateBasket(@Body BrowseCartRequest request);

    /**
     * The path value is bound by the name "type" even though it follows the body. A null type
     * throws before the request is built.
     */
    @PUT("1/fintech/application/{type}")
    @SecureAnnotation
    ApiCall<ApiResponse<ApplicationStatus>, ApiResponse<Object>> updateEligibilityApplication(
            @Body EligibilityUpdateRequest request, @Path("type") String type);

    @POST("6/user/identity")
    @SecureAnnotation
    ApiCall<ApiResponse<UserResponse>, ApiResponse<UserErrorResponse>> updateIdentity(
            @Body UpdateIdentityRequest request);

    @POST("4/location/update")
    ApiCall<ApiResponse<LocationUpdateResponse>, ApiResponse<com.google.gson.JsonObject>> updateUserLocation(
            @Body LocationInfo locationInfo);

    @POST("1/user/personalinfo")
    @SecureAnnotation
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> updateUserProfile(@Body UserProfileRequest request);

    @Multipart
    @POST("4/page/fetch/image-upload")
    ApiCall<ApiResponse<PageResponse>, ApiResponse<Object>> uploadImage(@Part MultipartBody.Part image,
            @Part("pageRequest") RequestBody pageRequest, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    @POST("4/user/otp/validate")
    @SecureAnnotation
    ApiCall<ApiResponse<EmailValidationResponse>, ApiResponse<UserErrorResponse>> validateEmail(
            @Body OtpRequest request);

    @POST("1/user/otp/2fa/validate")
    @SecureAnnotation
    ApiCall<ApiResponse<UserResponse>, ApiResponse<UserErrorResponse>> validateOTPFor2FA(
            @Body TwoFactorOtpRequest request);

    /**
     * pincode fills one path segment. A "/" inside it is percent-encoded, and null throws.
     */
    @GET("3/util/pincode/{pincode}")
    ApiCall<ApiResponse<PincodeValidation>, ApiResponse<Object>> validatePincode(@Path("pincode") String pincode);

    @POST("5/user/otp/verify")
    @SecureAnnotation
    ApiCall<ApiResponse<VerifyOtpResponse>, ApiResponse<UserErrorResponse>> verfyOTP(@Body OtpRequest request);
}
