/*
 * Declares the mobile API as a Retrofit interface: each method describes one HTTP call, and its
 * annotations set the verb, the path and where each argument goes (JSON body, query string, form
 * field, path segment, header or multipart part). Most methods return Call2 built on ApiEnvelope
 * types, and the second type argument varies between Object, LabelWidget, ExtendedMeta and others.
 * Several methods take a full @Url, so the caller picks the endpoint and this interface only fixes
 * the verb and parsing. Some pairs hit the same path and differ only in verb, headers or the type
 * the response is parsed into. The interface holds no state, so each call stands alone.
 */
package app.mapi.api;

import actionmodel.ActionResponse;
import annotation.ContentEncodingAnnotation;
import annotation.DispatchTimeAnnotation;
import annotation.PriorityAnnotation;
import annotation.SecureAnnotation;
import app.auth.token.AuthState;
import app.bundle2.ItemBundle;
import app.cart.model.ApiEnvelope;
import app.data.model2.ItemGroup;
import app.data.model2.Notice;
import app.data.model2.Token;
import app.document.Container;
import app.dto.ItemWrapper;
import app.flags.FlagRecord;
import app.label.LabelBase;
import app.label.LabelWidget;
import app.legacy.wrappers.FlagValue;
import app.media.MediaItem;
import app.model.banner.ProductPreview;
import app.model.banner.TokenInfo;
import app.model.banner2.BannerModel;
import app.model.checkout.CheckoutResponse;
import app.model.credential.CredentialData;
import app.model.ext2.ExtendedModelItem;
import app.model.meta.ExtendedMeta;
import app.model.page.PageData;
import app.model.page2.StateWrapper;
import app.model.product2.ProductGroup;
import app.model.product2.ProductSection;
import app.model.session.SessionInfo;
import app.model11.ParamsModel;
import app.model13.StoredPayload;
import app.model8.DetailContainer;
import app.offers.OfferConfig;
import app.page.model.EmptyData;
import app.page.model.PageRequest;
import app.pagedresult.ResultWrapper;
import app.payload.PageGroup;
import app.payload.RequestPayload;
import app.product.widget.EmptyPayload;
import app.session.Call2;
import app.session.state.SessionData;
import app.tracking.FlagEvent;
import app.validation.ValidatedFlagHolder;
import app.page.model.FlagHolder;
import app.model.account.Tag2;
import vernacularmodel.VernacularItem;
import app.widget3.FacetState;
import app.widget3.SearchPage;
import app.widget3.SearchRequest;
import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigResponse;
import R7.CheckEmailResponse;
import checkemail.CheckEmailRequest;
import association.ValidateAssociationRequest;
import bookmarkrequests.BookmarkRequest;
import bottombar.BottomBarData;
import app.model.index.GroupIndex;
import cart.AddToCartRequest;
import cartrequest.BrowseCartRequest;
import cartrequest.CartContext;
import com.flipkart.mapi.model.component.PageDataResponse;
import com.flipkart.mapi.model.component.PageRequestContext;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.DiscoveryRequest;
import com.flipkart.mapi.model.discovery.DiscoveryResponse;
import com.flipkart.mapi.model.discovery.LocationRequest;
import com.flipkart.mapi.model.discovery.ProductDiscoveryResponse;
import com.flipkart.mapi.model.discovery.ProductSelection;
import com.flipkart.mapi.model.referee.RefereeResponse;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import common.SaleRegisterResponse;
import common.WaitListResponse;
import comparison.Basket;
import comparison.CompareRequest;
import component.model.ComponentLayout;
import conditioner.ConditionerRegisterResponse;
import decode.DecodedResponse;
import com.flipkart.rome.datatypes.request.device.DeviceInfo;
import facet.FacetGroup;
import eligibility.EligibilityUpdateRequest;
import engagement.AspectRatingRequest;
import sync.model.SyncRequest;
import engagement.RatingRequest;
import entity.LookupContainer;
import facets.FacetsResponse;
import records.ExtendedRecord;
import fintech.ApplicationStatus;
import videomodel.Video;
import video.VideoMeta;
import video.VideoSeasonSelection;
import video.VideoVmap;
import videorequests.AssetIdRequest;
import videorequests.AssetRequest;
import videorequests.UserResponsesRequest;
import gamificationmodel.GamificationEventList;
import gamificationmodel.GamificationResponse;
import generateotp.GenerateOtpRequest;
import generic.BooleanHolder;
import generic.GenericResponse;
import com.google.gson.JsonObject;
import guidance.TrackingInfo;
import app.item2.ItemModel;
import app.data.UserProfile;
import infinitelist.InfiniteListResponse;
import gamemodel.InteractiveGame;
import invite.InviteStatusRequest;
import invite.InviteStatusResponse;
import items.ItemList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import layout.LayoutDetails;
import listrequest.InfiniteListRequest;
import listrequest.RefreshCardsRequest;
import location.LocationInfo;
import location.ParameterizedAddress;
import locationupdate.LocationUpdateResponse;
import login.ErrorResponse;
import marketplaceerror.ServiceabilityError;
import app.model.marketplace.MarketplaceRequest;
import model.ClientConfig;
import blobio.AccessToken;
import model.order.OrderInfo;
import models.CyvaLorResponse;
import notification.model.NotificationResponse;
import nudge.RevertNudgeResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import otp.OtpGenerateResponse;
import otp.IdentityInfo;
import otpverify.OtpVerifyResponse;
import app.model8.Widget;
import app.model.page2.PageDataHolder;
import password.SetPasswordResponse;
import app.credentials.Credentials;
import payloads.Invoice;
import payloads.PricedItem;
import serialdata.SerializedItem;
import pincode.PincodeValidation;
import playbackmodel.PlaybackContext;
import app.model.catalog.ProductInfoResponse;
import profile.UserProfileRequest;
import proteus.ProteusResourceResponse;
import qnamodel.QnaAnswer;
import com.flipkart.rome.datatypes.request.qna.QnaQuestionRequest;
import ratetheapp.RateTheAppState;
import ratetheapprequest.RateTheAppRequest;
import react.DeferredDeepLinkFeedback;
import react.ReactResponse;
import reactbundlemodel.ReactBundleRequest;
import reactgraph.ComponentsResponse;
import reactgraph.UpdateGraphResponse;
import records.OrderRecord;
import app.model10.StringPair;
import response.AppLaunchDetails;
import app.response.CaptionComponent;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import review.RatingResponse;
import review.model.ReviewBundle;
import sale.SaleRegistration;
import salerequest.SaleRegisterRequest;
import seller.SellerSummary;
import serviceability.MarketplaceServiceabilityResponse;
import servicemodel.ServiceabilityRequest;
import share.ImageSelection;
import share.ShareLinkRequest;
import share.ShareRequest;
import signup.SignUpResponse;
import app.login.LoginInfo;
import stores.StoreListingsResponse;
import stores.StoresResponse;
import sync.model.EmptyModel;
import sync.model.SyncPage;
import testsuite.TestSuite;
import testsuiterequest.FetchTestSuiteRequest;
import ultramodel.BreadcrumbBatchRequest;
import urldecoder.DecodedUrl;
import user.VersionedState;
import staterequest.UserState;
import nudge.RevertNudgeRequest;
import widget.WidgetResponseItem;
import widgetpage.WidgetPageV2Response;
import wrapper.ValueWrapper;
/**
 * HTTP endpoints of the mobile API. Calls marked {@link Secure} go through the secured channel.
 */
public interface MapiService {
    /**
     * Posts the Tag2 body to the cart-clear path and reads the success envelope as a FlagHolder.
     */
    @POST("1/cart/clear")
    @SecureAnnotation
    Call2<ApiEnvelope<FlagHolder>, ApiEnvelope<Object>> clearCart(@Body Tag2 request);

    @GET("3/location/parameterizedAddress")
    Call2<ApiEnvelope<ParameterizedAddress>, ApiEnvelope<Object>> getPincodeUsingLocation(
            @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    /**
     * Cart add and joinWaitList both sit under 5/cart. fetchId is sent
     * under X-Fetch-Id alongside the headers map.
     */
    @POST("5/cart")
    @SecureAnnotation
    Call2<ApiEnvelope<CheckoutResponse>, ApiEnvelope<Object>> addToCart(@Body CartContext request,
            @Header("X-Fetch-Id") String fetchId, @HeaderMap Map<String, String> headers);

    /**
     * Uses the same path and body type as updateBasket, and both parse a PageData envelope. Only
     * the verb differs: this one sends POST and updateBasket sends PUT.
     */
    @POST("1/cart/browse")
    @SecureAnnotation
    Call2<ApiEnvelope<PageData>, ApiEnvelope<Object>> addToBasket(@Body BrowseCartRequest request);

    /**
     * Uses PUT on 1/cart/browse. It mirrors addToBasket on that path, so changing either path
     * affects both flows.
     */
    @PUT("1/cart/browse")
    @SecureAnnotation
    Call2<ApiEnvelope<PageData>, ApiEnvelope<Object>> updateBasket(@Body BrowseCartRequest request);

    /**
     * The success and second type arguments are both plain Object, so callers get an untyped
     * envelope back from the share-intent call.
     */
    @SecureAnnotation
    @POST("1/share/intent")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> captureShareIntent(@Body ImageSelection imageSelection);

    /**
     * Uses the waitlist sub-path under 5/cart and takes an AddToCartRequest, not the CartContext
     * that addToCart sends to 5/cart itself.
     */
    @SecureAnnotation
    @POST("5/cart/waitlist")
    Call2<ApiEnvelope<WaitListResponse>, ApiEnvelope<Object>> joinWaitList(@Body AddToCartRequest addToCartRequest);

    /**
     * Form-encoded, so loginId and password travel as form fields in the request body, not as
     * query parameters. Retrofit skips any field whose value is null.
     */
    @FormUrlEncoded
    @POST("4/user/login")
    @SecureAnnotation
    Call2<ApiEnvelope<ExtendedModelItem>, ApiEnvelope<LabelWidget>> login(@Field("loginId") String loginId,
            @Field("password") String password);

    /**
     * Takes no parameters, so the POST goes out with an empty body and carries only what the
     * client adds to every call.
     */
    @POST("2/user/logout")
    @SecureAnnotation
    Call2<ApiEnvelope<BannerModel>, ApiEnvelope<Object>> logout();

    /**
     * Sends the IdentityInfo as a JSON body. Like the other user and OTP calls here, its second
     * type argument is LabelWidget rather than Object.
     */
    @POST("1/user/otp/2fa/validate")
    @SecureAnnotation
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> validateOTPFor2FA(
            @Body IdentityInfo request);

    /**
     * Uses version 6 of the identity path with an ItemModel body, and parses into the same
     * LabelBase and LabelWidget pair as validateOTPFor2FA.
     */
    @POST("6/user/identity")
    @SecureAnnotation
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> updateIdentity(
            @Body ItemModel request);

    /**
     * Posts a StoredPayload to the OTP validate path. verfyOTP sends the same body type to
     * 5/user/otp/verify, so the two differ in path and success type.
     */
    @POST("4/user/otp/validate")
    @SecureAnnotation
    Call2<ApiEnvelope<ErrorResponse>, ApiEnvelope<LabelWidget>> validateEmail(
            @Body StoredPayload request);

    /**
     * The Credentials body is serialized as JSON; a null body makes Retrofit fail when the request
     * is built.
     */
    @POST("5/user/password/set")
    @SecureAnnotation
    Call2<ApiEnvelope<SetPasswordResponse>, ApiEnvelope<LabelWidget>> setPassword(
            @Body Credentials request);

    /**
     * Uses version 5 of the verify path with the same StoredPayload body type as validateEmail,
     * parsed into an OtpVerifyResponse.
     */
    @POST("5/user/otp/verify")
    @SecureAnnotation
    Call2<ApiEnvelope<OtpVerifyResponse>, ApiEnvelope<LabelWidget>> verfyOTP(@Body StoredPayload request);

    /**
     * Form-encoded version 5. The two boolean fields go out as the text true or false; state is a
     * String, so a null state is left out.
     */
    @FormUrlEncoded
    @POST("5/user/otp/generate")
    @SecureAnnotation
    Call2<ApiEnvelope<OtpGenerateResponse>, ApiEnvelope<LabelWidget>> generateOTP(
            @Field("loginId") String loginId, @Field("churnEmailRequest") boolean churnEmailRequest,
            @Field("state") String state, @Field("addAppHash") boolean addAppHash);

    /**
     * Version 8 of the same generate path, but it takes a JSON GenerateOtpRequest body instead of
     * form fields and parses into an ItemBundle.
     */
    @POST("8/user/otp/generate")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemBundle>, ApiEnvelope<LabelWidget>> generate8OTP(
            @Body GenerateOtpRequest request);

    /**
     * Posts a CredentialData body to the sign-up path, and gets back a SignUpResponse or a
     * LabelWidget envelope.
     */
    @POST("4/user/signUp")
    @SecureAnnotation
    Call2<ApiEnvelope<SignUpResponse>, ApiEnvelope<LabelWidget>> signup(@Body CredentialData request);

    /**
     * The int version fills the path segment, so version 2 gives PUT 2/checkout. infoLevel goes
     * out as a query, and a null infoLevel is omitted. callCheckoutInit shares this template with
     * POST.
     */
    @PUT("{version}/checkout")
    @SecureAnnotation
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> addItemsAndCheckout(@Path("version") int version,
            @Body ProductGroup request, @Query("infoLevel") String infoLevel);

    @POST
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> getAsJson(@Url String url, @Body Object body, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Shares the {version}/checkout template with addItemsAndCheckout but uses POST and a
     * ProductSection body. With version 3 the request goes to POST 3/checkout.
     */
    @POST("{version}/checkout")
    @SecureAnnotation
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> callCheckoutInit(@Path("version") int version,
            @Body ProductSection request, @Query("infoLevel") String infoLevel);

    @HTTP(hasBody = true, method = "DELETE", path = "/2/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> deleteUltraScopes(@Query("clientId") String clientId,
            @Body List<String> scopes);

    /**
     * The checksum goes in a header and the DeviceInfo in the body. A null checksum just leaves
     * the header off, while a null body fails.
     */
    @POST("4/register/app")
    @SecureAnnotation
    Call2<ApiEnvelope<SessionData>, ApiEnvelope<Object>> register(@Header("checksum") String checksum,
            @Body DeviceInfo deviceInfo);

    /**
     * Posts an ItemWrapper and parses the envelope into an ActionResponse.
     */
    @POST("1/action/view")
    @SecureAnnotation
    Call2<ApiEnvelope<ActionResponse>, ApiEnvelope<Object>> fetchActionPageData(@Body ItemWrapper request);

    /**
     * The success envelope wraps a map from string keys to SerializedItem, and type is the only
     * argument, sent as a query.
     */
    @GET("1/phonepe/checksum")
    @SecureAnnotation
    Call2<ApiEnvelope<Map<String, SerializedItem>>, ApiEnvelope<Object>> getPhonePeChecksum(
            @Query("type") String type);

    /**
     * Posts the ReactBundleRequest to the base address and returns a GroupIndex envelope.
     * getBundleServerConfigForTestBuild sends the same request to a chosen host.
     */
    @POST("1/binary/react")
    Call2<ApiEnvelope<GroupIndex>, ApiEnvelope<Object>> getBundleServerConfig(
            @Body ReactBundleRequest request);

    @POST("http://{base_url}/1/binary/react")
    Call2<ApiEnvelope<GroupIndex>, ApiEnvelope<Object>> getBundleServerConfigForTestBuild(
            @Path("base_url") String baseUrl, @Body ReactBundleRequest request);

    /**
     * Takes a prebuilt okhttp RequestBody, so the caller sets the content type and bytes. The
     * checksum header is dropped when null, and errors parse into a GenericResponse envelope.
     */
    @SecureAnnotation
    @POST("1/conditionerAccessor/register")
    Call2<ApiEnvelope<ConditionerRegisterResponse>, ApiEnvelope<GenericResponse>> registerConditionerAccessorFlow(@Body RequestBody requestBody, @Header("X-APP-CHECKSUM") String checksum);

    /**
     * Both type arguments wrap a raw Gson JsonElement, so callers read the result and the error
     * without a fixed model. The esKey header is sent as X-EsKey.
     */
    @POST("1/condition-assessor/test-results")
    @SecureAnnotation
    Call2<ApiEnvelope<com.google.gson.JsonElement>, ApiEnvelope<com.google.gson.JsonElement>> postTestResults(@Header("X-EsKey") String esKey,
            @Body RequestBody body);

    /**
     * Has the same shape as registerConditionerAccessorFlow, with a raw body and checksum header,
     * but a different path, and it parses the success into a JsonObject.
     */
    @SecureAnnotation
    @POST("1/conditionerAccessor/quote")
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<GenericResponse>> getConditionerAccessorQuote(@Body RequestBody requestBody, @Header("X-APP-CHECKSUM") String checksum);

    /**
     * The caller gives the full url and query map and the reply is parsed into a JsonObject. A
     * null map or null map value makes Retrofit reject the call.
     */
    @GET
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getFaqData(@Url String url, @QueryMap Map<String, String> queryParams);

    /**
     * productIds is one String form field, so a list of ids must already be joined into a single
     * value by the caller. Extra headers come from the map.
     */
    @FormUrlEncoded
    @POST("2/ugc/wishlist/add")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> addToWishlist(@Field("productIds") String productIds,
            @HeaderMap Map<String, String> headers);

    /**
     * Mirrors addToWishlist on the delete path, with the same single productIds field and header
     * map.
     */
    @FormUrlEncoded
    @POST("2/ugc/wishlist/delete")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> deleteFromWishlist(
            @Field("productIds") String productIds, @HeaderMap Map<String, String> headers);

    /**
     * Sends email and productId as form fields. A null field is left out, but the header map must
     * not be null.
     */
    @SecureAnnotation
    @FormUrlEncoded
    @POST("2/ugc/notifyMe")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> notifyMe(
            @Field("email") String email,
            @Field("productId") String productId,
            @HeaderMap Map<String, String> headers);

    /**
     * Works like getFaqData: a caller-built url and query map, parsed into a JsonObject.
     */
    @GET
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getReviews(@Url String url, @QueryMap Map<String, String> queryParams);

    /**
     * Creating a question uses PUT on the collection path. editQnaQuestion adds the questionId
     * segment to the same path with the same body type.
     */
    @PUT("1/qna/questions")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendQnaQuestion(@Body QnaQuestionRequest body);

    /**
     * The questionId is URL-encoded into the path by default, so characters such as a slash in it
     * are escaped, not taken as path separators.
     */
    @SecureAnnotation
    @PUT("1/qna/questions/{questionId}")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> editQnaQuestion(@Path("questionId") String questionId, @Body QnaQuestionRequest body);

    /**
     * Answers go under the question's path, so the questionId must name an existing question; the
     * QnaAnswer is the JSON body.
     */
    @PUT("1/qna/questions/{questionId}/answers")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendQnaAnswer(@Path("questionId") String questionId, @Body QnaAnswer body);

    /**
     * Another url-driven GET parsed into a JsonObject, shaped like getFaqData and getReviews.
     */
    @GET
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getSolicitAnswersData(@Url String url, @QueryMap Map<String, String> queryParams);

    /**
     * The vote is a free-form map serialized as JSON, so the key names are whatever the caller
     * builds.
     */
    @SecureAnnotation
    @PUT("1/qna/answers/sentiment")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendFaqVote(@Body Map<String, Object> body);

    /**
     * Deletes one answer by its id in the path. There is no body, and the reply is an untyped
     * envelope.
     */
    @SecureAnnotation
    @DELETE("1/qna/answers/{answerId}")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> deleteAnswer(@Path("answerId") String answerId);

    /**
     * Like sendFaqVote, takes a free-form map body, here PUT to the review vote path.
     */
    @SecureAnnotation
    @PUT("3/reviews/vote")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendReviewVote(@Body Map<String, Object> body);

    /**
     * start and count are primitive ints, so they are always sent; start 10 with count 5 asks for
     * the page that begins at item 10. sortOrder is dropped when null.
     */
    @GET("2/ugc/getProductUGCSummary")
    Call2<ApiEnvelope<ReviewBundle>, ApiEnvelope<Object>> getUGC(
            @Query("ids") String productIds,
            @Query("start") int start,
            @Query("count") int count,
            @Query("sortOrder") String sortOrder,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts a RatingRequest and parses the reply into a RatingResponse envelope.
     */
    @POST("3/reviews/product/rate")
    @SecureAnnotation
    Call2<ApiEnvelope<RatingResponse>, ApiEnvelope<Object>> sendRating(@Body RatingRequest request);

    /**
     * PUT for aspect ratings, with an untyped success envelope, unlike sendRating which parses a
     * RatingResponse.
     */
    @PUT("3/reviews/product/aspect/rate")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> sendAspectRating(@Body AspectRatingRequest request);

    /**
     * All five ids are String queries, so any null one is simply left out of the URL instead of
     * failing the call.
     */
    @GET("1/abb/rate-card/discovery")
    Call2<ApiEnvelope<Container>, ApiEnvelope<Object>> getAbbProductDetails(@Query("listingId") String listingId, @Query("productId") String productId, @Query("rateCardId") String rateCardId, @Query("abbListingId") String abbListingId, @Query("abbProductId") String abbProductId);

    /**
     * The offerId fills the path, and the success envelope wraps a HashMap of strings.
     */
    @GET("3/product/offers/{offerId}/tnc")
    Call2<ApiEnvelope<HashMap<String, String>>, ApiEnvelope<Object>> getOfferTermsV3(@Path("offerId") String offerId);

    /**
     * The simplest fetchPageData overload: fixed path, body and layout-version header only. The
     * other two overloads add a header map and a caller url.
     */
    @POST("4/page/fetch")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * Same path and body as the overload above, plus a header map, which must be non-null with
     * non-null values.
     */
    @POST("4/page/fetch")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    /**
     * Posts a PageDataHolder to the contextual-content path and parses the reply into a Widget
     * envelope.
     */
    @POST("4/discover/contextual/content")
    Call2<ApiEnvelope<Widget>, ApiEnvelope<Object>> fetchQuestionnaireData(
            @Body PageDataHolder request);

    /**
     * The url-driven fetchPageData overload. It sends the same body and headers to any url the
     * caller gives and parses into the same DetailContainer type.
     */
    @POST
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageData(@Url String url, @Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    /**
     * Like the other flick calls, the second type argument is ExtendedMeta, not Object.
     */
    @POST("1/flick/asset/meta")
    Call2<ApiEnvelope<VideoMeta>, ApiEnvelope<ExtendedMeta>> getFlickMeta(@Body AssetRequest assetRequest);

    /**
     * Posts the same AssetRequest type as getFlickMeta to the next-asset path and parses a Video.
     */
    @POST("1/flick/asset/next")
    Call2<ApiEnvelope<Video>, ApiEnvelope<ExtendedMeta>> getFlickNextAsset(@Body AssetRequest assetRequest);

    /**
     * A secured GET with no arguments, so only headers added by the client reach the server.
     */
    @GET("1/app/launch")
    @SecureAnnotation
    Call2<ApiEnvelope<AppLaunchDetails>, ApiEnvelope<LabelWidget>> fetchAppLaunchDetails();

    /**
     * A secured GET with no arguments, parsed into BottomBarData with a LabelWidget second type.
     */
    @GET("1/data/bottomBar")
    @SecureAnnotation
    Call2<ApiEnvelope<BottomBarData>, ApiEnvelope<LabelWidget>> fetchBottomNavBarData();

    /**
     * A POST with a FacetGroup body to the application path. checkEligibilityApplicationStatus
     * does GET on the same path with a type query.
     */
    @POST("1/fintech/application")
    @SecureAnnotation
    Call2<ApiEnvelope<ExtendedRecord>, ApiEnvelope<Object>> checkEligibilityApplication(
            @Body FacetGroup request);

    /**
     * The type fills the last path segment, so type loan gives PUT 1/fintech/application/loan with
     * the update request as body.
     */
    @PUT("1/fintech/application/{type}")
    @SecureAnnotation
    Call2<ApiEnvelope<ApplicationStatus>, ApiEnvelope<Object>> updateEligibilityApplication(
            @Body EligibilityUpdateRequest request, @Path("type") String type);

    /**
     * GET on the same path as checkEligibilityApplication. The verb selects status lookup, and
     * type goes out as a query.
     */
    @GET("1/fintech/application")
    @SecureAnnotation
    Call2<ApiEnvelope<OrderRecord>, ApiEnvelope<Object>> checkEligibilityApplicationStatus(
            @Query("type") String type);

    /**
     * Sends type as a query to the account-status path and parses a SessionInfo envelope.
     */
    @GET("1/fintech/accountStatus")
    @SecureAnnotation
    Call2<ApiEnvelope<SessionInfo>, ApiEnvelope<Object>> checkUserEnrolledInProgram(
            @Query("type") String type);

    /**
     * Opens the React view family. Each verb comes as a plain method and a Secure twin that
     * differs only by SecureAnnotation. Both type arguments are ReactResponse, and the queries and
     * headers maps must be non-null.
     */
    @POST
    Call2<ReactResponse, ReactResponse> postDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of postDataForReactView, with the same parameters.
     */
    @POST
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> postDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * PUT counterpart of postDataForReactView, with a JSON body from any object.
     */
    @PUT
    Call2<ReactResponse, ReactResponse> putDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of putDataForReactView.
     */
    @PUT
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> putDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * Form-encoded variant: the fields map becomes the body as name=value pairs, and a null map or
     * value makes Retrofit reject the call.
     */
    @FormUrlEncoded
    @POST
    Call2<ReactResponse, ReactResponse> postFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of postFormDataForReactView.
     */
    @FormUrlEncoded
    @POST
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> postFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * PUT with a form-encoded body built from the fields map.
     */
    @FormUrlEncoded
    @PUT
    Call2<ReactResponse, ReactResponse> putFormDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of putFormDataForReactView.
     */
    @FormUrlEncoded
    @PUT
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> putFormDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * DELETE carries no body here, only the url, queries and headers.
     */
    @DELETE
    Call2<ReactResponse, ReactResponse> deleteDataForReactView(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of deleteDataForReactView.
     */
    @DELETE
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> deleteDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * GET variant with no body, driven by the url, queries and headers.
     */
    @GET
    Call2<ReactResponse, ReactResponse> getDataForReactView(@Url String url, @QueryMap Map<String, String> queries,
            @HeaderMap Map<String, String> headers);

    /**
     * Secure twin of getDataForReactView, and the last pair of the React view family.
     */
    @GET
    @SecureAnnotation
    Call2<ReactResponse, ReactResponse> getDataForReactViewSecure(@Url String url,
            @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Posts a LocationRequest to a caller-chosen url and parses a JsonObject, unlike the
     * fixed-path 3/product/summary calls.
     */
    @POST
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getProductSummaryV3(@Url String url, @Body LocationRequest locationRequest);

    /**
     * GET overload of getAsJson. It has no body but keeps the same query and header maps and the
     * GenericResponse success type.
     */
    @GET
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> getAsJson(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * The qrCode text goes out as a query value, so Retrofit URL-encodes its characters.
     */
    @GET("2/ultra/qr-decoder")
    Call2<ApiEnvelope<DecodedResponse>, ApiEnvelope<Object>> decodeQrCode(@Query("qrCode") String qrCode);

    /**
     * encodedUrl and referrer are both queries; a null referrer drops that parameter.
     */
    @GET("2/urlencoder/decode")
    Call2<ApiEnvelope<DecodedUrl>, ApiEnvelope<Object>> decodeUrl(@Query("encodedUrl") String encodedUrl,
            @Query("referrer") String referrer);

    /**
     * Sends offerId as a query plus a header map. getOfferTermsV3 takes the id as a path segment
     * instead.
     */
    @GET("2/discover/santaOfferDetails")
    Call2<ApiEnvelope<OfferConfig>, ApiEnvelope<Object>> getOfferTerms(@Query("offerId") String offerId, @HeaderMap Map<String, String> headers);

    /**
     * Posts a batch of gamification events in one body.
     */
    @POST("1/gamification/ingest/events")
    Call2<ApiEnvelope<GamificationResponse>, ApiEnvelope<Object>> registerGamificationEvent(@Body GamificationEventList gamificationEventList);

    /**
     * Shares path and body with registerForSaleV4. Only the parsed type differs: this one reads
     * SaleRegisterResponse.
     */
    @SecureAnnotation
    @POST("2/sale/register")
    Call2<ApiEnvelope<SaleRegisterResponse>, ApiEnvelope<Object>> registerForSale(@Body SaleRegisterRequest saleRegisterRequest);

    /**
     * Same request as registerForSale, but parsed into a SaleRegistration, so both readings of one
     * response are available.
     */
    @SecureAnnotation
    @POST("2/sale/register")
    Call2<ApiEnvelope<SaleRegistration>, ApiEnvelope<Object>> registerForSaleV4(@Body SaleRegisterRequest saleRegisterRequest);

    /**
     * Mixes a query (referralAffiliateId) with a StringPair body in one POST.
     */
    @POST("1/reseller/onboard")
    @SecureAnnotation
    Call2<ApiEnvelope<MediaItem>, ApiEnvelope<Object>> checkResellerOnboardStatus(
            @Query("referralAffiliateId") String referralAffiliateId, @Body StringPair request);

    /**
     * Posts an InviteStatusRequest and parses an InviteStatusResponse envelope.
     */
    @POST("1/shopsy-referral/invite-status")
    Call2<ApiEnvelope<InviteStatusResponse>, ApiEnvelope<Object>> getInviteStatus(@Body InviteStatusRequest inviteStatusRequest);

    /**
     * The path already holds prefetchOn=false, and Retrofit appends q and marketplace after it. A
     * null marketplace is omitted. getAutoSuggestV4 uses POST with a body instead.
     */
    @GET("3/discover/autosuggest?prefetchOn=false")
    Call2<ApiEnvelope<PageGroup>, ApiEnvelope<Object>> getAutoSuggest(@Query("q") String query, @Query("marketplace") String marketplace);

    /**
     * Takes only a header map and parses an AccessToken envelope.
     */
    @GET("1/blobio/authenticate")
    Call2<ApiEnvelope<AccessToken>, ApiEnvelope<Object>> getJWT(@HeaderMap Map<String, String> headers);

    /**
     * The socialType fills the path, so the same method serves whichever login type the caller
     * names. accessToken and mobileLogin go as form fields.
     */
    @SecureAnnotation
    @FormUrlEncoded
    @POST("4/user/{socialType}")
    Call2<ApiEnvelope<FlagEvent>, ApiEnvelope<ExtendedMeta>> googleLogin(@Path("socialType") String socialType, @Field("accessToken") String accessToken, @Field("mobileLogin") boolean mobileLogin);

    /**
     * The mock methods take any url and a header map and parse into GenericResponse. This one
     * sends PUT with a JSON body.
     */
    @PUT
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> mockPUT(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * GET with no body; url and header map only.
     */
    @GET
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> mockGET(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * POST with a JSON body built from any object.
     */
    @POST
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> mockPOST(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * DELETE with no body, completing the four mock verbs.
     */
    @DELETE
    Call2<ApiEnvelope<GenericResponse>, ApiEnvelope<Object>> mockDELETE(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Posts a ShareLinkRequest and parses the result into TokenInfo.
     */
    @POST("1/shortener/shorten")
    Call2<ApiEnvelope<TokenInfo>, ApiEnvelope<Object>> getShortenedUrl(@Body ShareLinkRequest request);

    /**
     * Posts a ShareRequest and parses the result into ProductPreview.
     */
    @POST("1/sharingKit/preview")
    Call2<ApiEnvelope<ProductPreview>, ApiEnvelope<Object>> getProductPreview(@Body ShareRequest request);

    /**
     * Secured POST with no arguments and so an empty body.
     */
    @POST("2/notification/markAllRead")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> inAppMarkAllRead();

    /**
     * Sends an AppConfig body. getComponentsForReact and getUpdateGraphForReact send the same body
     * type to caller-chosen urls.
     */
    @POST("3/resource/android/appConfigs")
    @SecureAnnotation
    Call2<ApiEnvelope<AppConfigResponse>, ApiEnvelope<Object>> getAppConfig(@Body AppConfig request);

    /**
     * The url is supplied by the caller. The request reuses AppConfig, as getAppConfig and
     * getUpdateGraphForReact do.
     */
    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<ComponentsResponse>, ApiEnvelope<Object>> getComponentsForReact(@Url String url,
            @Body AppConfig request);

    /**
     * Like getComponentsForReact, but parses an UpdateGraphResponse.
     */
    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<UpdateGraphResponse>, ApiEnvelope<Object>> getUpdateGraphForReact(@Url String url,
            @Body AppConfig request);

    /**
     * The success envelope wraps a bare String, not a model.
     */
    @POST("1/flick/asset/bookmark")
    Call2<ApiEnvelope<String>, ApiEnvelope<ExtendedMeta>> postFlickBookmark(@Body BookmarkRequest bookmarkRequest);

    /**
     * Sends one batch of breadcrumb events in a single body and parses an ItemList.
     */
    @POST("1/ultra/breadcrumbs/ingest")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemList>, ApiEnvelope<Object>> sendUltraBreadcrumbEvents(
            @Body BreadcrumbBatchRequest request);

    /**
     * Version 1 of the playback-context path. getFlickPlaybackContextV2 differs only in the 2
     * prefix.
     */
    @POST("1/flick/asset/playbackContext")
    Call2<ApiEnvelope<PlaybackContext>, ApiEnvelope<ExtendedMeta>> getFlickPlaybackContextV1(@Body AssetRequest assetRequest);

    /**
     * Version 2 of the same call, with the same body and result types as V1.
     */
    @POST("2/flick/asset/playbackContext")
    Call2<ApiEnvelope<PlaybackContext>, ApiEnvelope<ExtendedMeta>> getFlickPlaybackContextV2(@Body AssetRequest assetRequest);

    /**
     * Takes an AssetIdRequest rather than the AssetRequest used by the other flick calls.
     */
    @POST("1/flick/ads/vmap")
    Call2<ApiEnvelope<VideoVmap>, ApiEnvelope<ExtendedMeta>> getFlickAdsVMAP(@Body AssetIdRequest assetIdRequest);

    /**
     * Posts an AssetRequest and parses a VideoSeasonSelection.
     */
    @POST("1/flick/asset/season/details")
    Call2<ApiEnvelope<VideoSeasonSelection>, ApiEnvelope<ExtendedMeta>> getFlickSeasonResponse(@Body AssetRequest assetRequest);

    /**
     * Posts an AssetRequest and parses an InteractiveGame.
     */
    @POST("1/flick/asset/interactive/gameConfig")
    Call2<ApiEnvelope<InteractiveGame>, ApiEnvelope<ExtendedMeta>> getInteractiveGameResponse(@Body AssetRequest assetRequest);

    /**
     * Posts the user's answers, and the success envelope holds a bare String.
     */
    @POST("1/flick/asset/interactive/answers")
    Call2<ApiEnvelope<String>, ApiEnvelope<ExtendedMeta>> postAnswerForQuestion(@Body UserResponsesRequest userResponsesRequest);

    /**
     * Path values bind by name, not position, so code first in the signature still fills the last
     * segment: campaign summer with code ABC gives 1/user/referral/campaign/summer/code/ABC.
     */
    @POST("1/user/referral/campaign/{campaign}/code/{code}")
    @SecureAnnotation
    Call2<ApiEnvelope<RefereeResponse>, ApiEnvelope<Object>> sendReferralCode(@Path("code") String code,
            @Path("campaign") String campaign);

    /**
     * Posts a LoginInfo and parses a ParamsModel, with LabelWidget as the second type like the
     * other user calls.
     */
    @POST("6/user/signup/status")
    @SecureAnnotation
    Call2<ApiEnvelope<ParamsModel>, ApiEnvelope<LabelWidget>> getSignupStatus(
            @Body LoginInfo request);

    /**
     * Posts a CheckEmailRequest and parses a CheckEmailResponse.
     */
    @POST("4/user/association/check/email")
    @SecureAnnotation
    Call2<ApiEnvelope<CheckEmailResponse>, ApiEnvelope<Object>> emailAssociationCheckRequest(@Body CheckEmailRequest checkEmailRequest);

    /**
     * Posts a ValidateAssociationRequest and parses a ValidatedFlagHolder.
     */
    @POST("4/user/association/validate")
    @SecureAnnotation
    Call2<ApiEnvelope<ValidatedFlagHolder>, ApiEnvelope<Object>> validateEmailAssociation(@Body ValidateAssociationRequest validateAssociationRequest);

    /**
     * Posts a StateWrapper, the same body type as fetchPageData, to the tooltip path.
     */
    @POST("1/user/tooltip/fetch")
    Call2<ApiEnvelope<CyvaLorResponse>, ApiEnvelope<Object>> fetchTooltipData(@Body StateWrapper request);

    /**
     * Same path as getFacetsV2 but parsed into JsonObject. paramsMap is flagged encoded = true, so
     * its entries go out in the form the caller built them.
     */
    @GET("1/product/smart-browse/facets")
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getFacetCountV2(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Same path as getFacetsV1 but parsed into JsonObject. It carries the same encoded flag on
     * paramsMap.
     */
    @GET("3/page/browse/facets")
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getFacetCountV1(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Takes only a clientId query and parses a ClientConfig.
     */
    @GET("2/ultra/config")
    @SecureAnnotation
    Call2<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>> getUltraConfig(@Query("clientId") String clientId);

    /**
     * The pzaid fills the path and the reply parses into AuthState.
     */
    @GET("1/payzippy/offer/terms/{pzaid}")
    @SecureAnnotation
    Call2<ApiEnvelope<AuthState>, ApiEnvelope<Object>> getUltraOfferTerms(@Path("pzaid") String pzaid);

    /**
     * POST on 2/ultra/scopes with a list body. deleteUltraScopes removes scopes with the same
     * clientId and list shape, though its path starts with a slash.
     */
    @POST("2/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Token>, ApiEnvelope<Object>> insertUltraScopes(
            @Query("clientId") String clientId, @Body List<String> scopes);

    /**
     * Version 1 marketplace serviceability. getMarketplaceServiceability uses version 3 with a
     * different body and types.
     */
    @POST("1/marketplace/serviceability")
    Call2<ApiEnvelope<MarketplaceServiceabilityResponse>, ApiEnvelope<Object>> getMarketplaceServicabilityInfo(
            @Body ServiceabilityRequest request);

    /**
     * sellerId goes out under the query name sellerId, not id. start and count are always sent
     * because they are primitives.
     */
    @GET("2/seller/getSellerSummary")
    Call2<ApiEnvelope<SellerSummary>, ApiEnvelope<Object>> getSellerInfo(@Query("sellerId") String id, @Query("start") int start, @Query("count") int count);

    /**
     * Sends the same ServiceabilityRequest type as getMarketplaceServicabilityInfo, but parses a
     * JsonObject.
     */
    @POST("3/product/serviceability")
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> getProductServicabiltyInfo(@Body ServiceabilityRequest request);

    /**
     * A PUT whose only input is the value path segment, with no body.
     */
    @PUT("2/defdl/feedback/{value}")
    Call2<ApiEnvelope<DeferredDeepLinkFeedback>, ApiEnvelope<Object>> getDeferredDeepLinkFeedback(
            @Path("value") String value);

    /**
     * Sends profile changes and gets back an untyped envelope.
     */
    @POST("1/user/personalinfo")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> updateUserProfile(@Body UserProfileRequest request);

    /**
     * Same path and body type as getProductSummary, but reads each entry as a ValueWrapper of
     * ProductListingData.
     */
    @POST("3/product/summary")
    Call2<ApiEnvelope<Map<String, ValueWrapper<ProductListingData>>>, ApiEnvelope<Object>> getWishListSummary(
            @Body DiscoveryRequest request);

    /**
     * Reads the 3/product/summary reply as a map of ProductSelection, so the same call feeds two
     * result models.
     */
    @POST("3/product/summary")
    Call2<ApiEnvelope<Map<String, ProductSelection>>, ApiEnvelope<Object>> getProductSummary(@Body DiscoveryRequest discoveryRequest);

    /**
     * Posts a PageRequestContext for the store list. getVASStoreListings sends the same body type
     * for listings.
     */
    @POST("3/discover/data/vas/stores")
    Call2<ApiEnvelope<StoresResponse>, ApiEnvelope<Object>> getAllStores(@Body PageRequestContext pageRequestContext);

    /**
     * Posts a PageRequestContext and parses a StoreListingsResponse.
     */
    @POST("3/discover/data/vas/listings")
    Call2<ApiEnvelope<StoreListingsResponse>, ApiEnvelope<Object>> getVASStoreListings(@Body PageRequestContext pageRequestContext);

    /**
     * A url-driven GET with headers only, parsed into FacetsResponse.
     */
    @GET
    Call2<ApiEnvelope<FacetsResponse>, ApiEnvelope<Object>> getFacets(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * A url-driven search parsed into ProductDiscoveryResponse. doSearch reads the same kind of
     * request into DiscoveryResponse.
     */
    @GET
    Call2<ApiEnvelope<ProductDiscoveryResponse>, ApiEnvelope<Object>> doSearchV2(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * encoded = true makes Retrofit insert keys and values as given, so the caller must escape
     * reserved characters; an unescaped ampersand would split a value.
     */
    @GET("3/page/browse/facets")
    Call2<ApiEnvelope<FacetState>, ApiEnvelope<Object>> getFacetsV1(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Has the same encoded query-map rule as getFacetsV1 but uses the smart-browse path.
     */
    @GET("1/product/smart-browse/facets")
    Call2<ApiEnvelope<FacetState>, ApiEnvelope<Object>> getFacetsV2(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Url-driven like doSearchV2 but parsed into the older DiscoveryResponse.
     */
    @GET
    Call2<ApiEnvelope<DiscoveryResponse>, ApiEnvelope<Object>> doSearch(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Both type arguments are Basket, so a failed call still yields a basket-shaped body.
     */
    @PUT("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> addToNorriNo(@Body CompareRequest request);

    /**
     * productIds is one query string, so several ids must be pre-joined. There is no body, unlike
     * deleteUltraScopes.
     */
    @DELETE("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> removeFromNorriNo(@Query("basketId") String basketId,
            @Query("productIds") String productIds);

    /**
     * Reads the basket given by basketId, with the same Basket types as add and remove.
     */
    @GET("3/compare/basket")
    @SecureAnnotation
    Call2<ApiEnvelope<Basket>, ApiEnvelope<Basket>> fetchNorriNo(@Query("basketId") String basketId);

    /**
     * Posts a RevertNudgeRequest and parses a RevertNudgeResponse with a LabelWidget second type.
     */
    @POST("1/vernac/revertNudge")
    Call2<ApiEnvelope<RevertNudgeResponse>, ApiEnvelope<LabelWidget>> fetchVernacRevertNudge(
            @Body RevertNudgeRequest request);

    /**
     * Posts a VernacularItem and parses a LabelBase envelope.
     */
    @POST("1/vernacular")
    Call2<ApiEnvelope<LabelBase>, ApiEnvelope<LabelWidget>> selectLocale(@Body VernacularItem request);

    /**
     * itemCount goes under the query name maxItemsToFetch and screen under source. getReco has the
     * same shape but takes productIds and a different path.
     */
    @GET("3/hack/product/recommendation")
    Call2<ApiEnvelope<Map<String, WidgetData>>, ApiEnvelope<Object>> getRecoAndComboData(
            @Query("productId") String productId,
            @Query("maxItemsToFetch") int itemCount,
            @Query("source") String screen,
            @Query("disableMultipleImage") boolean disableMultiImage,
            @HeaderMap Map<String, String> headers);

    /**
     * Same parameters as getRecoAndComboData apart from productIds, parsed into the same map of
     * WidgetData.
     */
    @GET("3/recommendation/product")
    Call2<ApiEnvelope<Map<String, WidgetData>>, ApiEnvelope<Object>> getReco(
            @Query("productIds") String productIds,
            @Query("maxItemsToFetch") int itemCount,
            @Query("source") String screen,
            @Query("disableMultipleImage") boolean disableMultiImage,
            @HeaderMap Map<String, String> headers);

    /**
     * The fixed psv-only header is added on top of the header map. screenName is encoded = true,
     * so home/top gives 3/data/home/top/widgets with the slash kept.
     */
    @Headers({"psv-only: true"})
    @POST("3/data/{screenName}/widgets")
    Call2<ApiEnvelope<Map<String, WidgetData>>, ApiEnvelope<Object>> getData(
            @Path(value = "screenName", encoded = true) String screenName,
            @Body Map<String, Integer> itemCounts,
            @HeaderMap Map<String, String> headers);

    /**
     * pageName is inserted unescaped, and both type arguments are PageDataResponse.
     * getWidgetPageV2 hits the same path with another result type.
     */
    @POST("3/page/dynamic/{pageName}")
    Call2<ApiEnvelope<PageDataResponse>, ApiEnvelope<PageDataResponse>> getWidgetPage(
            @Path(value = "pageName", encoded = true) String pageName,
            @Header("X-Layout-Version") String layoutVersion,
            @Body PageRequest pageContext,
            @HeaderMap Map<String, String> headers);

    /**
     * Same path and arguments as getWidgetPage; only the parsed type, WidgetPageV2Response,
     * differs.
     */
    @POST("3/page/dynamic/{pageName}")
    Call2<ApiEnvelope<WidgetPageV2Response>, ApiEnvelope<WidgetPageV2Response>> getWidgetPageV2(
            @Path(encoded = true, value = "pageName") String pageName,
            @Header("X-Layout-Version") String layoutVersion,
            @Body PageRequest pageRequest,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts a RenderableAction and returns an untyped envelope.
     */
    @POST("2/session/tg-info")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> postTrafficGenSession(@Body RenderableAction request);

    /**
     * Combines a SearchRequest body, the layout-version header and extra headers on one POST.
     */
    @POST("3/product/browse")
    Call2<ApiEnvelope<SearchPage>, ApiEnvelope<Object>> getProducts(@Body SearchRequest searchRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    /**
     * Secured fetch on the /s path, parsed into a raw JsonObject. secureFetchPageData sends the
     * same body to the same path.
     */
    @POST("4/page/fetch/s")
    @SecureAnnotation
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> secureFetchReactPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * Same path and body as secureFetchReactPageData, parsed into DetailContainer.
     */
    @POST("4/page/fetch/s")
    @SecureAnnotation
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> secureFetchPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * The url-driven secure overload, which also takes a header map.
     */
    @POST
    @SecureAnnotation
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> secureFetchPageData(@Url String url,
            @Body StateWrapper request, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    /**
     * POST with neither body nor query: the url alone identifies the data.
     */
    @POST
    Call2<ApiEnvelope<LookupContainer>, ApiEnvelope<Object>> fetchImageReviewData(@Url String url);

    /**
     * Same 4/page/fetch path as fetchPageData, but parsed into JsonObject instead of
     * LookupContainer.
     */
    @POST("4/page/fetch")
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> fetchReactPageData(@Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * Url-driven overload of fetchReactPageData. Unlike the fetchPageData url overload, it takes
     * no header map.
     */
    @POST
    Call2<ApiEnvelope<com.google.gson.JsonObject>, ApiEnvelope<Object>> fetchReactPageData(@Url String url, @Body StateWrapper request,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * The type fills the path segment, and the TrackingInfo is the body.
     */
    @POST("1/user/guided/navigation/{type}")
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> ingestGuidedNavigationEvent(@Path("type") String type,
            @Body TrackingInfo trackingInfo);

    /**
     * count and before are primitives and always sent; before is a long, so a full millisecond
     * value such as 1700000000000 fits.
     */
    @GET("2/notification")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> fetchInAppNotification(@Query("count") int count,
            @Query("before") long before);

    /**
     * The notificationId goes in the path and type as a query; a null type is dropped.
     */
    @DELETE("2/notification/{notificationId}")
    @SecureAnnotation
    Call2<ApiEnvelope<NotificationResponse>, ApiEnvelope<Object>> deleteInAppNotification(
            @Path("notificationId") String notificationId, @Query("type") String type);

    /**
     * Errors parse into a raw JsonElement envelope, not a model.
     */
    @POST("1/condition-assessor/fetch-test-suite")
    @SecureAnnotation
    Call2<ApiEnvelope<TestSuite>, ApiEnvelope<com.google.gson.JsonElement>> fetchTestSuite(@Body FetchTestSuiteRequest request);

    /**
     * The refresh token travels in the rt header, not the body, and the result is a bare Boolean.
     */
    @POST("1/kevlar/ack")
    Call2<ApiEnvelope<Boolean>, ApiEnvelope<Object>> acknowledgeKevlar(@Header("rt") String refreshToken);

    /**
     * Uses the same rt header as acknowledgeKevlar, but the result is wrapped in a BooleanHolder.
     */
    @POST("1/kevlar/refresh")
    Call2<ApiEnvelope<BooleanHolder>, ApiEnvelope<Object>> refreshKevlarToken(
            @Header("rt") String refreshToken);

    /**
     * firstLaunch is a long form field written as its decimal value. Any null String field is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("2/register/referral")
    @SecureAnnotation
    Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> registerReferrer(@Field("value") String value,
            @Field("deviceId") String deviceId, @Field("rawDeviceId") String rawDeviceId,
            @Field("channel") String channel, @Field("firstLaunch") long firstLaunch,
            @Field("installId") String installId);

    /**
     * Marked for gzip content encoding with priority 0. The success body stays a raw ResponseBody,
     * and the visit id goes in X-Visit-Id.
     */
    @ContentEncodingAnnotation("gzip")
    @PriorityAnnotation(0)
    @POST("4/data/collector/business")
    Call2<ResponseBody, Object> sendDGDataToFDP(@Header("X-Visit-Id") String visitId, @Body JSONObject payload);

    /**
     * Both path parts come from the caller, so appVersion 4 with collectorEndPoint business gives
     * 4/data/collector/business, the same path sendDGDataToFDP uses. It also carries
     * DispatchTimeAnnotation.
     */
    @POST("{appVersion}/data/collector/{collectorEndPoint}")
    @ContentEncodingAnnotation("gzip")
    @PriorityAnnotation(0)
    @DispatchTimeAnnotation
    Call2<ResponseBody, Object> sendDataToFDP(@Path("appVersion") String appVersion,
            @Path("collectorEndPoint") String collectorEndPoint, @Header("X-Visit-Id") String visitId,
            @Body JSONArray events);

    /**
     * Posts a SyncRequest and parses a SyncPage envelope.
     */
    @POST("3/notification/pull")
    @SecureAnnotation
    Call2<ApiEnvelope<SyncPage>, ApiEnvelope<Object>> getPullNotificationData(
            @Body SyncRequest request);

    /**
     * Twelve String form fields; any null one is left out of the body.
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
     * The encrypted token is sent as a query and URL-encoded. The second type argument is
     * EmptyPayload.
     */
    @GET("1/ultra/decrypt/payment-token")
    @SecureAnnotation
    Call2<ApiEnvelope<Notice>, ApiEnvelope<EmptyPayload>> decryptUltraPaymentToken(
            @Query("encryptedPaymentToken") String encryptedPaymentToken);

    /**
     * Version 3 of the scopes read, with the same queries as getUltraScopes, parsed into an
     * Invoice.
     */
    @GET("3/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<Invoice>, ApiEnvelope<Object>> getUltraScopesV3(@Query("clientId") String clientId,
            @Query("fetchResource") boolean fetchResource);

    /**
     * Version 2 of the scopes read, parsed into an ItemList. fetchResource is a primitive, so it
     * is always sent.
     */
    @GET("2/ultra/scopes")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemList>, ApiEnvelope<Object>> getUltraScopes(@Query("clientId") String clientId, @Query("fetchResource") boolean fetchResource);

    /**
     * Takes only a clientId query and parses an ItemGroup.
     */
    @GET("2/ultra/offer/active")
    @SecureAnnotation
    Call2<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>> getUltraOffers(@Query("clientId") String clientId);

    /**
     * Takes only a clientId query and parses a PricedItem.
     */
    @GET("4/ultra/coinEarningInfo")
    @SecureAnnotation
    Call2<ApiEnvelope<PricedItem>, ApiEnvelope<Object>> getUltraCoinEarningInfo(
            @Query("clientId") String clientId);

    /**
     * Version 4 autosuggest posts an OrderInfo body, while the version 3 call sends GET with
     * queries.
     */
    @POST("4/discover/autosuggest")
    Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Object>> getAutoSuggestV4(@Body OrderInfo request);

    /**
     * Sends itemId and productId as queries and parses a map of WidgetData.
     */
    @GET("3/search/visual/browse")
    Call2<ApiEnvelope<Map<String, WidgetData>>, ApiEnvelope<Object>> visualBrowse(@Query("itemId") String itemId, @Query("productId") String productId);

    /**
     * infoLevel is an int path segment, so 3 gives 2/discover/productInfo/3. The id lists are
     * String queries, and a null one is omitted.
     */
    @GET("2/discover/productInfo/{infoLevel}")
    Call2<ApiEnvelope<ProductInfoResponse>, ApiEnvelope<Object>> getProductInfo(@Path("infoLevel") int infoLevel, @Query("pids") String pids, @Query("lids") String lids, @Query("offerIds") String offerIds, @Query("pin") String pin, @Query("disableMultipleImage") boolean disableMultipleImage, @HeaderMap Map<String, String> headers);

    /**
     * Url-driven POST with a UserProfile body, parsed into a map of WidgetResponseItem.
     */
    @POST
    Call2<ApiEnvelope<Map<String, WidgetResponseItem>>, ApiEnvelope<Object>> getInfiniteData(@Url String url,
            @Body UserProfile request);

    /**
     * Url-driven like getInfiniteData, but takes an InfiniteListRequest and parses
     * InfiniteListResponse entries.
     */
    @POST
    Call2<ApiEnvelope<Map<String, InfiniteListResponse>>, ApiEnvelope<Object>> getInfiniteListData(@Url String url, @Body InfiniteListRequest request);

    /**
     * start, count and infoLevel are primitives and always sent. The header map must be non-null.
     */
    @GET("2/ugc/wishlist")
    @SecureAnnotation
    Call2<ApiEnvelope<ResultWrapper>, ApiEnvelope<Object>> getWishlist(@Query("start") int start,
            @Query("count") int count, @Query("infoLevel") int infoLevel, @HeaderMap Map<String, String> headers);

    /**
     * A multipart upload: the image part carries its own name and headers from MultipartBody.Part,
     * and pageRequest becomes a part named pageRequest.
     */
    @Multipart
    @POST("4/page/fetch/image-upload")
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> uploadImage(@Part MultipartBody.Part image,
            @Part("pageRequest") RequestBody pageRequest, @Header("X-Layout-Version") String layoutVersion,
            @HeaderMap Map<String, String> headers);

    /**
     * layoutIds is one path value without encoded = true, so a slash in it is escaped instead of
     * starting a new segment, unlike getLayout's screenName.
     */
    @GET("3/layout/{layoutIds}")
    Call2<ApiEnvelope<Map<String, ProteusLayoutResponse>>, ApiEnvelope<Object>> getProtuesLayout(@Path("layoutIds") String layoutIds, @Header("X-Layout-Version") String layoutVersion);

    /**
     * screenName is encoded = true and so inserted as given. layoutId is a query that is dropped
     * when null.
     */
    @GET("3/layout/page/{screenName}")
    Call2<ApiEnvelope<Map<String, LayoutDetails>>, ApiEnvelope<Object>> getLayout(@Path(value = "screenName", encoded = true) String screenName, @Query("layoutId") String layoutId, @HeaderMap Map<String, String> headers, @Header("X-Layout-Version") String layoutVersion);

    /**
     * The pincode fills the path and is URL-encoded; the reply parses into PincodeValidation.
     */
    @GET("3/util/pincode/{pincode}")
    Call2<ApiEnvelope<PincodeValidation>, ApiEnvelope<Object>> validatePincode(@Path("pincode") String pincode);

    /**
     * The body maps resource names to strings, and the reply maps each name to a
     * ProteusResourceResponse.
     */
    @POST("3/layout/query")
    Call2<ApiEnvelope<Map<String, ProteusResourceResponse>>, ApiEnvelope<Object>> getProteusResources(@Body Map<String, String> resources, @Header("X-Layout-Version") String layoutVersion);

    /**
     * The body maps each page to a Long version, and the reply maps names to LayoutDetails.
     */
    @POST("3/layout/pages")
    Call2<ApiEnvelope<Map<String, LayoutDetails>>, ApiEnvelope<Object>> getLayouts(@Body Map<String, Long> layoutVersions);

    /**
     * The second type argument here is JsonObject, not Object.
     */
    @POST("4/location/update")
    Call2<ApiEnvelope<LocationUpdateResponse>, ApiEnvelope<com.google.gson.JsonObject>> updateUserLocation(
            @Body LocationInfo locationInfo);

    /**
     * Posts a UserState and parses a VersionedState.
     */
    @POST("4/user/state")
    @SecureAnnotation
    Call2<ApiEnvelope<VersionedState>, ApiEnvelope<Object>> getUserState(@Body UserState request);

    /**
     * PUT of a RateTheAppRequest, parsed into RateTheAppState.
     */
    @SecureAnnotation
    @PUT("3/user/state/rta")
    Call2<ApiEnvelope<RateTheAppState>, ApiEnvelope<Object>> updateRateTheAppState(@Body RateTheAppRequest rateTheAppRequest);

    /**
     * The only call here whose second type argument is ServiceabilityError, so its failures parse
     * into that model.
     */
    @POST("3/marketplace/serviceability")
    Call2<ApiEnvelope<FlagRecord>, ApiEnvelope<ServiceabilityError>> getMarketplaceServiceability(@Body MarketplaceRequest marketplaceRequest);

    /**
     * Posts a RefreshCardsRequest and parses a ComponentLayout.
     */
    @POST("1/product/cardsrefresh")
    Call2<ApiEnvelope<ComponentLayout>, ApiEnvelope<Object>> getRefreshedProductCards(@Body RefreshCardsRequest refreshCardsRequest);

    /*
     * The calls CallFactory makes for requests given as data: any url, with the success and error
     * bodies both read raw.
     */
    @GET
    Call2<CaptionComponent, CaptionComponent> getRaw(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Raw DELETE with no body; url, queries and headers only.
     */
    @DELETE
    Call2<CaptionComponent, CaptionComponent> deleteRaw(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Raw POST with a JSON body built from any object.
     */
    @POST
    Call2<CaptionComponent, CaptionComponent> postRaw(@Url String url, @Body Object body, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Raw PUT with a JSON body, with the same parameters as postRaw.
     */
    @PUT
    Call2<CaptionComponent, CaptionComponent> putRaw(@Url String url, @Body Object body, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Raw POST whose body is form-encoded from the fields map.
     */
    @FormUrlEncoded
    @POST
    Call2<CaptionComponent, CaptionComponent> postFormRaw(@Url String url, @FieldMap Map<String, String> fields, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * Raw PUT with a form-encoded body, completing the raw family.
     */
    @FormUrlEncoded
    @PUT
    Call2<CaptionComponent, CaptionComponent> putFormRaw(@Url String url, @FieldMap Map<String, String> fields, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);
}
