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
import com.flipkart.mapi.model.component.data.renderables.Action;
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

import sl.a_2;
import sl.b_2;
import sl.c_2;
import sl.d_2;
import sl.e_2;
import sl.f_2;
import sl.h_2;
import sl.i_2;
import sl.j_2;
import sl.k_2;
import sl.l_2;
import sl.o_2;
import sl.p_2;
import sl.q_2;
import sl.s_2;
import sl.t_2;
import sl.u_2;
import sl.y_2;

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
    @o_2("1/cart/clear")
    ApiCall<ApiResponse<ClearCartResponse>, ApiResponse<Object>> clearCart(
            @a_2 ClearCartRequest clearCartRequest
    );

    @f_2("3/location/parameterizedAddress")
    ApiCall<ApiResponse<PincodeAddressResponse>, ApiResponse<Object>> getPincodeUsingLocation(
        @t_2("latitude") Double latitude,
        @t_2("longitude") Double longitude
    );

    /**
     * Cart add and joinWaitList both sit under 5/cart and take AddToCartRequest. fetchId is sent
     * under X-Fetch-Id alongside the headers map.
     */
    @o_2("5/cart")
    @Secure
    ApiCall<ApiResponse<CartResponse>, ApiResponse<Object>> addToCart(@a_2 AddToCartRequest addToCartRequest, @i_2("X-Fetch-Id") String fetchId, @j_2 Map<String, String> headers);

    /**
     * addToBasket and updateBasket share 1/cart/browse, the request type and the response type.
     * Only the method annotation differs.
     */
    @Secure
    @o_2("1/cart/browse")
    ApiCall<ApiResponse<AddToBasketResponse>, ApiResponse<Object>> addToBasket(@a_2 CartRequest cartRequest);

    @Secure
    @p_2("1/cart/browse")
    ApiCall<ApiResponse<AddToBasketResponse>, ApiResponse<Object>> updateBasket(@a_2 CartRequest cartRequest);

    @Secure
    @o_2("1/share/intent")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> captureShareIntent(@a_2 ImageSelection imageSelection);

    @Secure
    @o_2("5/cart/waitlist")
    ApiCall<ApiResponse<WaitListResponse>, ApiResponse<Object>> joinWaitList(@a_2 AddToCartRequest addToCartRequest);

    /**
     * loginId and password go as two named fields, not as a request object. As with the other user
     * calls, the second type argument is ExtendedMeta.
     */
    @Secure
    @e_2
    @o_2("4/user/login")
    ApiCall<ApiResponse<LoginResponse>, ApiResponse<ExtendedMeta>> login(@c_2("loginId") String loginId, @c_2("password") String password);

    @Secure
    @o_2("2/user/logout")
    ApiCall<ApiResponse<LogoutResponse>, ApiResponse<Object>> logout();

    @Secure
    @o_2("1/user/otp/2fa/validate")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> validateOTPFor2FA(@a_2 TwoFactorOtpRequest twoFactorOtpRequest);

    @Secure
    @o_2("6/user/identity")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> updateIdentity(@a_2 IdentityRequest identityRequest);

    @Secure
    @o_2("4/user/otp/validate")
    ApiCall<ApiResponse<ErrorInfo>, ApiResponse<ExtendedMeta>> validateEmail(@a_2 OtpValidationRequest otpValidationRequest);

    @Secure
    @o_2("5/user/password/set")
    ApiCall<ApiResponse<SetPasswordResponse>, ApiResponse<ExtendedMeta>> setPassword(@a_2 SecureSettings secureSettings);

    @Secure
    @o_2("5/user/otp/verify")
    ApiCall<ApiResponse<VerifyOtpResponse>, ApiResponse<ExtendedMeta>> verfyOTP(@a_2 OtpValidationRequest otpValidationRequest);

    /**
     * Version 5 takes individual fields, while generate8OTP on the 8/ prefix takes a
     * GenerateOtpRequest and returns a different response type. The two are not interchangeable.
     */
    @Secure
    @e_2
    @o_2("5/user/otp/generate")
    ApiCall<ApiResponse<OtpGenerateResponse>, ApiResponse<ExtendedMeta>> generateOTP(
            @c_2("loginId") String loginId,
            @c_2("churnEmailRequest") boolean churnEmailRequest,
            @c_2("state") String state,
            @c_2("addAppHash") boolean addAppHash);

    @Secure
    @o_2("8/user/otp/generate")
    ApiCall<ApiResponse<OtpGenerationResponse>, ApiResponse<ExtendedMeta>> generate8OTP(@a_2 GenerateOtpRequest generateOtpRequest);

    @Secure
    @o_2("4/user/signUp")
    ApiCall<ApiResponse<SignupResponse>, ApiResponse<ExtendedMeta>> signup(@a_2 CredentialHolder credentialHolder);

    /**
     * Shares the {version}/checkout template with callCheckoutInit but uses a different method
     * annotation and request type. version must be bound to {version}, so renaming either side
     * breaks the call.
     */
    @Secure
    @p_2("{version}/checkout")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> addItemsAndCheckout(@s_2("version") int version, @a_2 CheckoutRequest checkoutRequest, @t_2("infoLevel") String infoLevel);

    /**
     * getAsJson has two overloads. This one sends body along with query values and headers, while
     * the other sends only query values and headers.
     */
    @o_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> getAsJson(@y_2 String url, @a_2 Object body, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    /**
     * infoLevel is a query string here, while getProductInfo puts an int infoLevel into the path.
     */
    @Secure
    @o_2("{version}/checkout")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> callCheckoutInit(@s_2("version") int version, @a_2 CheckoutInitRequest checkoutInitRequest, @t_2("infoLevel") String infoLevel);

    /**
     * hasBody = true is set because the scope list travels as the body of this DELETE call. Unlike
     * every other template here, this path begins with a slash.
     */
    @h_2(hasBody = true, method = "DELETE", path = "/2/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> deleteUltraScopes(@t_2("clientId") String clientId, @a_2 List<String> scopes);

    /**
     * The checksum here goes under the name "checksum", not the X-APP-CHECKSUM name used by the
     * conditioner calls.
     */
    @Secure
    @o_2("4/register/app")
    ApiCall<ApiResponse<RegisterResponse>, ApiResponse<Object>> register(@i_2("checksum") String checksum, @a_2 UpdateState updateState);

    @Secure
    @o_2("1/action/view")
    ApiCall<ApiResponse<SessionState>, ApiResponse<Object>> fetchActionPageData(@a_2 SerialPayload serialPayload);

    /**
     * The payload is a map, so one call can return several checksum entries keyed by string.
     */
    @Secure
    @f_2("1/phonepe/checksum")
    ApiCall<ApiResponse<Map<String, PhonePeChecksumResponse>>, ApiResponse<Object>> getPhonePeChecksum(@t_2("type") String type);

    @o_2("1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfig(@a_2 ReactBundleState reactBundleState);

    /**
     * The template names both scheme and host, with the host taken from baseUrl. The scheme is
     * fixed to http, and the rest of the path matches getBundleServerConfig.
     */
    @o_2("http://{base_url}/1/binary/react")
    ApiCall<ApiResponse<BundleServerConfig>, ApiResponse<Object>> getBundleServerConfigForTestBuild(
            @s_2("base_url") String baseUrl,
            @a_2 ReactBundleState reactBundleState
    );

    /**
     * register and quote use the conditionerAccessor path with an X-APP-CHECKSUM value, while
     * test-results and fetch-test-suite use condition-assessor. Keep each path as written.
     */
    @Secure
    @o_2("1/conditionerAccessor/register")
    ApiCall<ApiResponse<ConditionerRegisterResponse>, ApiResponse<GenericResponse>> registerConditionerAccessorFlow(@a_2 RequestBody requestBody, @i_2("X-APP-CHECKSUM") String checksum);

    @Secure
    @o_2("1/condition-assessor/test-results")
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<GenericResponse>> postTestResults(@i_2("X-EsKey") String esKey, @a_2 RequestBody requestBody);

    @Secure
    @o_2("1/conditionerAccessor/quote")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<GenericResponse>> getConditionerAccessorQuote(@a_2 RequestBody requestBody, @i_2("X-APP-CHECKSUM") String checksum);

    @f_2
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFaqData(@y_2 String url, @u_2 Map<String, String> queryParams);

    /**
     * productIds is a single String, so any list of ids must be joined by the caller before the
     * call. The same holds for deleteFromWishlist.
     */
    @Secure
    @e_2
    @o_2("2/ugc/wishlist/add")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> addToWishlist(@c_2("productIds") String productIds, @j_2 Map<String, String> headers);

    @Secure
    @e_2
    @o_2("2/ugc/wishlist/delete")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> deleteFromWishlist(@c_2("productIds") String productIds, @j_2 Map<String, String> headers);

    @Secure
    @e_2
    @o_2("2/ugc/notifyMe")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> notifyMe(
            @c_2("email") String email,
            @c_2("productId") String productId,
            @j_2 Map<String, String> headers);

    @f_2
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getReviews(@y_2 String url, @u_2 Map<String, String> queryParams);

    @p_2("1/qna/questions")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendQnaQuestion(@a_2 QnaQuestion body);

    @Secure
    @p_2("1/qna/questions/{questionId}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> editQnaQuestion(@s_2("questionId") String questionId, @a_2 QnaQuestion body);

    @p_2("1/qna/questions/{questionId}/answers")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendQnaAnswer(@s_2("questionId") String questionId, @a_2 QnaAnswer body);

    @f_2
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getSolicitAnswersData(@y_2 String url, @u_2 Map<String, String> queryParams);

    @Secure
    @p_2("1/qna/answers/sentiment")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendFaqVote(@a_2 Map<String, Object> body);

    @Secure
    @b_2("1/qna/answers/{answerId}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> deleteAnswer(@s_2("answerId") String answerId);

    @Secure
    @p_2("3/reviews/vote")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendReviewVote(@a_2 Map<String, Object> body);

    /**
     * ids is one String, and start and count are ints that page through the summary.
     */
    @f_2("2/ugc/getProductUGCSummary")
    ApiCall<ApiResponse<ReviewBundle>, ApiResponse<Object>> getUGC(
            @t_2("ids") String productIds,
            @t_2("start") int start,
            @t_2("count") int count,
            @t_2("sortOrder") String sortOrder,
            @j_2 Map<String, String> headers);

    @Secure
    @o_2("3/reviews/product/rate")
    ApiCall<ApiResponse<ReviewMessage>, ApiResponse<Object>> sendRating(@a_2 RatingRequest ratingRequest);

    @p_2("3/reviews/product/aspect/rate")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> sendAspectRating(@a_2 AspectRatingRequest aspectRatingRequest);

    @f_2("1/abb/rate-card/discovery")
    ApiCall<ApiResponse<Container>, ApiResponse<Object>> getAbbProductDetails(@t_2("listingId") String listingId, @t_2("productId") String productId, @t_2("rateCardId") String rateCardId, @t_2("abbListingId") String abbListingId, @t_2("abbProductId") String abbProductId);

    /**
     * The success payload is typed as a concrete HashMap of string to string.
     */
    @f_2("3/product/offers/{offerId}/tnc")
    ApiCall<ApiResponse<HashMap<String, String>>, ApiResponse<Object>> getOfferTermsV3(@s_2("offerId") String offerId);

    /**
     * fetchPageData has three overloads. This one sends only the layout version, the next adds a
     * headers map, and the third takes its address from url.
     */
    @o_2("4/page/fetch")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@a_2 PageFetchRequest pageFetchRequest, @i_2("X-Layout-Version") String layoutVersion);

    @o_2("4/page/fetch")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@a_2 PageFetchRequest pageFetchRequest, @i_2("X-Layout-Version") String layoutVersion, @j_2 Map<String, String> header);

    @o_2("4/discover/contextual/content")
    ApiCall<ApiResponse<TypedNode>, ApiResponse<Object>> fetchQuestionnaireData(@a_2 QuestionnaireRequest questionnaireRequest);

    /**
     * No path is fixed on this overload. The caller supplies url, and the response is parsed as
     * for the fixed-path forms.
     */
    @o_2
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchPageData(@y_2 String url, @a_2 PageFetchRequest pageFetchRequest, @i_2("X-Layout-Version") String layoutVersion, @j_2 Map<String, String> header);

    @o_2("1/flick/asset/meta")
    ApiCall<ApiResponse<VideoMeta>, ApiResponse<ExtendedMeta>> getFlickMeta(@a_2 AssetRequest assetRequest);

    @o_2("1/flick/asset/next")
    ApiCall<ApiResponse<Video>, ApiResponse<ExtendedMeta>> getFlickNextAsset(@a_2 AssetRequest assetRequest);

    @Secure
    @f_2("1/app/launch")
    ApiCall<ApiResponse<TrackingWrapper>, ApiResponse<ExtendedMeta>> fetchAppLaunchDetails();

    @Secure
    @f_2("1/data/bottomBar")
    ApiCall<ApiResponse<BottomNavBarResponse>, ApiResponse<ExtendedMeta>> fetchBottomNavBarData();

    @Secure
    @o_2("1/fintech/application")
    ApiCall<ApiResponse<FintechApplication>, ApiResponse<Object>> checkEligibilityApplication(@a_2 EligibilityRequest eligibilityRequest);

    @Secure
    @p_2("1/fintech/application/{type}")
    ApiCall<ApiResponse<FintechApplicationStatus>, ApiResponse<Object>> updateEligibilityApplication(@a_2 EligibilityUpdateRequest eligibilityUpdateRequest, @s_2("type") String type);

    @Secure
    @f_2("1/fintech/application")
    ApiCall<ApiResponse<FintechApplicationStatus>, ApiResponse<Object>> checkEligibilityApplicationStatus(@t_2("type") String type);

    @Secure
    @f_2("1/fintech/accountStatus")
    ApiCall<ApiResponse<EnrollmentStatus>, ApiResponse<Object>> checkUserEnrolledInProgram(@t_2("type") String type);

    /**
     * The react-view calls come in pairs that differ only by Secure, so the caller chooses the
     * channel by the method it calls. The success and second type arguments are both
     * ReactViewResponse, not ApiResponse.
     */
    @o_2
    ApiCall<ReactViewResponse, ReactViewResponse> postDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @a_2 Object body, @j_2 Map<String, String> headers);

    @Secure
    @o_2
    ApiCall<ReactViewResponse, ReactViewResponse> postDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @a_2 Object body, @j_2 Map<String, String> headers);

    @p_2
    ApiCall<ReactViewResponse, ReactViewResponse> putDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @a_2 Object body, @j_2 Map<String, String> headers);

    @p_2
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> putDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @a_2 Object body, @j_2 Map<String, String> headers);

    /**
     * The form variants take fields as a string map in place of an Object body. Every value must
     * already be a String.
     */
    @e_2
    @o_2
    ApiCall<ReactViewResponse, ReactViewResponse> postFormDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @d_2 Map<String, String> fields, @j_2 Map<String, String> headers);

    @Secure
    @e_2
    @o_2
    ApiCall<ReactViewResponse, ReactViewResponse> postFormDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @d_2 Map<String, String> fields, @j_2 Map<String, String> headers);

    @e_2
    @p_2
    ApiCall<ReactViewResponse, ReactViewResponse> putFormDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @d_2 Map<String, String> fields, @j_2 Map<String, String> headers);

    @Secure
    @e_2
    @p_2
    ApiCall<ReactViewResponse, ReactViewResponse> putFormDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @d_2 Map<String, String> fields, @j_2 Map<String, String> headers);

    /**
     * The delete variants send no body, only query values and headers.
     */
    @b_2
    ApiCall<ReactViewResponse, ReactViewResponse> deleteDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    @b_2
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> deleteDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    @f_2
    ApiCall<ReactViewResponse, ReactViewResponse> getDataForReactView(@y_2 String url, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    @f_2
    @Secure
    ApiCall<ReactViewResponse, ReactViewResponse> getDataForReactViewSecure(@y_2 String url, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    @o_2
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getProductSummaryV3(@y_2 String url, @a_2 LocationRequest locationRequest);

    /**
     * The bodiless getAsJson overload. Both parse into GenericResponse.
     */
    @f_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> getAsJson(@y_2 String url, @u_2 Map<String, String> queryParams, @j_2 Map<String, String> headers);

    /**
     * qrCode and encodedUrl are sent as query values, so they are encoded by the call layer, not
     * by the caller.
     */
    @f_2("2/ultra/qr-decoder")
    ApiCall<ApiResponse<DecodedResponse>, ApiResponse<Object>> decodeQrCode(@t_2("qrCode") String qrCode);

    @f_2("2/urlencoder/decode")
    ApiCall<ApiResponse<DecodedResponse>, ApiResponse<Object>> decodeUrl(
            @t_2("encodedUrl") String encodedUrl,
            @t_2("referrer") String referrer);

    @f_2("2/discover/santaOfferDetails")
    ApiCall<ApiResponse<OfferConfig>, ApiResponse<Object>> getOfferTerms(@t_2("offerId") String offerId, @j_2 Map<String, String> headers);

    @o_2("1/gamification/ingest/events")
    ApiCall<ApiResponse<GamificationResponse>, ApiResponse<Object>> registerGamificationEvent(@a_2 GamificationEventList gamificationEventList);

    /**
     * See registerForSaleV4 for the same endpoint parsed into SaleRegistration.
     */
    @Secure
    @o_2("2/sale/register")
    ApiCall<ApiResponse<SaleRegisterResponse>, ApiResponse<Object>> registerForSale(@a_2 SaleRegisterRequest saleRegisterRequest);

    /**
     * Same path, annotation and request type as registerForSale. Only the response model differs,
     * so the caller picks the model by choosing the method.
     */
    @Secure
    @o_2("2/sale/register")
    ApiCall<ApiResponse<SaleRegistration>, ApiResponse<Object>> registerForSaleV4(@a_2 SaleRegisterRequest saleRegisterRequest);

    @Secure
    @o_2("1/reseller/onboard")
    ApiCall<ApiResponse<TimestampedRecord>, ApiResponse<Object>> checkResellerOnboardStatus(@t_2("referralAffiliateId") String referralAffiliateId, @a_2 Referral referral);

    @o_2("1/shopsy-referral/invite-status")
    ApiCall<ApiResponse<InviteStatusResponse>, ApiResponse<Object>> getInviteStatus(@a_2 InviteStatusRequest inviteStatusRequest);

    /**
     * prefetchOn=false is fixed in the template, so every call sends it alongside q and
     * marketplace.
     */
    @f_2("3/discover/autosuggest?prefetchOn=false")
    ApiCall<ApiResponse<PageGroup>, ApiResponse<Object>> getAutoSuggest(@t_2("q") String query, @t_2("marketplace") String marketplace);

    @f_2("1/blobio/authenticate")
    ApiCall<ApiResponse<AccessToken>, ApiResponse<Object>> getJWT(@j_2 Map<String, String> headers);

    /**
     * socialType fills the path, so this one method serves whatever value the caller passes. The
     * same 4/user prefix is shared with login.
     */
    @Secure
    @e_2
    @o_2("4/user/{socialType}")
    ApiCall<ApiResponse<FlagEvent>, ApiResponse<ExtendedMeta>> googleLogin(@s_2("socialType") String socialType, @c_2("accessToken") String accessToken, @c_2("mobileLogin") boolean mobileLogin);

    /**
     * The mock calls take the whole address from url and always parse into GenericResponse,
     * whatever the endpoint returns.
     */
    @p_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockPUT(@y_2 String url, @a_2 Object body, @j_2 Map<String, String> headers);

    @f_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockGET(@y_2 String url, @j_2 Map<String, String> headers);

    @o_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockPOST(@y_2 String url, @a_2 Object body, @j_2 Map<String, String> headers);

    @b_2
    ApiCall<ApiResponse<GenericResponse>, ApiResponse<Object>> mockDELETE(@y_2 String url, @j_2 Map<String, String> headers);

    @o_2("1/shortener/shorten")
    ApiCall<ApiResponse<ShortenedUrlResponse>, ApiResponse<Object>> getShortenedUrl(@a_2 ShortenUrlRequest shortenUrlRequest);

    @o_2("1/sharingKit/preview")
    ApiCall<ApiResponse<ProductPreviewResponse>, ApiResponse<Object>> getProductPreview(@a_2 ProductPreviewRequest productPreviewRequest);

    @o_2("2/notification/markAllRead")
    @Secure
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> inAppMarkAllRead();

    @o_2("3/resource/android/appConfigs")
    @Secure
    ApiCall<ApiResponse<AppConfigResponse>, ApiResponse<Object>> getAppConfig(@a_2 AppConfigRequest appConfigRequest);

    /**
     * The url is supplied by the caller. The request reuses AppConfigRequest, as getAppConfig and
     * getUpdateGraphForReact do.
     */
    @o_2
    @Secure
    ApiCall<ApiResponse<ComponentsResponse>, ApiResponse<Object>> getComponentsForReact(@y_2 String url, @a_2 AppConfigRequest appConfigRequest);

    @o_2
    @Secure
    ApiCall<ApiResponse<UpdateGraphResponse>, ApiResponse<Object>> getUpdateGraphForReact(@y_2 String url, @a_2 AppConfigRequest appConfigRequest);

    @o_2("1/flick/asset/bookmark")
    ApiCall<ApiResponse<String>, ApiResponse<ExtendedMeta>> postFlickBookmark(@a_2 BookmarkRequest bookmarkRequest);

    @o_2("1/ultra/breadcrumbs/ingest")
    @Secure
    ApiCall<ApiResponse<BreadcrumbResponse>, ApiResponse<Object>> sendUltraBreadcrumbEvents(@a_2 RecordBatch recordBatch);

    /**
     * Playback context has 1/ and 2/ versions with the same request and response types. Only the
     * path prefix picks the server behaviour.
     */
    @o_2("1/flick/asset/playbackContext")
    ApiCall<ApiResponse<PlaybackContext>, ApiResponse<ExtendedMeta>> getFlickPlaybackContextV1(@a_2 AssetRequest assetRequest);

    @o_2("2/flick/asset/playbackContext")
    ApiCall<ApiResponse<PlaybackContext>, ApiResponse<ExtendedMeta>> getFlickPlaybackContextV2(@a_2 AssetRequest assetRequest);

    @o_2("1/flick/ads/vmap")
    ApiCall<ApiResponse<VideoVmap>, ApiResponse<ExtendedMeta>> getFlickAdsVMAP(@a_2 AssetIdRequest assetIdRequest);

    @o_2("1/flick/asset/season/details")
    ApiCall<ApiResponse<VideoSeasonSelection>, ApiResponse<ExtendedMeta>> getFlickSeasonResponse(@a_2 AssetRequest assetRequest);

    @o_2("1/flick/asset/interactive/gameConfig")
    ApiCall<ApiResponse<InteractiveGame>, ApiResponse<ExtendedMeta>> getInteractiveGameResponse(@a_2 AssetRequest assetRequest);

    @o_2("1/flick/asset/interactive/answers")
    ApiCall<ApiResponse<String>, ApiResponse<ExtendedMeta>> postAnswerForQuestion(@a_2 UserResponsesRequest userResponsesRequest);

    @Secure
    @o_2("1/user/referral/campaign/{campaign}/code/{code}")
    ApiCall<ApiResponse<ReferralResponse>, ApiResponse<Object>> sendReferralCode(@s_2("code") String code, @s_2("campaign") String campaign);

    @Secure
    @o_2("6/user/signup/status")
    ApiCall<ApiResponse<SignupStatusResponse>, ApiResponse<ExtendedMeta>> getSignupStatus(@a_2 SignupStatusRequest signupStatusRequest);

    @o_2("4/user/association/check/email")
    @Secure
    ApiCall<ApiResponse<CheckEmailResponse>, ApiResponse<Object>> emailAssociationCheckRequest(@a_2 CheckEmailRequest checkEmailRequest);

    @o_2("4/user/association/validate")
    @Secure
    ApiCall<ApiResponse<ValidatedFlagHolder>, ApiResponse<Object>> validateEmailAssociation(@a_2 ValidateAssociationRequest validateAssociationRequest);

    @o_2("1/user/tooltip/fetch")
    ApiCall<ApiResponse<GroupedPayload>, ApiResponse<Object>> fetchTooltipData(@a_2 PageFetchRequest pageFetchRequest);

    /**
     * Same path as getFacetsV2 but parsed into PageInfo. paramsMap is flagged encoded = true, so
     * its entries go out in the form the caller built them.
     */
    @f_2("1/product/smart-browse/facets")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFacetCountV2(@u_2(encoded = true) Map<String, String> paramsMap);

    /**
     * Same path as getFacetsV1 but parsed into PageInfo. It carries the same encoded flag on
     * paramsMap.
     */
    @f_2("3/page/browse/facets")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getFacetCountV1(@u_2(encoded = true) Map<String, String> paramsMap);

    @Secure
    @f_2("2/ultra/config")
    ApiCall<ApiResponse<UltraConfig>, ApiResponse<Object>> getUltraConfig(@t_2("clientId") String clientId);

    @Secure
    @f_2("1/payzippy/offer/terms/{pzaid}")
    ApiCall<ApiResponse<OfferTerms>, ApiResponse<Object>> getUltraOfferTerms(@s_2("pzaid") String pzaid);

    /**
     * Shares the 2/ultra/scopes path with getUltraScopes and deleteUltraScopes. clientId is a
     * query value for all three.
     */
    @Secure
    @o_2("2/ultra/scopes")
    ApiCall<ApiResponse<Token>, ApiResponse<Object>> insertUltraScopes(@t_2("clientId") String clientId, @a_2 List<String> productIdList);

    @o_2("1/marketplace/serviceability")
    ApiCall<ApiResponse<ServiceabilityResponse>, ApiResponse<Object>> getMarketplaceServicabilityInfo(@a_2 ServiceabilityRequest serviceabilityRequest);

    @f_2("2/seller/getSellerSummary")
    ApiCall<ApiResponse<SellerSummary>, ApiResponse<Object>> getSellerInfo(@t_2("sellerId") String id, @t_2("start") int start, @t_2("count") int count);

    @o_2("3/product/serviceability")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> getProductServicabiltyInfo(@a_2 ServiceabilityRequest serviceabilityRequest);

    @p_2("2/defdl/feedback/{value}")
    ApiCall<ApiResponse<DeferredFeedbackResponse>, ApiResponse<Object>> getDeferredDeepLinkFeedback(@s_2("value") String value);

    @o_2("1/user/personalinfo")
    @Secure
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> updateUserProfile(@a_2 PersonalInfoRequest personalInfoRequest);

    /**
     * Same path and request type as getProductSummary. Here each entry is parsed as a ValueWrapper
     * of ProductCardData instead of a ProductSelection.
     */
    @o_2("3/product/summary")
    ApiCall<ApiResponse<Map<String, ValueWrapper<ProductCardData>>>, ApiResponse<Object>> getWishListSummary(@a_2 DiscoveryRequest discoveryRequest);

    /**
     * Each key of the returned map holds one ProductSelection.
     */
    @o_2("3/product/summary")
    ApiCall<ApiResponse<Map<String, ProductSelection>>, ApiResponse<Object>> getProductSummary(@a_2 DiscoveryRequest discoveryRequest);

    @o_2("3/discover/data/vas/stores")
    ApiCall<ApiResponse<StoresResponse>, ApiResponse<Object>> getAllStores(@a_2 PageRequestContext pageRequestContext);

    @o_2("3/discover/data/vas/listings")
    ApiCall<ApiResponse<StoreListingsResponse>, ApiResponse<Object>> getVASStoreListings(@a_2 PageRequestContext pageRequestContext);

    @f_2
    ApiCall<ApiResponse<FacetsResponse>, ApiResponse<Object>> getFacets(@y_2 String url, @j_2 Map<String, String> headers);

    @f_2
    ApiCall<ApiResponse<ProductDiscoveryResponse>, ApiResponse<Object>> doSearchV2(@y_2 String url, @j_2 Map<String, String> headers);

    /**
     * Pairs with getFacetCountV1 on 3/page/browse/facets and differs only in the response type.
     */
    @f_2("3/page/browse/facets")
    ApiCall<ApiResponse<FacetState>, ApiResponse<Object>> getFacetsV1(@u_2(encoded = true) Map<String, String> paramsMap);

    /**
     * Pairs with getFacetCountV2 on 1/product/smart-browse/facets and differs only in the response
     * type.
     */
    @f_2("1/product/smart-browse/facets")
    ApiCall<ApiResponse<FacetState>, ApiResponse<Object>> getFacetsV2(@u_2(encoded = true) Map<String, String> paramsMap);

    @f_2
    ApiCall<ApiResponse<DiscoveryResponse>, ApiResponse<Object>> doSearch(@y_2 String url, @j_2 Map<String, String> headers);

    /**
     * The three compare-basket calls share 3/compare/basket and differ by method annotation.
     * Removal and fetch identify the basket by basketId, and removal passes productIds as one
     * String.
     */
    @Secure
    @p_2("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> addToNorriNo(@a_2 ItemListContainer itemListContainer);

    @Secure
    @b_2("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> removeFromNorriNo(
        @t_2("basketId") String basketId,
        @t_2("productIds") String productIds);

    @Secure
    @f_2("3/compare/basket")
    ApiCall<ApiResponse<WidgetDataContainer>, ApiResponse<WidgetDataContainer>> fetchNorriNo(
        @t_2("basketId") String basketId);

    @o_2("1/vernac/revertNudge")
    ApiCall<ApiResponse<WidgetGroup>, ApiResponse<ExtendedMeta>> fetchVernacRevertNudge(@a_2 ValueItem userInputValue);

    @o_2("1/vernacular")
    ApiCall<ApiResponse<MetaInfo>, ApiResponse<ExtendedMeta>> selectLocale(@a_2 ContentItem locale);

    /**
     * getReco takes the same query set but with productIds in place of productId. maxItemsToFetch
     * is bound from itemCount.
     */
    @f_2("3/hack/product/recommendation")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getRecoAndComboData(
            @t_2("productId") String productId,
            @t_2("maxItemsToFetch") int itemCount,
            @t_2("source") String screen,
            @t_2("disableMultipleImage") boolean disableMultiImage,
            @j_2 Map<String, String> headers);

    @f_2("3/recommendation/product")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getReco(
            @t_2("productIds") String productIds,
            @t_2("maxItemsToFetch") int itemCount,
            @t_2("source") String screen,
            @t_2("disableMultipleImage") boolean disableMultiImage,
            @j_2 Map<String, String> headers);

    /**
     * This method alone carries the fixed "psv-only: true" entry. screenName is flagged encoded =
     * true, and the body maps names to item counts.
     */
    @k_2({"psv-only: true"})
    @o_2("3/data/{screenName}/widgets")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> getData(
            @s_2(value = "screenName", encoded = true) String screenName,
            @a_2 Map<String, Integer> itemCounts,
            @j_2 Map<String, String> headers);

    /**
     * getWidgetPageV2 uses the same template with a different response model. In both, the second
     * type argument matches the first, unlike most calls here.
     */
    @o_2("3/page/dynamic/{pageName}")
    ApiCall<ApiResponse<PageDataResponse>, ApiResponse<PageDataResponse>> getWidgetPage(
            @s_2(value = "pageName", encoded = true) String pageName,
            @i_2("X-Layout-Version") String layoutVersion,
            @a_2 PageRequest pageContext,
            @j_2 Map<String, String> headers);

    /**
     * pageName is flagged encoded = true, as in getWidgetPage. The caller is responsible for its
     * encoding.
     */
    @o_2("3/page/dynamic/{pageName}")
    ApiCall<ApiResponse<WidgetPageV2Response>, ApiResponse<WidgetPageV2Response>> getWidgetPageV2(
            @s_2(encoded = true, value = "pageName") String pageName,
            @i_2("X-Layout-Version") String layoutVersion,
            @a_2 PageRequest pageRequest,
            @j_2 Map<String, String> headers);

    @Secure
    @o_2("2/session/tg-info")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> postTrafficGenSession(@a_2 Action action);

    @o_2("3/product/browse")
    ApiCall<ApiResponse<SearchPage>, ApiResponse<Object>> getProducts(@a_2 SearchRequest searchRequest, @i_2("X-Layout-Version") String layoutVersion, @j_2 Map<String, String> headers);

    /**
     * Shares 4/page/fetch/s with secureFetchPageData. Only the response model differs.
     */
    @Secure
    @o_2("4/page/fetch/s")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> secureFetchReactPageData(@a_2 PageFetchRequest pageRequest, @i_2("X-Layout-Version") String layoutVersion);

    @o_2("4/page/fetch/s")
    @Secure
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> secureFetchPageData(
            @a_2 PageFetchRequest pageRequest,
            @i_2("X-Layout-Version") String layoutVersion);

    /**
     * A caller-supplied url with a secured channel. The other secureFetchPageData overload uses
     * the fixed 4/page/fetch/s path.
     */
    @Secure
    @o_2
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> secureFetchPageData(@y_2 String url, @a_2 PageFetchRequest pageFetchRequest, @i_2("X-Layout-Version") String layoutVersion, @j_2 Map<String, String> headers);

    @o_2
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> fetchImageReviewData(@y_2 String url);

    /**
     * Same 4/page/fetch path as fetchPageData, but parsed into PageInfo instead of
     * LookupContainer.
     */
    @o_2("4/page/fetch")
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> fetchReactPageData(@a_2 PageFetchRequest pageRequest, @i_2("X-Layout-Version") String layoutVersion);

    /**
     * The caller-supplied url form of fetchReactPageData. It takes no headers map, unlike the
     * matching fetchPageData overload.
     */
    @o_2
    ApiCall<ApiResponse<PageInfo>, ApiResponse<Object>> fetchReactPageData(@y_2 String url, @a_2 PageFetchRequest pageFetchRequest, @i_2("X-Layout-Version") String layoutVersion);

    @o_2("1/user/guided/navigation/{type}")
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> ingestGuidedNavigationEvent(
            @s_2("type") String type,
            @a_2 NamesPayload namesPayload);

    /**
     * count is an int and before is a long, both sent as query values.
     */
    @Secure
    @f_2("2/notification")
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> fetchInAppNotification(
            @t_2("count") int count,
            @t_2("before") long before);

    @Secure
    @b_2("2/notification/{notificationId}")
    ApiCall<ApiResponse<InAppNotificationResponse>, ApiResponse<Object>> deleteInAppNotification(
            @s_2("notificationId") String id,
            @t_2("type") String type);

    @o_2("1/condition-assessor/fetch-test-suite")
    @Secure
    ApiCall<ApiResponse<TagSet>, ApiResponse<GenericResponse>> fetchTestSuite(@a_2 CardModel cardModel);

    /**
     * Both kevlar calls send rt under the same name "rt". Acknowledge returns a Boolean, refresh a
     * FlagValue.
     */
    @o_2("1/kevlar/ack")
    ApiCall<ApiResponse<Boolean>, ApiResponse<Object>> acknowledgeKevlar(
            @i_2("rt") String rt
    );

    @o_2("1/kevlar/refresh")
    ApiCall<ApiResponse<FlagValue>, ApiResponse<Object>> refreshKevlarToken(@i_2("rt") String rt);

    /**
     * firstLaunch is the only non-String field and is sent as a long.
     */
    @Secure
    @o_2("2/register/referral")
    @e_2
    ApiCall<ApiResponse<Object>, ApiResponse<Object>> registerReferrer(@c_2("value") String value, @c_2("deviceId") String deviceId, @c_2("rawDeviceId") String rawDeviceId, @c_2("channel") String channel, @c_2("firstLaunch") long firstLaunch, @c_2("installId") String installId);

    /**
     * Same zero-retry, gzip-tagged setup as sendDataToFDP, but the path is fixed to the business
     * collector and a single JSONObject is sent instead of a JSONArray of events.
     */
    @Compression("gzip")
    @MaxRetries(0)
    @o_2("4/data/collector/business")
    ApiCall<ResponseBody, Object> sendDGDataToFDP(@i_2("X-Visit-Id") String visitId, @a_2 JSONObject payload);

    /**
     * appVersion and collectorEndPoint both fill path segments, so one method serves every
     * collector endpoint under any version prefix. MaxRetries(0) means a failed batch is not
     * retried at this layer, and the success type is a raw ResponseBody instead of an ApiResponse.
     */
    @Compression("gzip")
    @MaxRetries(0)
    @BatchPayload
    @o_2("{appVersion}/data/collector/{collectorEndPoint}")
    ApiCall<ResponseBody, Object> sendDataToFDP(@s_2("appVersion") String appVersion, @s_2("collectorEndPoint") String collectorEndPoint, @i_2("X-Visit-Id") String visitId, @a_2 JSONArray events);

    @Secure
    @o_2("3/notification/pull")
    ApiCall<ApiResponse<PullNotificationResponse>, ApiResponse<Object>> getPullNotificationData(@a_2 PullNotificationRequest pullNotificationRequest);

    /**
     * Every field is a String, including optIn and appVersion. Callers must convert flags and
     * numbers before calling.
     */
    @Secure
    @o_2("3/notification/push/register")
    @e_2
    ApiCall<ApiResponse<PushRegisterResponse>, ApiResponse<Object>> registerPushNotification(@c_2("state") String state, @c_2("optIn") String optIn, @c_2("appType") String appType, @c_2("appVersion") String appVersion, @c_2("appPlatform") String appPlatform, @c_2("deviceId") String deviceId, @c_2("token") String token, @c_2("instanceId") String instanceId, @c_2("osName") String osName, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel);

    /**
     * The second type argument is EmptyData, unlike the other ultra calls.
     */
    @Secure
    @f_2("1/ultra/decrypt/payment-token")
    ApiCall<ApiResponse<Identifier>, ApiResponse<EmptyData>> decryptUltraPaymentToken(@t_2("encryptedPaymentToken") String encryptedPaymentToken);

    /**
     * The 3/ prefix returns UltraScopesV3. getUltraScopes on 2/ returns an ItemList for the same
     * parameters.
     */
    @f_2("3/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<UltraScopesV3>, ApiResponse<Object>> getUltraScopesV3(@t_2("clientId") String clientId, @t_2("fetchResource") boolean fetchResource);

    @f_2("2/ultra/scopes")
    @Secure
    ApiCall<ApiResponse<ItemList>, ApiResponse<Object>> getUltraScopes(@t_2("clientId") String clientId, @t_2("fetchResource") boolean fetchResource);

    @Secure
    @f_2("2/ultra/offer/active")
    ApiCall<ApiResponse<SearchSection>, ApiResponse<Object>> getUltraOffers(@t_2("clientId") String clientId);

    @Secure
    @f_2("4/ultra/coinEarningInfo")
    ApiCall<ApiResponse<CoinEarningInfo>, ApiResponse<Object>> getUltraCoinEarningInfo(@t_2("clientId") String clientId);

    /**
     * Unlike getAutoSuggest, this version takes a request object and has no fixed prefetchOn
     * value.
     */
    @o_2("4/discover/autosuggest")
    ApiCall<ApiResponse<Payload>, ApiResponse<Object>> getAutoSuggestV4(@a_2 SuggestRequest suggestRequest);

    @f_2("3/search/visual/browse")
    ApiCall<ApiResponse<Map<String, WidgetData>>, ApiResponse<Object>> visualBrowse(@t_2("itemId") String itemId, @t_2("productId") String productId);

    /**
     * infoLevel is an int placed in the path. pids, lids and offerIds are single Strings each.
     */
    @f_2("2/discover/productInfo/{infoLevel}")
    ApiCall<ApiResponse<ProductInfoResponse>, ApiResponse<Object>> getProductInfo(@s_2("infoLevel") int infoLevel, @t_2("pids") String pids, @t_2("lids") String lids, @t_2("offerIds") String offerIds, @t_2("pin") String pin, @t_2("disableMultipleImage") boolean disableMultipleImage, @j_2 Map<String, String> headers);

    /**
     * Both infinite calls take their address from url and return maps keyed by string. They differ
     * in request and per-entry types.
     */
    @o_2
    ApiCall<ApiResponse<Map<String, PayloadHolder>>, ApiResponse<Object>> getInfiniteData(@y_2 String url, @a_2 InfiniteDataRequest request);

    @o_2
    ApiCall<ApiResponse<Map<String, InfiniteListResponse>>, ApiResponse<Object>> getInfiniteListData(@y_2 String url, @a_2 InfiniteListRequest request);

    @Secure
    @f_2("2/ugc/wishlist")
    ApiCall<ApiResponse<WishlistResponse>, ApiResponse<Object>> getWishlist(@t_2("start") int start, @t_2("count") int count, @t_2("infoLevel") int infoLevel, @j_2 Map<String, String> headers);

    /**
     * The image part is added without a name here, while the page request goes under
     * "pageRequest".
     */
    @l_2
    @o_2("4/page/fetch/image-upload")
    ApiCall<ApiResponse<LookupContainer>, ApiResponse<Object>> uploadImage(@q_2 MultipartBody.Part part, @q_2("pageRequest") RequestBody pageRequest, @i_2("X-Layout-Version") String layoutVersion, @j_2 Map<String, String> headers);

    /**
     * layoutIds fills a single path segment, and the result is a map keyed by string.
     */
    @f_2("3/layout/{layoutIds}")
    ApiCall<ApiResponse<Map<String, ProteusLayoutResponse>>, ApiResponse<Object>> getProtuesLayout(@s_2("layoutIds") String layoutIds, @i_2("X-Layout-Version") String layoutVersion);

    /**
     * screenName is flagged encoded here too, while layoutIds in getProtuesLayout is not.
     */
    @f_2("3/layout/page/{screenName}")
    ApiCall<ApiResponse<Map<String, LayoutDetails>>, ApiResponse<Object>> getLayout(@s_2(value = "screenName", encoded = true) String screenName, @t_2("layoutId") String layoutId, @j_2 Map<String, String> headers, @i_2("X-Layout-Version") String layoutVersion);

    @f_2("3/util/pincode/{pincode}")
    ApiCall<ApiResponse<PincodeValidationResponse>, ApiResponse<Object>> validatePincode(@s_2("pincode") String pincode);

    @o_2("3/layout/query")
    ApiCall<ApiResponse<Map<String, ProteusResourceResponse>>, ApiResponse<Object>> getProteusResources(@a_2 Map<String, String> resources, @i_2("X-Layout-Version") String layoutVersion);

    /**
     * The body maps names to Long versions, and the reply is keyed the same way as getLayout.
     */
    @o_2("3/layout/pages")
    ApiCall<ApiResponse<Map<String, LayoutDetails>>, ApiResponse<Object>> getLayouts(@a_2 Map<String, Long> layoutVersions);

    /**
     * The second type argument here is PageInfo, not Object.
     */
    @o_2("4/location/update")
    ApiCall<ApiResponse<PincodeResponse>, ApiResponse<PageInfo>> updateUserLocation(@a_2 LocationContext2 locationContext);

    @Secure
    @o_2("4/user/state")
    ApiCall<ApiResponse<PageState>, ApiResponse<Object>> getUserState(@a_2 ItemDetail itemDetail);

    @Secure
    @p_2("3/user/state/rta")
    ApiCall<ApiResponse<RateTheAppState>, ApiResponse<Object>> updateRateTheAppState(@a_2 RateTheAppRequest rateTheAppRequest);

    /**
     * Version 3 of marketplace serviceability takes a MarketplaceRequest and types its second
     * argument as ServiceabilityError. Version 1, getMarketplaceServicabilityInfo, uses
     * ServiceabilityRequest and Object.
     */
    @o_2("3/marketplace/serviceability")
    ApiCall<ApiResponse<FlagRecord>, ApiResponse<ServiceabilityError>> getMarketplaceServiceability(@a_2 MarketplaceRequest marketplaceRequest);

    @o_2("1/product/cardsrefresh")
    ApiCall<ApiResponse<ComponentLayout>, ApiResponse<Object>> getRefreshedProductCards(@a_2 RefreshCardsRequest refreshCardsRequest);
}
