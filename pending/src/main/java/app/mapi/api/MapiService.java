package app.mapi.api;

import app.document.Container;

import app.session.SessionState;

import model.serial.SerialPayload;

import appconfig.AppConfigRequest;
import appconfig.AppConfigResponse;

import association.CheckEmailResponse;

import associationcheck.CheckEmailRequest;

import associationrequest.ValidateAssociationRequest;

import app.validation.ValidatedFlagHolder;

import auth.AccessToken;

import app.payload.PageGroup;

import autosuggestrequest.SuggestRequest;

import app.legacy.payload.Payload;

import basket.AddToBasketResponse;

import bookmark.BookmarkRequest;

import bottombar.BottomNavBarResponse;

import data.records.RecordBatch;

import breadcrumbs.BreadcrumbResponse;

import app.widget3.FacetState;
import app.widget3.SearchPage;
import app.widget3.SearchRequest;

import bundle.BundleServerConfig;

import bundlerequest.ReactBundleState;

import call.ApiCall;

import callconfig.BatchPayload;
import callconfig.Compression;
import callconfig.MaxRetries;
import callconfig.Secure;

import cart.AddToCartRequest;
import cart.CartRequest;

import cartclear.ClearCartResponse;

import cartclearrequest.ClearCartRequest;

import cartresponse.CartResponse;

import checkout.CheckoutInitRequest;
import checkout.CheckoutRequest;

import coins.CoinEarningInfo;
import coins.UltraScopesV3;

import com.flipkart.mapi.model.component.PageDataResponse;
import com.flipkart.mapi.model.component.PageRequestContext;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.discovery.DiscoveryRequest;
import com.flipkart.mapi.model.discovery.DiscoveryResponse;
import com.flipkart.mapi.model.discovery.LocationRequest;
import com.flipkart.mapi.model.discovery.ProductDiscoveryResponse;
import com.flipkart.mapi.model.discovery.ProductSelection;
import com.flipkart.mapi.model.referee.ReferralResponse;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;

import common.DeferredFeedbackResponse;
import common.ReactViewResponse;
import common.SaleRegisterResponse;
import common.WaitListResponse;

import model2.ItemListContainer;
import model2.WidgetDataContainer;

import conditioner.ConditionerRegisterResponse;

import decode.DecodedResponse;

import eligibility.EligibilityRequest;
import eligibility.EligibilityUpdateRequest;

import app.status.ErrorInfo;

import engagement.AspectRatingRequest;
import engagement.PullNotificationRequest;
import engagement.PullNotificationResponse;
import engagement.PushRegisterResponse;
import engagement.RatingRequest;

import enrollment.EnrollmentStatus;

import facets.FacetsResponse;

import fetch.PageFetchRequest;
import fetch.QuestionnaireRequest;

import fintech.FintechApplication;
import fintech.FintechApplicationStatus;

import flick.Video;
import flick.VideoMeta;
import flick.VideoSeasonSelection;
import flick.VideoVmap;

import flickrequest.AssetIdRequest;
import flickrequest.AssetRequest;
import flickrequest.UserResponsesRequest;

import gamification.GamificationEventList;
import gamification.GamificationResponse;

import generic.GenericResponse;
import generic.PageInfo;

import payloads.GroupedPayload;
import payloads.NamesPayload;

import app.model.meta.ExtendedMeta;
import app.model.meta.MetaInfo;

import identityupdate.IdentityRequest;

import transfer.PayloadHolder;

import infinitelist.InfiniteListResponse;

import interactive.InteractiveGame;

import invite.InviteStatusRequest;
import invite.InviteStatusResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.legacy.wrappers.FlagValue;

import layout.LayoutDetails;

import listrequest.InfiniteDataRequest;
import listrequest.InfiniteListRequest;
import listrequest.RefreshCardsRequest;

import location.PincodeAddressResponse;

import login.LoginResponse;

import logout.LogoutResponse;

import app.flags.FlagRecord;

import marketplaceerror.ServiceabilityError;

import marketplacerequest.MarketplaceRequest;

import notification.InAppNotificationResponse;

import app.offers.OfferConfig;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import otp.OtpGenerateResponse;
import otp.TwoFactorOtpRequest;

import otpgeneration.OtpGenerationResponse;

import otprequest.GenerateOtpRequest;

import otpvalidation.OtpValidationRequest;

import app.page.model.EmptyData;
import app.page.model.PageRequest;

import entity.LookupContainer;
import entity.TypedNode;

import password.SetPasswordResponse;
import password.VerifyOtpResponse;

import app.secure.SecureSettings;

import payzippy.OfferTerms;

import phonepe.PhonePeChecksumResponse;

import pincode.PincodeValidationResponse;

import playback.PlaybackContext;

import component.model.ComponentLayout;

import productinfo.ProductInfoResponse;

import profile.PersonalInfoRequest;

import proteus.ProteusResourceResponse;

import qna.QnaAnswer;
import qna.QnaQuestion;

import ratetheapp.RateTheAppState;

import ratetheapprequest.RateTheAppRequest;

import reactgraph.ComponentsResponse;
import reactgraph.UpdateGraphResponse;

import registration.RegisterResponse;

import app.legacy.state.UpdateState;

import app.items.TimestampedRecord;

import response.ApiResponse;
import response.TrackingWrapper;

import review.model.ReviewBundle;
import review.model.ReviewMessage;

import sale.SaleRegistration;

import salerequest.SaleRegisterRequest;

import seller.SellerSummary;

import serviceability.ServiceabilityRequest;
import serviceability.ServiceabilityResponse;

import share.ImageSelection;
import share.Referral;

import sharing.ProductPreviewResponse;
import sharing.ShortenedUrlResponse;

import sharingrequest.ProductPreviewRequest;
import sharingrequest.ShortenUrlRequest;

import signup.SignupResponse;

import app.secure2.CredentialHolder;

import signupstatus.SignupStatusResponse;

import signupstatusrequest.SignupStatusRequest;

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

import app.tracking.FlagEvent;

import stores.StoreListingsResponse;
import stores.StoresResponse;

import model.tags.TagSet;

import jalrimex.CardModel;

import model.Identifier;
import model.ItemList;
import model.SearchSection;
import ultra.Token;

import ultraconfig.UltraConfig;

import userlocation.PincodeResponse;

import userlocationrequest.LocationContext2;

import app.ui.state.PageState;

import widget.detail.ItemDetail;

import content.item.ContentItem;
import content.item.ValueItem;
import content.item.WidgetGroup;

import widgetpage.WidgetPageV2Response;

import wishlist.WishlistResponse;

import wrapper.ValueWrapper;

/**
 * HTTP endpoints of the mobile API. Calls marked {@link Secure} go through the secured channel.
 */
public interface MapiService {
    @Secure
    @POST("1/cart/clear")
    ApiCall<ApiResponse<ClearCartResponse>, ApiResponse<Object>> clearCart(
            @Body ClearCartRequest clearCartRequest
    );

    @GET("3/location/parameterizedAddress")
    ApiCall<ApiResponse<PincodeAddressResponse>, ApiResponse<Object>> getPincodeUsingLocation(
        @Query("latitude") Double latitude,
        @Query("longitude") Double longitude
    );

    /**
     * Cart add and joinWaitList both sit under 5/cart and take AddToCartRequest. fetchId is sent
     * under X-Fetch-Id alongside the headers map.
     */
    @POST("5/cart")
    @Secure
    ApiCall<ApiResponse<CartResponse>, ApiResponse<Object>> addToCart(@Body AddToCartRequest addToCartRequest, @Header("X-Fetch-Id") String fetchId, @HeaderMap Map<String, String> headers);

    /**
     * addToBasket and updateBasket share 1/cart/browse, the request type and the response type.
     * Only the method annotation differs.
     */
    @Secure
    @POST("1/cart/browse")
    ApiCall<ApiResponse<AddToBasketResponse>, ApiResponse<Object>> addToBasket(@Body CartRequest cartRequest);

    @Secure
    @PUT("1/cart/browse")
    ApiCall<ApiResponse<AddToBasketResponse>, ApiResponse<Object>> updateBasket(@Body CartRequest cartRequest);

    @Secure
    @POST("1/share/intent")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> captureShareIntent(@Body ImageSelection imageSelection);

    @Secure
    @POST("5/cart/waitlist")
    ApiCall<ApiResponse<WaitListResponse>, ApiResponse<Object>> joinWaitList(@Body AddToCartRequest addToCartRequest);

    /**
     * loginId and password go as two named fields, not as a request object. As with the other user
     * calls, the second type argument is ExtendedMeta.
     */
    @Secure
    @FormUrlEncoded
    @POST("4/user/login")
    ApiCall<ApiResponse<LoginResponse>, ApiResponse<ExtendedMeta>> login(@Field("loginId") String loginId, @Field("password") String password);

    @Secure
    @POST("2/user/logout")
    ApiCall<ApiResponse<LogoutResponse>, ApiResponse<Object>> logout();

    @Secure
    @POST("1/user/otp/2fa/validate")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> validateOTPFor2FA(@Body TwoFactorOtpRequest twoFactorOtpRequest);

    @Secure
    @POST("6/user/identity")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> updateIdentity(@Body IdentityRequest identityRequest);

    @Secure
    @POST("4/user/otp/validate")
    ApiCall<ApiResponse<ErrorInfo>, ApiResponse<ExtendedMeta>> validateEmail(@Body OtpValidationRequest otpValidationRequest);

    @Secure
    @POST("5/user/password/set")
    ApiCall<ApiResponse<SetPasswordResponse>, ApiResponse<ExtendedMeta>> setPassword(@Body SecureSettings secureSettings);

    @Secure
    @POST("5/user/otp/verify")
    ApiCall<ApiResponse<VerifyOtpResponse>, ApiResponse<ExtendedMeta>> verfyOTP(@Body OtpValidationRequest otpValidationRequest);

    /**
     * Version 5 takes individual fields, while generate8OTP on the 8/ prefix takes a
     * GenerateOtpRequest and returns a different response type. The two are not interchangeable.
     */
    @Secure
    @FormUrlEncoded
    @POST("5/user/otp/generate")
    ApiCall<ApiResponse<OtpGenerateResponse>, ApiResponse<ExtendedMeta>> generateOTP(
            @Field("loginId") String loginId,
            @Field("churnEmailRequest") boolean churnEmailRequest,
            @Field("state") String state,
            @Field("addAppHash") boolean addAppHash);

    @Secure
    @POST("8/user/otp/generate")
    ApiCall<ApiResponse<OtpGenerationResponse>, ApiResponse<ExtendedMeta>> generate8OTP(@Body GenerateOtpRequest generateOtpRequest);

    @Secure
    @POST("4/user/signUp")
    ApiCall<ApiResponse<SignupResponse>, ApiResponse<ExtendedMeta>> signup(@Body CredentialHolder credentialHolder);

    /**
     * Shares the {version}/checkout template with callCheckoutInit but uses a different method
     * annotation and request type. version must be bound to {version}, so renaming either side
     * breaks the call.
     */
    @Secure
    @PUT("{version}/checkout")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> addItemsAndCheckout(@Path("version") int version, @Body CheckoutRequest checkoutRequest, @Query("infoLevel") String infoLevel);

    /**
     * getAsJson has two overloads. This one sends body along with query values and headers, while
     * the other sends only query values and headers.
     */
    @POST
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> getAsJson(@Url String url, @Body Object body, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * infoLevel is a query string here, while getProductInfo puts an int infoLevel into the path.
     */
    @Secure
    @POST("{version}/checkout")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> callCheckoutInit(@Path("version") int version, @Body CheckoutInitRequest checkoutInitRequest, @Query("infoLevel") String infoLevel);

    /**
     * hasBody = true is set because the scope list travels as the body of this DELETE call. Unlike
     * every other template here, this path begins with a slash.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/2/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> deleteUltraScopes(@Query("clientId") String clientId, @Body List<String> scopes);

    /**
     * The checksum here goes under the name "checksum", not the X-APP-CHECKSUM name used by the
     * conditioner calls.
     */
    @Secure
    @POST("4/register/app")
    ApiCall<ApiResponse<RegisterResponse>, ApiResponse<Object>> register(@Header("checksum") String checksum, @Body UpdateState updateState);

    @Secure
    @POST("1/action/view")
    ApiCall<ApiResponse<SessionState>, ApiResponse<Object>> fetchActionPageData(@Body SerialPayload serialPayload);

    /**
     * The payload is a map, so one call can return several checksum entries keyed by string.
     */
    @Secure
    @GET("1/phonepe/checksum")
    ApiCall<ApiResponse<Map<String, PhonePeChecksumResponse>>, ApiResponse<Object>> getPhonePeChecksum(@Query("type") String type);

    @POST("1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfig(@Body ReactBundleState reactBundleState);

    /**
     * The template names both scheme and host, with the host taken from baseUrl. The scheme is
     * fixed to http, and the rest of the path matches getBundleServerConfig.
     */
    @POST("http://{base_url}/1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfigForTestBuild(
            @Path("base_url") String baseUrl,
            @Body ReactBundleState reactBundleState
    );

    /**
     * register and quote use the conditionerAccessor path with an X-APP-CHECKSUM value, while
     * test-results and fetch-test-suite use condition-assessor. Keep each path as written.
     */
    @Secure
    @POST("1/conditionerAccessor/register")
    ApiCall<ApiResponse<ConditionerRegisterResponse>, ApiResponse<GenericResponse>> registerConditionerAccessorFlow(@Body RequestBody requestBody, @Header("X-APP-CHECKSUM") String checksum);

    @Secure
    @POST("1/condition-assessor/test-results")
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<GenericResponse>> postTestResults(@Header("X-EsKey") String esKey, @Body RequestBody requestBody);

    @Secure
    @POST("1/conditionerAccessor/quote")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<GenericResponse>> getConditionerAccessorQuote(@Body RequestBody requestBody, @Header("X-APP-CHECKSUM") String checksum);

    @GET
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFaqData(@Url String url, @QueryMap Map<String, String> queryParams);

    /**
     * productIds is a single String, so any list of ids must be joined by the caller before the
     * call. The same holds for deleteFromWishlist.
     */
    @Secure
    @FormUrlEncoded
    @POST("2/ugc/wishlist/add")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> addToWishlist(@Field("productIds") String productIds, @HeaderMap Map<String, String> headers);

    @Secure
    @FormUrlEncoded
    @POST("2/ugc/wishlist/delete")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> deleteFromWishlist(@Field("productIds") String productIds, @HeaderMap Map<String, String> headers);

    @Secure
    @FormUrlEncoded
    @POST("2/ugc/notifyMe")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> notifyMe(
            @Field("email") String email,
            @Field("productId") String productId,
            @HeaderMap Map<String, String> headers);

    @GET
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getReviews(@Url String url, @QueryMap Map<String, String> queryParams);

    @PUT("1/qna/questions")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendQnaQuestion(@Body QnaQuestion body);

    @Secure
    @PUT("1/qna/questions/{questionId}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> editQnaQuestion(@Path("questionId") String questionId, @Body QnaQuestion body);

    @PUT("1/qna/questions/{questionId}/answers")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendQnaAnswer(@Path("questionId") String questionId, @Body QnaAnswer body);

    @GET
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getSolicitAnswersData(@Url String url, @QueryMap Map<String, String> queryParams);

    @Secure
    @PUT("1/qna/answers/sentiment")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendFaqVote(@Body Map<String, Object> body);

    @Secure
    @DELETE("1/qna/answers/{answerId}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> deleteAnswer(@Path("answerId") String answerId);

    @Secure
    @PUT("3/reviews/vote")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendReviewVote(@Body Map<String, Object> body);

    /**
     * ids is one String, and start and count are ints that page through the summary.
     */
    @GET("2/ugc/getProductUGCSummary")
    ApiCall<ApiResponse<ReviewBundle>, ApiResponse<Object>> getUGC(
            @Query("ids") String productIds,
            @Query("start") int start,
            @Query("count") int count,
            @Query("sortOrder") String sortOrder,
            @HeaderMap Map<String, String> headers);

    @Secure
    @POST("3/reviews/product/rate")
    ApiCall<ApiResponse<ReviewMessage>, ApiResponse<Object>> sendRating(@Body RatingRequest ratingRequest);

    @PUT("3/reviews/product/aspect/rate")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendAspectRating(@Body AspectRatingRequest aspectRatingRequest);

    @GET("1/abb/rate-card/discovery")
    ApiCall<ApiResponse<Container>, ApiResponse<Object>> getAbbProductDetails(@Query("listingId") String listingId, @Query("productId") String productId, @Query("rateCardId") String rateCardId, @Query("abbListingId") String abbListingId, @Query("abbProductId") String abbProductId);

    /**
     * The success payload is typed as a concrete HashMap of string to string.
     */
    @GET("3/product/offers/{offerId}/tnc")
    ApiCall<ApiResponse<HashMap<String, String>>, ApiResponse<Object>> getOfferTermsV3(@Path("offerId") String offerId);

    /**
     * fetchPageData has three overloads. This one sends only the layout version, the next adds a
     * headers map, and the third takes its address from url.
     */
    @POST("4/page/fetch")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@Body PageFetchRequest pageFetchRequest, @Header("X-Layout-Version") String layoutVersion);

    @POST("4/page/fetch")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@Body PageFetchRequest pageFetchRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> header);

    @POST("4/discover/contextual/content")
    ApiCall<ApiResponse<TypedNode>, ApiResponse<Object>> fetchQuestionnaireData(@Body QuestionnaireRequest questionnaireRequest);

    /**
     * No path is fixed on this overload. The caller supplies url, and the response is parsed as
     * for the fixed-path forms.
     */
    @POST
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@Url String url, @Body PageFetchRequest pageFetchRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> header);

    @POST("1/flick/asset/meta")
    ApiCall<ApiResponse<VideoMeta>, ApiResponse<ExtendedMeta>> getFlickMeta(@Body AssetRequest assetRequest);

    @POST("1/flick/asset/next")
    ApiCall<ApiResponse<Video>, ApiResponse<ExtendedMeta>> getFlickNextAsset(@Body AssetRequest assetRequest);

    @Secure
    @GET("1/app/launch")
    ApiCall<ApiResponse<TrackingWrapper>, ApiResponse<ExtendedMeta>> fetchAppLaunchDetails();

    @Secure
    @GET("1/data/bottomBar")
    ApiCall<ApiResponse<BottomNavBarResponse>, ApiResponse<ExtendedMeta>> fetchBottomNavBarData();

    @Secure
    @POST("1/fintech/application")
    ApiCall<ApiResponse<FintechApplication>, ApiResponse<Object>> checkEligibilityApplication(@Body EligibilityRequest eligibilityRequest);

    @Secure
    @PUT("1/fintech/application/{type}")
    ApiCall<ApiResponse<FintechApplicationStatus>, ApiResponse<Object>> updateEligibilityApplication(@Body EligibilityUpdateRequest eligibilityUpdateRequest, @Path("type") String type);

    @Secure
    @GET("1/fintech/application")
    ApiCall<ApiResponse<FintechApplicationStatus>, ApiResponse<Object>> checkEligibilityApplicationStatus(@Query("type") String type);

    @Secure
    @GET("1/fintech/accountStatus")
    ApiCall<ApiResponse<EnrollmentStatus>, ApiResponse<Object>> checkUserEnrolledInProgram(@Query("type") String type);

    /**
     * The react-view calls come in pairs that differ only by Secure, so the caller chooses the
     * channel by the method it calls. The success and second type arguments are both
     * ReactViewResponse, not ApiResponse.
     */
    @POST
    ApiCall<ReactViewResponse, ReactViewResponse> postDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @Body Object body, @HeaderMap Map<String, String> headers);

    @Secure
    @POST
    ApiCall<ReactViewResponse, ReactViewResponse> postDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @Body Object body, @HeaderMap Map<String, String> headers);

    @PUT
    ApiCall<ReactViewResponse, ReactViewResponse> putDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @Body Object body, @HeaderMap Map<String, String> headers);

    @PUT
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> putDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * The form variants take fields as a string map in place of an Object body. Every value must
     * already be a String.
     */
    @FormUrlEncoded
    @POST
    ApiCall<ReactViewResponse, ReactViewResponse> postFormDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields, @HeaderMap Map<String, String> headers);

    @Secure
    @FormUrlEncoded
    @POST
    ApiCall<ReactViewResponse, ReactViewResponse> postFormDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT
    ApiCall<ReactViewResponse, ReactViewResponse> putFormDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields, @HeaderMap Map<String, String> headers);

    @Secure
    @FormUrlEncoded
    @PUT
    ApiCall<ReactViewResponse, ReactViewResponse> putFormDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields, @HeaderMap Map<String, String> headers);

    /**
     * The delete variants send no body, only query values and headers.
     */
    @DELETE
    ApiCall<ReactViewResponse, ReactViewResponse> deleteDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @DELETE
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> deleteDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @GET
    ApiCall<ReactViewResponse, ReactViewResponse> getDataForReactView(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @GET
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> getDataForReactViewSecure(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @POST
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getProductSummaryV3(@Url String url, @Body LocationRequest locationRequest);

    /**
     * The bodiless getAsJson overload. Both parse into GenericResponse.
     */
    @GET
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> getAsJson(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    /**
     * qrCode and encodedUrl are sent as query values, so they are encoded by the call layer, not
     * by the caller.
     */
    @GET("2/ultra/qr-decoder")
    ApiCall<ApiResponse<DecodedResponse>, ApiResponse<Object>> decodeQrCode(@Query("qrCode") String qrCode);

    @GET("2/urlencoder/decode")
    ApiCall<ApiResponse<DecodedResponse>, ApiResponse<Object>> decodeUrl(
            @Query("encodedUrl") String encodedUrl,
            @Query("referrer") String referrer);

    @GET("2/discover/santaOfferDetails")
    ApiCall<ApiResponse<OfferConfig>, ApiResponse<Object>> getOfferTerms(@Query("offerId") String offerId, @HeaderMap Map<String, String> headers);

    @POST("1/gamification/ingest/events")
    ApiCall<ApiResponse<GamificationResponse>, ApiResponse<Object>> registerGamificationEvent(@Body GamificationEventList gamificationEventList);

    /**
     * See registerForSaleV4 for the same endpoint parsed into SaleRegistration.
     */
    @Secure
    @POST("2/sale/register")
    ApiCall<ApiResponse<SaleRegisterResponse>, ApiResponse<Object>> registerForSale(@Body SaleRegisterRequest saleRegisterRequest);

    /**
     * Same path, annotation and request type as registerForSale. Only the response model differs,
     * so the caller picks the model by choosing the method.
     */
    @Secure
    @POST("2/sale/register")
    ApiCall<ApiResponse<SaleRegistration>, ApiResponse<Object>> registerForSaleV4(@Body SaleRegisterRequest saleRegisterRequest);

    @Secure
    @POST("1/reseller/onboard")
    ApiCall<ApiResponse<TimestampedRecord>, ApiResponse<Object>> checkResellerOnboardStatus(@Query("referralAffiliateId") String referralAffiliateId, @Body Referral referral);

    @POST("1/shopsy-referral/invite-status")
    ApiCall<ApiResponse<InviteStatusResponse>, ApiResponse<Object>> getInviteStatus(@Body InviteStatusRequest inviteStatusRequest);

    /**
     * prefetchOn=false is fixed in the template, so every call sends it alongside q and
     * marketplace.
     */
    @GET("3/discover/autosuggest?prefetchOn=false")
    ApiCall<ApiResponse<PageGroup>, ApiResponse<Object>> getAutoSuggest(@Query("q") String query, @Query("marketplace") String marketplace);

    @GET("1/blobio/authenticate")
    ApiCall<ApiResponse<AccessToken>, ApiResponse<Object>> getJWT(@HeaderMap Map<String, String> headers);

    /**
     * socialType fills the path, so this one method serves whatever value the caller passes. The
     * same 4/user prefix is shared with login.
     */
    @Secure
    @FormUrlEncoded
    @POST("4/user/{socialType}")
    ApiCall<ApiResponse<FlagEvent>, ApiResponse<ExtendedMeta>> googleLogin(@Path("socialType") String socialType, @Field("accessToken") String accessToken, @Field("mobileLogin") boolean mobileLogin);

    /**
     * The mock calls take the whole address from url and always parse into GenericResponse,
     * whatever the endpoint returns.
     */
    @PUT
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockPUT(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

    @GET
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockGET(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockPOST(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

    @DELETE
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockDELETE(@Url String url, @HeaderMap Map<String, String> headers);

    @POST("1/shortener/shorten")
    ApiCall<ApiResponse<ShortenedUrlResponse>, ApiResponse<Object>> getShortenedUrl(@Body ShortenUrlRequest shortenUrlRequest);

    @POST("1/sharingKit/preview")
    ApiCall<ApiResponse<ProductPreviewResponse>, ApiResponse<Object>> getProductPreview(@Body ProductPreviewRequest productPreviewRequest);

    @POST("2/notification/markAllRead")
    @Secure
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> inAppMarkAllRead();

    @POST("3/resource/android/appConfigs")
    @Secure
    ApiCall<ApiResponse<AppConfigResponse>, ApiResponse<Object>> getAppConfig(@Body AppConfigRequest appConfigRequest);

    /**
     * The url is supplied by the caller. The request reuses AppConfigRequest, as getAppConfig and
     * getUpdateGraphForReact do.
     */
    @POST
    @Secure
    ApiCall<ApiResponse<ComponentsResponse>, ApiResponse<Object>> getComponentsForReact(@Url String url, @Body AppConfigRequest appConfigRequest);

    @POST
    @Secure
    ApiCall<ApiResponse<UpdateGraphResponse>, ApiResponse<Object>> getUpdateGraphForReact(@Url String url, @Body AppConfigRequest appConfigRequest);

    @POST("1/flick/asset/bookmark")
    ApiCall<ApiResponse<String>, ApiResponse<ExtendedMeta>> postFlickBookmark(@Body BookmarkRequest bookmarkRequest);

    @POST("1/ultra/breadcrumbs/ingest")
    @Secure
    ApiCall<ApiResponse<BreadcrumbResponse>, ApiResponse<Object>> sendUltraBreadcrumbEvents(@Body RecordBatch recordBatch);

    /**
     * Playback context has 1/ and 2/ versions with the same request and response types. Only the
     * path prefix picks the server behaviour.
     */
    @POST("1/flick/asset/playbackContext")
    ApiCall<ApiResponse<PlaybackContext>, ApiResponse<ExtendedMeta>> getFlickPlaybackContextV1(@Body AssetRequest assetRequest);

    @POST("2/flick/asset/playbackContext")
    ApiCall<ApiResponse<PlaybackContext>, ApiResponse<ExtendedMeta>> getFlickPlaybackContextV2(@Body AssetRequest assetRequest);

    @POST("1/flick/ads/vmap")
    ApiCall<ApiResponse<VideoVmap>, ApiResponse<ExtendedMeta>> getFlickAdsVMAP(@Body AssetIdRequest assetIdRequest);

    @POST("1/flick/asset/season/details")
    ApiCall<ApiResponse<VideoSeasonSelection>, ApiResponse<ExtendedMeta>> getFlickSeasonResponse(@Body AssetRequest assetRequest);

    @POST("1/flick/asset/interactive/gameConfig")
    ApiCall<ApiResponse<InteractiveGame>, ApiResponse<ExtendedMeta>> getInteractiveGameResponse(@Body AssetRequest assetRequest);

    @POST("1/flick/asset/interactive/answers")
    ApiCall<ApiResponse<String>, ApiResponse<ExtendedMeta>> postAnswerForQuestion(@Body UserResponsesRequest userResponsesRequest);

    @Secure
    @POST("1/user/referral/campaign/{campaign}/code/{code}")
    ApiCall<ApiResponse<ReferralResponse>, ApiResponse<Object>> sendReferralCode(@Path("code") String code, @Path("campaign") String campaign);

    @Secure
    @POST("6/user/signup/status")
    ApiCall<ApiResponse<SignupStatusResponse>, ApiResponse<ExtendedMeta>> getSignupStatus(@Body SignupStatusRequest signupStatusRequest);

    @POST("4/user/association/check/email")
    @Secure
    ApiCall<ApiResponse<CheckEmailResponse>, ApiResponse<Object>> emailAssociationCheckRequest(@Body CheckEmailRequest checkEmailRequest);

    @POST("4/user/association/validate")
    @Secure
    ApiCall<ApiResponse<ValidatedFlagHolder>, ApiResponse<Object>> validateEmailAssociation(@Body ValidateAssociationRequest validateAssociationRequest);

    @POST("1/user/tooltip/fetch")
    ApiCall<ApiResponse<GroupedPayload>, ApiResponse<Object>> fetchTooltipData(@Body PageFetchRequest pageFetchRequest);

    /**
     * Same path as getFacetsV2 but parsed into PageInfo. paramsMap is flagged encoded = true, so
     * its entries go out in the form the caller built them.
     */
    @GET("1/product/smart-browse/facets")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFacetCountV2(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Same path as getFacetsV1 but parsed into PageInfo. It carries the same encoded flag on
     * paramsMap.
     */
    @GET("3/page/browse/facets")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFacetCountV1(@QueryMap(encoded = true) Map<String, String> paramsMap);

    @Secure
    @GET("2/ultra/config")
    ApiCall<ApiResponse<UltraConfig>, ApiResponse<Object>> getUltraConfig(@Query("clientId") String clientId);

    @Secure
    @GET("1/payzippy/offer/terms/{pzaid}")
    ApiCall<ApiResponse<OfferTerms>, ApiResponse<Object>> getUltraOfferTerms(@Path("pzaid") String pzaid);

    /**
     * Shares the 2/ultra/scopes path with getUltraScopes and deleteUltraScopes. clientId is a
     * query value for all three.
     */
    @Secure
    @POST("2/ultra/scopes")
    ApiCall<ApiResponse<Token>, ApiResponse<Object>> insertUltraScopes(@Query("clientId") String clientId, @Body List<String> productIdList);

    @POST("1/marketplace/serviceability")
    ApiCall<ApiResponse<ServiceabilityResponse>, ApiResponse<Object>> getMarketplaceServicabilityInfo(@Body ServiceabilityRequest serviceabilityRequest);

    @GET("2/seller/getSellerSummary")
    ApiCall<ApiResponse<SellerSummary>, ApiResponse<Object>> getSellerInfo(@Query("sellerId") String id, @Query("start") int start, @Query("count") int count);

    @POST("3/product/serviceability")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getProductServicabiltyInfo(@Body ServiceabilityRequest serviceabilityRequest);

    @PUT("2/defdl/feedback/{value}")
    ApiCall<ApiResponse<DeferredFeedbackResponse>, ApiResponse<Object>> getDeferredDeepLinkFeedback(@Path("value") String value);

    @POST("1/user/personalinfo")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> updateUserProfile(@Body PersonalInfoRequest personalInfoRequest);

    /**
     * Same path and request type as getProductSummary. Here each entry is parsed as a ValueWrapper
     * of ProductCardData instead of a ProductSelection.
     */
    @POST("3/product/summary")
    ApiCall<ApiResponse<Map<String, ValueWrapper<ProductCardData>>>, ApiResponse<Object>> getWishListSummary(@Body DiscoveryRequest discoveryRequest);

    /**
     * Each key of the returned map holds one ProductSelection.
     */
    @POST("3/product/summary")
    ApiCall<ApiResponse<Map<String, ProductSelection>>, ApiResponse<Object>> getProductSummary(@Body DiscoveryRequest discoveryRequest);

    @POST("3/discover/data/vas/stores")
    ApiCall<ApiResponse<StoresResponse>, ApiResponse<Object>> getAllStores(@Body PageRequestContext pageRequestContext);

    @POST("3/discover/data/vas/listings")
    ApiCall<ApiResponse<StoreListingsResponse>, ApiResponse<Object>> getVASStoreListings(@Body PageRequestContext pageRequestContext);

    @GET
    ApiCall<ApiResponse<FacetsResponse>, ApiResponse<Object>> getFacets(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    ApiCall<ApiResponse<ProductDiscoveryResponse>, ApiResponse<Object>> doSearchV2(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Pairs with getFacetCountV1 on 3/page/browse/facets and differs only in the response type.
     */
    @GET("3/page/browse/facets")
    ApiCall<ApiResponse<FacetState>, ApiResponse<Object>> getFacetsV1(@QueryMap(encoded = true) Map<String, String> paramsMap);

    /**
     * Pairs with getFacetCountV2 on 1/product/smart-browse/facets and differs only in the response
     * type.
     */
    @GET("1/product/smart-browse/facets")
    ApiCall<ApiResponse<FacetState>, ApiResponse<Object>> getFacetsV2(@QueryMap(encoded = true) Map<String, String> paramsMap);

    @GET
    ApiCall<ApiResponse<DiscoveryResponse>, ApiResponse<Object>> doSearch(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * The three compare-basket calls share 3/compare/basket and differ by method annotation.
     * Removal and fetch identify the basket by basketId, and removal passes productIds as one
     * String.
     */
    @Secure
    @PUT("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> addToNorriNo(@Body ItemListContainer itemListContainer);

    @Secure
    @DELETE("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> removeFromNorriNo(
        @Query("basketId") String basketId,
        @Query("productIds") String productIds);

    @Secure
    @GET("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> fetchNorriNo(
        @Query("basketId") String basketId);

    @POST("1/vernac/revertNudge")
    ApiCall<ApiResponse<WidgetGroup>, ApiResponse<ExtendedMeta>> fetchVernacRevertNudge(@Body ValueItem userInputValue);

    @POST("1/vernacular")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> selectLocale(@Body ContentItem locale);

    /**
     * getReco takes the same query set but with productIds in place of productId. maxItemsToFetch
     * is bound from itemCount.
     */
    @GET("3/hack/product/recommendation")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getRecoAndComboData(
            @Query("productId") String productId,
            @Query("maxItemsToFetch") int itemCount,
            @Query("source") String screen,
            @Query("disableMultipleImage") boolean disableMultiImage,
            @HeaderMap Map<String, String> headers);

    @GET("3/recommendation/product")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getReco(
            @Query("productIds") String productIds,
            @Query("maxItemsToFetch") int itemCount,
            @Query("source") String screen,
            @Query("disableMultipleImage") boolean disableMultiImage,
            @HeaderMap Map<String, String> headers);

    /**
     * This method alone carries the fixed "psv-only: true" entry. screenName is flagged encoded =
     * true, and the body maps names to item counts.
     */
    @Headers({"psv-only: true"})
    @POST("3/data/{screenName}/widgets")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getData(
            @Path(value = "screenName", encoded = true) String screenName,
            @Body Map<String, Integer> itemCounts,
            @HeaderMap Map<String, String> headers);

    /**
     * getWidgetPageV2 uses the same template with a different response model. In both, the second
     * type argument matches the first, unlike most calls here.
     */
    @POST("3/page/dynamic/{pageName}")
    ApiCall<ApiResponse<PageDataResponse>, ApiResponse<PageDataResponse>> getWidgetPage(
            @Path(value = "pageName", encoded = true) String pageName,
            @Header("X-Layout-Version") String layoutVersion,
            @Body PageRequest pageContext,
            @HeaderMap Map<String, String> headers);

    /**
     * pageName is flagged encoded = true, as in getWidgetPage. The caller is responsible for its
     * encoding.
     */
    @POST("3/page/dynamic/{pageName}")
    ApiCall<ApiResponse<WidgetPageV2Response>, ApiResponse<WidgetPageV2Response>> getWidgetPageV2(
            @Path(encoded = true, value = "pageName") String pageName,
            @Header("X-Layout-Version") String layoutVersion,
            @Body PageRequest pageRequest,
            @HeaderMap Map<String, String> headers);

    @Secure
    @POST("2/session/tg-info")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> postTrafficGenSession(@Body RenderableAction action);

    @POST("3/product/browse")
    ApiCall<ApiResponse<SearchPage>, ApiResponse<Object>> getProducts(@Body SearchRequest searchRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    /**
     * Shares 4/page/fetch/s with secureFetchPageData. Only the response model differs.
     */
    @Secure
    @POST("4/page/fetch/s")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> secureFetchReactPageData(@Body PageFetchRequest pageRequest, @Header("X-Layout-Version") String layoutVersion);

    @POST("4/page/fetch/s")
    @Secure
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> secureFetchPageData(
            @Body PageFetchRequest pageRequest,
            @Header("X-Layout-Version") String layoutVersion);

    /**
     * A caller-supplied url with a secured channel. The other secureFetchPageData overload uses
     * the fixed 4/page/fetch/s path.
     */
    @Secure
    @POST
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> secureFetchPageData(@Url String url, @Body PageFetchRequest pageFetchRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    @POST
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchImageReviewData(@Url String url);

    /**
     * Same 4/page/fetch path as fetchPageData, but parsed into PageInfo instead of
     * LookupContainer.
     */
    @POST("4/page/fetch")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> fetchReactPageData(@Body PageFetchRequest pageRequest, @Header("X-Layout-Version") String layoutVersion);

    /**
     * The caller-supplied url form of fetchReactPageData. It takes no headers map, unlike the
     * matching fetchPageData overload.
     */
    @POST
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> fetchReactPageData(@Url String url, @Body PageFetchRequest pageFetchRequest, @Header("X-Layout-Version") String layoutVersion);

    @POST("1/user/guided/navigation/{type}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> ingestGuidedNavigationEvent(
            @Path("type") String type,
            @Body NamesPayload namesPayload);

    /**
     * count is an int and before is a long, both sent as query values.
     */
    @Secure
    @GET("2/notification")
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> fetchInAppNotification(
            @Query("count") int count,
            @Query("before") long before);

    @Secure
    @DELETE("2/notification/{notificationId}")
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> deleteInAppNotification(
            @Path("notificationId") String id,
            @Query("type") String type);

    @POST("1/condition-assessor/fetch-test-suite")
    @Secure
    ApiCall<ApiResponse<TagSet>, ApiResponse<GenericResponse>> fetchTestSuite(@Body CardModel cardModel);

    /**
     * Both kevlar calls send rt under the same name "rt". Acknowledge returns a Boolean, refresh a
     * FlagValue.
     */
    @POST("1/kevlar/ack")
    ApiCall<ApiResponse<Boolean>, ApiResponse<Object>> acknowledgeKevlar(
            @Header("rt") String rt
    );

    @POST("1/kevlar/refresh")
    ApiCall<ApiResponse<FlagValue>, ApiResponse<Object>> refreshKevlarToken(@Header("rt") String rt);

    /**
     * firstLaunch is the only non-String field and is sent as a long.
     */
    @Secure
    @POST("2/register/referral")
    @FormUrlEncoded
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> registerReferrer(@Field("value") String value, @Field("deviceId") String deviceId, @Field("rawDeviceId") String rawDeviceId, @Field("channel") String channel, @Field("firstLaunch") long firstLaunch, @Field("installId") String installId);

    /**
     * Same zero-retry, gzip-tagged setup as sendDataToFDP, but the path is fixed to the business
     * collector and a single JSONObject is sent instead of a JSONArray of events.
     */
    @Compression("gzip")
    @MaxRetries(0)
    @POST("4/data/collector/business")
    ApiCall<ResponseBody, Object> sendDGDataToFDP(@Header("X-Visit-Id") String visitId, @Body JSONObject payload);

    /**
     * appVersion and collectorEndPoint both fill path segments, so one method serves every
     * collector endpoint under any version prefix. MaxRetries(0) means a failed batch is not
     * retried at this layer, and the success type is a raw ResponseBody instead of an ApiResponse.
     */
    @Compression("gzip")
    @MaxRetries(0)
    @BatchPayload
    @POST("{appVersion}/data/collector/{collectorEndPoint}")
    ApiCall<ResponseBody, Object> sendDataToFDP(@Path("appVersion") String appVersion, @Path("collectorEndPoint") String collectorEndPoint, @Header("X-Visit-Id") String visitId, @Body JSONArray events);

    @Secure
    @POST("3/notification/pull")
    ApiCall<ApiResponse<PullNotificationResponse>, ApiResponse<Object>> getPullNotificationData(@Body PullNotificationRequest pullNotificationRequest);

    /**
     * Every field is a String, including optIn and appVersion. Callers must convert flags and
     * numbers before calling.
     */
    @Secure
    @POST("3/notification/push/register")
    @FormUrlEncoded
    ApiCall<ApiResponse<PushRegisterResponse>, ApiResponse<Object>> registerPushNotification(@Field("state") String state, @Field("optIn") String optIn, @Field("appType") String appType, @Field("appVersion") String appVersion, @Field("appPlatform") String appPlatform, @Field("deviceId") String deviceId, @Field("token") String token, @Field("instanceId") String instanceId, @Field("osName") String osName, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel);

    /**
     * The second type argument is EmptyData, unlike the other ultra calls.
     */
    @Secure
    @GET("1/ultra/decrypt/payment-token")
    ApiCall<ApiResponse<Identifier>, ApiResponse<EmptyData>> decryptUltraPaymentToken(@Query("encryptedPaymentToken") String encryptedPaymentToken);

    /**
     * The 3/ prefix returns UltraScopesV3. getUltraScopes on 2/ returns an ItemList for the same
     * parameters.
     */
    @GET("3/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<UltraScopesV3>, ApiResponse<Object>> getUltraScopesV3(@Query("clientId") String clientId, @Query("fetchResource") boolean fetchResource);

    @GET("2/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<ItemList>, ApiResponse<Object>> getUltraScopes(@Query("clientId") String clientId, @Query("fetchResource") boolean fetchResource);

    @Secure
    @GET("2/ultra/offer/active")
    ApiCall<ApiResponse<SearchSection>, ApiResponse<Object>> getUltraOffers(@Query("clientId") String clientId);

    @Secure
    @GET("4/ultra/coinEarningInfo")
    ApiCall<ApiResponse<CoinEarningInfo>, ApiResponse<Object>> getUltraCoinEarningInfo(@Query("clientId") String clientId);

    /**
     * Unlike getAutoSuggest, this version takes a request object and has no fixed prefetchOn
     * value.
     */
    @POST("4/discover/autosuggest")
    ApiCall<ApiResponse<Payload>, ApiResponse<Object>> getAutoSuggestV4(@Body SuggestRequest suggestRequest);

    @GET("3/search/visual/browse")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> visualBrowse(@Query("itemId") String itemId, @Query("productId") String productId);

    /**
     * infoLevel is an int placed in the path. pids, lids and offerIds are single Strings each.
     */
    @GET("2/discover/productInfo/{infoLevel}")
    ApiCall<ApiResponse<ProductInfoResponse>, ApiResponse<Object>> getProductInfo(@Path("infoLevel") int infoLevel, @Query("pids") String pids, @Query("lids") String lids, @Query("offerIds") String offerIds, @Query("pin") String pin, @Query("disableMultipleImage") boolean disableMultipleImage, @HeaderMap Map<String, String> headers);

    /**
     * Both infinite calls take their address from url and return maps keyed by string. They differ
     * in request and per-entry types.
     */
    @POST
    ApiCall<ApiResponse<Map<String, PayloadHolder>>, ApiResponse<Object>> getInfiniteData(@Url String url, @Body InfiniteDataRequest request);

    @POST
    ApiCall<ApiResponse<Map<String, InfiniteListResponse>>, ApiResponse<Object>> getInfiniteListData(@Url String url, @Body InfiniteListRequest request);

    @Secure
    @GET("2/ugc/wishlist")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> getWishlist(@Query("start") int start, @Query("count") int count, @Query("infoLevel") int infoLevel, @HeaderMap Map<String, String> headers);

    /**
     * The image part is added without a name here, while the page request goes under
     * "pageRequest".
     */
    @Multipart
    @POST("4/page/fetch/image-upload")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> uploadImage(@Part MultipartBody.Part part, @Part("pageRequest") RequestBody pageRequest, @Header("X-Layout-Version") String layoutVersion, @HeaderMap Map<String, String> headers);

    /**
     * layoutIds fills a single path segment, and the result is a map keyed by string.
     */
    @GET("3/layout/{layoutIds}")
    ApiCall<ApiResponse<Map<String, ProteusLayoutResponse>>, ApiResponse<Object>> getProtuesLayout(@Path("layoutIds") String layoutIds, @Header("X-Layout-Version") String layoutVersion);

    /**
     * screenName is flagged encoded here too, while layoutIds in getProtuesLayout is not.
     */
    @GET("3/layout/page/{screenName}")
    ApiCall<ApiResponse<Map<String, LayoutDetails>>, ApiResponse<Object>> getLayout(@Path(value = "screenName", encoded = true) String screenName, @Query("layoutId") String layoutId, @HeaderMap Map<String, String> headers, @Header("X-Layout-Version") String layoutVersion);

    @GET("3/util/pincode/{pincode}")
    ApiCall<ApiResponse<PincodeValidationResponse>, ApiResponse<Object>> validatePincode(@Path("pincode") String pincode);

    @POST("3/layout/query")
    ApiCall<ApiResponse<Map<String, ProteusResourceResponse>>, ApiResponse<Object>> getProteusResources(@Body Map<String, String> resources, @Header("X-Layout-Version") String layoutVersion);

    /**
     * The body maps names to Long versions, and the reply is keyed the same way as getLayout.
     */
    @POST("3/layout/pages")
    ApiCall<ApiResponse<Map<String, LayoutDetails>>, ApiResponse<Object>> getLayouts(@Body Map<String, Long> layoutVersions);

    /**
     * The second type argument here is PageInfo, not Object.
     */
    @POST("4/location/update")
    ApiCall<ApiResponse<PincodeResponse>, ApiResponse<PageInfo>> updateUserLocation(@Body LocationContext2 locationContext);

    @Secure
    @POST("4/user/state")
    ApiCall<ApiResponse<PageState>, ApiResponse<Object>> getUserState(@Body ItemDetail itemDetail);

    @Secure
    @PUT("3/user/state/rta")
    ApiCall<ApiResponse<RateTheAppState>, ApiResponse<Object>> updateRateTheAppState(@Body RateTheAppRequest rateTheAppRequest);

    /**
     * Version 3 of marketplace serviceability takes a MarketplaceRequest and types its second
     * argument as ServiceabilityError. Version 1, getMarketplaceServicabilityInfo, uses
     * ServiceabilityRequest and Object.
     */
    @POST("3/marketplace/serviceability")
    ApiCall<ApiResponse<FlagRecord>, ApiResponse<ServiceabilityError>> getMarketplaceServiceability(@Body MarketplaceRequest marketplaceRequest);

    @POST("1/product/cardsrefresh")
    ApiCall<ApiResponse<ComponentLayout>, ApiResponse<Object>> getRefreshedProductCards(@Body RefreshCardsRequest refreshCardsRequest);
}
