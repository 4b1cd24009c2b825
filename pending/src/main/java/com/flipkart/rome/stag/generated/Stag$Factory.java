/*
 * Routes Gson adapter requests by package. For each requested type, the code takes the package
 * name of its raw class and finds which of 233 marker classes shares that package. It then hands
 * the request to the package-level factory kept at the same index. create calls packageOf and then
 * the synchronized findFactory. findFactory answers from the typeIndexes map, or else resumes a
 * fall-through scan of the markers through matchClass. On a match, cachedFactory builds the
 * factory with createFactory on first use and keeps it in factoryCache. The map and the array are
 * the only shared state, and both change only while the findFactory lock is held. A lookup that
 * matches nothing returns null, so Gson can try its other factories.
 */
package com.flipkart.rome.stag.generated;

import app.model.page.PageData;
import com.flipkart.rome.datatypes.response.qna.FeedSummary;
import app.model3.ActionState;
import resellermodel.ProductCommission;
import app.session.StateKey;
import com.flipkart.rome.datatypes.response.cashify.v1.ButtonModel;
import com.flipkart.rome.datatypes.response.feeds.media.enums.ImageRecord;
import com.flipkart.rome.datatypes.product.swatch.LegacyDetails;
import app.data.DataRecord;
import com.flipkart.rome.datatypes.response.location.PincodeResponse;
import com.flipkart.rome.datatypes.response.feeds.media.BannerEntry;
import model.entries.PageListEntry;
import app.items.ReservedMarker;
import com.flipkart.rome.datatypes.response.product.multimedia.ProfileModel;
import com.flipkart.rome.datatypes.request.cart.v5.CartItem;
import com.flipkart.rome.datatypes.response.ultra.v3.SearchHit;
import com.flipkart.rome.datatypes.product.CategoryNode;
import app.catalog.OrderSummary;
import com.flipkart.rome.datatypes.response.affordability.v1.enums.WalletInfo;
import data.records.RecordBatch;
import com.flipkart.rome.datatypes.response.user.signup.v2.LoginState;
import com.flipkart.rome.datatypes.response.gap.inyourcartv2.ItemsData;
import app.model.offer.PriceInfo;
import app.network.model.ProfileData;
import app.model2.Section;
import com.flipkart.rome.datatypes.response.action.NotificationItem;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.GridCell;
import model.ImageWidget;
import app.model4.BannerData;
import review.ReviewValueComponents;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.ListingData;
import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.ContentCard;
import app.tracking2.TrackingEvent;
import app.item.BaseItem;
import app.flags.FlagRecord;
import com.flipkart.rome.datatypes.common.video.ShippingInfo;
import app.section.SectionListResponse;
import com.flipkart.rome.datatypes.response.user.otp.common.ColorOption;
import com.flipkart.rome.datatypes.response.user.signupstatus.common.SizeOption;
import com.flipkart.rome.datatypes.product.emi.SellerInfo;
import com.flipkart.rome.datatypes.response.affordability.v1.abb.enums.WishlistEntry;
import com.flipkart.rome.datatypes.response.appResource.v3.ResponseMeta;
import com.flipkart.rome.datatypes.response.product.asm.CouponCode;
import discount.DiscountOffer;
import user.AppSettings;
import generateotp.GenerateOtpRequest;
import location.LocationData;
import packet.SuggestionGroupPacket;
import app.widget.ComponentHolder;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.TypeEntry;
import bookmarkrequests.EmptyBookmarkRequest;
import R7.CheckEmailResponse;
import app.secure.SecureSettings;
import com.flipkart.rome.datatypes.response.amp.recording.RecordingMedia;
import com.flipkart.rome.datatypes.response.user.logout.common.LogoutResult;
import com.flipkart.rome.datatypes.request.page.action.v1.user.ActionRequest;
import com.flipkart.rome.datatypes.response.user.state.location.StateLocation;
import app.stub2.Placeholder;
import app.tracking.FlagEvent;
import com.flipkart.rome.datatypes.response.RootMarker;
import com.flipkart.rome.datatypes.response.common.leaf.value.ModelVersion;
import association.ValidateAssociationRequest;
import com.flipkart.rome.datatypes.response.survey.FeedPage;
import model.serial.SerialItem;
import app.legacy.wrappers.FlagValue;
import com.flipkart.rome.datatypes.response.common.product.enums.ProductEnum;
import com.flipkart.rome.datatypes.response.feeds.widgets.StoriesData;
import app.model.marketplace.MarketplaceRequest;
import data.items.ItemBatch;
import app.model.location.LocationContext2;
import app.legacy.order.OrderDetail;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ScreenBase;
import action.ActionContext;
import triggers.TriggerAction;
import com.flipkart.rome.datatypes.response.product.productcard.SettingsEntry;
import com.flipkart.rome.datatypes.response.common.leaf.value.address.AddressInfo;
import content.item.ContentItem;
import share.ShareRequest;
import com.flipkart.rome.datatypes.response.expertReviews.values.ReferralPage;
import app.actions.EmptyModel;
import app.model4.ProductSpec;
import app.legacy.state.UpdateState;
import suggestion.PacketTypeModel;
import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value.PincodeRequest;
import app.legacy.payload.Payload;
import com.flipkart.rome.datatypes.request.user.state.SessionState;
import ui.screens.ScreenHeader;
import app.payload.PageGroup;
import watermark.Watermark;
import com.flipkart.rome.datatypes.response.notifyMe.WidgetHolder;
import com.flipkart.rome.datatypes.response.feeds.post.FeedPacket;
import layout.LayoutDetails;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.request.user.updateIdentity.v6.AuthRequest;
import app.document.ItemList;
import app.model.widget.WidgetItem;
import app.nudge.NudgeInfo;
import com.flipkart.rome.datatypes.response.page.v4.referral.enums.ReasonCode;
import app.validation.ValidatedFlagHolder;
import com.flipkart.rome.datatypes.response.transact.TransactionResult;
import model.tags.TagSet;
import com.flipkart.rome.datatypes.response.common.animations.AnimationSpec;
import nudges.PositionedNudge;
import com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1.BreadcrumbItem;
import com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value.TransactModel;
import com.flipkart.rome.datatypes.response.fintech.onboarding.FintechStep;
import com.flipkart.rome.datatypes.response.page.v4.federator.NudgeDescriptor;
import pagecontext.PageContextData;
import com.flipkart.rome.datatypes.response.common.product.spotlight.Spotlight;
import com.flipkart.rome.datatypes.response.user.otp.common.v8.OtpCommon;
import com.flipkart.rome.datatypes.response.common.leaf.value.voice.VoiceValue;
import model.transaction.TransactionSummary;
import com.flipkart.rome.datatypes.response.common.product.spotlight.v4.SpotlightV4;
import app.product.widget.PageRequest;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.ScreenSection;
import gamificationmodel.GamificationEvent;
import app.widget3.FacetResponse;
import com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.TransactPage;
import app.widget2.ListModel;
import com.flipkart.rome.datatypes.request.fintech.onboarding.enums.FintechRequest;
import request.IntegerHolder;
import autosuggest.EmptyWidget;
import app.model.account.AccountInfo;
import videorequests.AssetRequest;
import com.flipkart.rome.datatypes.response.amp.media.enums.MediaEnum;
import com.flipkart.rome.datatypes.response.survey.enums.SurveyEnum;
import app.legacy.placeholder.PlaceholderL;
import app.model.placeholder.EmptyRecord;
import app.record.NameList;
import app.legacy.pricing.PriceDetail;
import videomodel.VideoExtras;
import app.listing.RangeRecord;
import com.flipkart.rome.datatypes.response.config.ConfigValue;
import com.flipkart.rome.datatypes.response.device.DeviceInfo;
import app.model.listing.ProductList;
import com.flipkart.rome.datatypes.response.common.product.CommonProduct;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.ProductSummary;
import com.flipkart.rome.datatypes.request.fintech.onboarding.FintechOnboarding;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VoiceWidget;
import com.flipkart.rome.datatypes.request.influencer.ProductRequest;
import widgetbase.ConcreteWidgetContent;
import com.flipkart.rome.datatypes.response.amp.media.MediaDetail;
import app.legacy.settings.Action;
import com.flipkart.rome.datatypes.response.sherlock.SherlockEntry;
import payloads.ConfigPayload;
import com.flipkart.rome.datatypes.response.amp.recording.enums.AmpRecording;
import com.flipkart.rome.datatypes.response.common.errors.ErrorInfo;
import blobio.AccessToken;
import gamemodel.InteractiveGame;
import model.options.OptionsBase;
import app.placeholder.EmptyMarker;
import app.model.meta.ExtendedMeta;
import com.flipkart.rome.datatypes.response.common.leaf.value.swatch.Swatch;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.certification.CertificationInfo;
import com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3.LockinV3;
import com.flipkart.rome.datatypes.response.fintech.onboarding.v3.OnboardingV3;
import widget.list.TextLink;
import com.flipkart.rome.datatypes.response.cart.browse.AddToBasketResponse;
import app.markers.MarkerC;
import com.flipkart.rome.datatypes.response.product.zulu.Grade;
import playbackmodel.PlaybackContext;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import com.flipkart.rome.datatypes.response.common.leaf.LeafNode;
import productmodel.SaleIdRequest;
import com.flipkart.rome.datatypes.response.gap.share.requests.ShareRequests;
import app.model4.ProductMeta;
import app.header.HeaderMarker;
import com.flipkart.rome.datatypes.response.feeds.post.enums.FeedEnum;
import entity.UriInfo;
import Q7.ArmstrongResponse;
import com.flipkart.rome.datatypes.response.seo.v3.SeoV3;
import page.model.KeyValuePair;
import lockinaction.LockinAction;
import com.flipkart.rome.datatypes.response.phonepe.PhonePeChecksumResponse;
import app.model.tags.TagGroup;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.Media2;
import app.legacy.catalog.Timing;
import com.flipkart.rome.datatypes.request.user.signUpStatus.v3.ProfileRequest;
import com.flipkart.rome.datatypes.response.payzippymapi.PayzippyResponse;
import com.flipkart.rome.datatypes.response.page.v4.djWidgetData.DjWidgetData;
import app.secure2.CredentialHolder;
import qnamodel.QnaEmpty;
import com.flipkart.rome.datatypes.response.common.nonWidgetizeAction.NonWidgetAction;
import com.flipkart.rome.datatypes.response.addressIntelligence.v2.AddressV2;
import app.image.ImageInfo;
import app.ui.state.FullState;
import com.flipkart.rome.datatypes.response.page.v4.lockin.LockinPage;
import com.flipkart.rome.datatypes.request.checkout.v5.CheckoutV5;
import tooltipnudge.CtaTooltipNudge;
import reactbundlemodel.BundleInfo;
import app.catalog.Interval;
import com.flipkart.rome.datatypes.request.reseller.SharedPost;
import app.serial.ModelStub;
import com.flipkart.rome.datatypes.response.tracking.TrackingInfo;
import com.flipkart.rome.datatypes.response.user.state.common.UserStateCommon;
import com.flipkart.rome.datatypes.response.wishlist.v3.WishlistV3;
import com.flipkart.rome.datatypes.response.product.entities.product.ProductEntity;
import plugin.DrmInfo;
import com.flipkart.rome.datatypes.request.page.action.v1.lockin.LockinRequest;
import app.model.section.SectionDetails;
import checkemail.CheckEmailRequest;
import com.flipkart.rome.datatypes.response.cart.v5.CartV5;
import app.content.ScreenModel;
import app.widget.model.WidgetPage;
import nudgemodel.NudgeData;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.ProductCardEmi;
import com.flipkart.rome.datatypes.response.user.login.v3.LoginV3;
import app.legacy.markers.SerializableMarker;
import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.ActionResponsePlaceholder;
import flights.LayoverInfo;
import jalrimex.ValueModel;
import com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums.QuestionnaireEnum;
import productmodels.ListingBase;
import com.flipkart.rome.datatypes.response.common.enums.CommonEnum;
import com.flipkart.rome.datatypes.response.product.v4.ProductV4;
import com.flipkart.rome.datatypes.request.user.verifyotp.VerifyOtpRequest;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.value.AutoSuggestValue;
import widget.detail.ItemDetail;
import app.legacy.LabelPair;
import app.model.content.TextSection;
import app.settings2.SettingFlags;
import com.flipkart.rome.datatypes.response.fintech.cockpit.enums.FintechCockpitEnum;
import com.flipkart.rome.datatypes.response.common.Exchange;
import com.flipkart.rome.datatypes.request.ugc.UgcRequest;
import com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.FlightEnum;
import com.flipkart.rome.datatypes.response.cart.enums.CartEnum;
import autosuggest.SuggestRequest;
import app.model.HistoryEntry;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.ExchangeInfo;
import com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand.GuidedOperand;
import com.flipkart.rome.datatypes.response.cart.CartBase;
import com.flipkart.rome.datatypes.response.fintech.onboarding.enums.OnboardingEnum;
import cardmodel.VoidCard;

import com.flipkart.rome.datatypes.response.affordability.v1.StagFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * There is no explicit constructor, so a new instance starts with an empty typeIndexes map and a
 * factoryCache whose slots are all null. All state is held in instance fields and none in static
 * fields. Two instances therefore each scan the markers and build their own package factories,
 * with nothing shared between them.
 */
public class Stag$Factory implements TypeAdapterFactory {
    /**
     * Maps a package name to its index in createFactory and factoryCache. It is filled lazily by
     * matchClass, and its size is also the resume point of the scan in findFactory. It reaches 233
     * entries only after a full scan.
     */
    private final HashMap<String, Integer> typeIndexes = new HashMap<>(233);
    /**
     * One slot per index, 0..232, so the length must match the number of cases in createFactory
     * and in findFactory. A null slot means that factory has not been built yet.
     */
    private final TypeAdapterFactory[] factoryCache = new TypeAdapterFactory[233];

    /**
     * Builds a new factory for an index on every call. Reuse comes only from factoryCache. It is
     * reached only through cachedFactory with indexes from the findFactory table.
     */
    private static TypeAdapterFactory createFactory(int index) {
        // The index is the only input, and no field is read, so a given index always selects the
        // factory of the same package. Indexes 0 through 232 each have a case, which lines up with
        // the 233 slots of factoryCache. Every case constructs a new object with a no-argument
        // constructor, so calling this twice with one index gives two distinct factories.
        switch (index) {
            case 0:
                // Every package factory has the simple name StagFactory, so only one of them can
                // be imported. Index 0 uses the imported affordability.v1 class, and every other
                // case writes out its full package name. This slot is chosen when the looked-up
                // package equals the package of PageData, the marker matched at index 0.
                return new StagFactory();
            case 1:
                // Index 1 pairs with the FeedSummary marker, which is imported from this same
                // response.qna package. A request for any class in that package, not only
                // FeedSummary, is therefore passed to this factory's create.
                return new com.flipkart.rome.datatypes.response.qna.StagFactory();
            case 2:
                // Index 2 pairs with ActionState in findFactory. Which requests reach this factory
                // is decided by that marker's package, not by the package written in this line.
                // Changing only one of the two sides therefore changes which lookups land here.
                return new com.flipkart.rome.datatypes.response.lockin.StagFactory();
            case 3:
                return new com.flipkart.rome.datatypes.response.page.v4.reseller.StagFactory();
            case 4:
                return new com.flipkart.rome.datatypes.response.page.action.v1.StagFactory();
            case 5:
                // ButtonModel, the marker at index 5, is imported from this cashify.v1 response
                // package, so types in that package are routed here. The object built on this line
                // is stored in slot 5 of factoryCache and handed out again on every later hit.
                return new com.flipkart.rome.datatypes.response.cashify.v1.StagFactory();
            case 6:
                return new com.flipkart.rome.datatypes.response.feeds.media.enums.StagFactory();
            case 7:
                return new com.flipkart.rome.datatypes.product.swatch.StagFactory();
            case 8:
                return new com.flipkart.rome.datatypes.response.discjockey.StagFactory();
            case 9:
                // PincodeResponse, the marker at index 9, comes from this response.location
                // package. A lookup whose package string is exactly that one resolves to this
                // factory, through either the map or the scan.
                return new com.flipkart.rome.datatypes.response.location.StagFactory();
            case 10:
                return new com.flipkart.rome.datatypes.response.feeds.media.StagFactory();
            case 11:
                return new com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData.StagFactory();
            case 12:
                return new com.flipkart.rome.datatypes.response.reseller.StagFactory();
            case 13:
                return new com.flipkart.rome.datatypes.response.product.multimedia.StagFactory();
            case 14:
                return new com.flipkart.rome.datatypes.request.cart.v5.StagFactory();
            case 15:
                // Only an exact String.equals match with SearchHit's package, which is this
                // ultra.v3 package, routes a request here. A package that merely starts with the
                // same text is compared as a different string.
                return new com.flipkart.rome.datatypes.response.ultra.v3.StagFactory();
            case 16:
                // CategoryNode, marker 16, lives directly in the product package. Its subpackages
                // product.swatch and product.emi are separate keys, matched by LegacyDetails at 7
                // and SellerInfo at 39. So a swatch type goes to index 7, never to this one.
                return new com.flipkart.rome.datatypes.product.StagFactory();
            case 17:
                return new com.flipkart.rome.datatypes.response.fintech.cockpit.v1.StagFactory();
            case 18:
                return new com.flipkart.rome.datatypes.response.affordability.v1.enums.StagFactory();
            case 19:
                return new com.flipkart.rome.datatypes.request.ultra.StagFactory();
            case 20:
                return new com.flipkart.rome.datatypes.response.user.signup.v2.StagFactory();
            case 21:
                return new com.flipkart.rome.datatypes.response.gap.inyourcartv2.StagFactory();
            case 22:
                return new com.flipkart.rome.datatypes.response.user.address.StagFactory();
            case 23:
                return new com.flipkart.rome.datatypes.response.wishlistv2.StagFactory();
            case 24:
                return new com.flipkart.rome.datatypes.response.vellatro.StagFactory();
            case 25:
                // NotificationItem, marker 25, shares this response.action package. The factory is
                // built only when cachedFactory(25) first finds the slot empty. That can happen
                // long after a scan recorded the package in the map while passing over it.
                return new com.flipkart.rome.datatypes.response.action.StagFactory();
            case 26:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.StagFactory();
            case 27:
                return new com.flipkart.rome.datatypes.response.ultra.v1.StagFactory();
            case 28:
                return new com.flipkart.rome.datatypes.response.ultra.v2.StagFactory();
            case 29:
                return new com.flipkart.rome.datatypes.response.page.v4.ugc.StagFactory();
            case 30:
                // ListingData, marker 30, is in npsWidgetData.listing. The parent package
                // npsWidgetData is matched separately through ScreenSection at index 114, so
                // listing types and other nps widget types reach different factories.
                return new com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.StagFactory();
            case 31:
                // ContentCard, marker 31, is in m3.v1.bottomBar. Its value subpackage is matched
                // through PincodeRequest at index 83, so a bottomBar.value type resolves to 83,
                // not to this slot.
                return new com.flipkart.rome.datatypes.response.m3.v1.bottomBar.StagFactory();
            case 32:
                return new com.flipkart.rome.datatypes.request.StagFactory();
            case 33:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.video.StagFactory();
            case 34:
                return new com.flipkart.rome.datatypes.response.marketplace.StagFactory();
            case 35:
                // ShippingInfo, marker 35, sits in common.video, which is outside the response
                // tree. The response-side video packages are other strings with their own entries,
                // so they never resolve to this slot.
                return new com.flipkart.rome.datatypes.common.video.StagFactory();
            case 36:
                return new com.flipkart.rome.datatypes.response.page.v4.referral.StagFactory();
            case 37:
                // ColorOption, marker 37, is in user.otp.common. The v8 subpackage is matched
                // through OtpCommon at 109, so the two otp packages each have their own cache slot
                // and their own factory object.
                return new com.flipkart.rome.datatypes.response.user.otp.common.StagFactory();
            case 38:
                return new com.flipkart.rome.datatypes.response.user.signupstatus.common.StagFactory();
            case 39:
                return new com.flipkart.rome.datatypes.product.emi.StagFactory();
            case 40:
                return new com.flipkart.rome.datatypes.response.affordability.v1.abb.enums.StagFactory();
            case 41:
                return new com.flipkart.rome.datatypes.response.appResource.v3.StagFactory();
            case 42:
                return new com.flipkart.rome.datatypes.response.product.asm.StagFactory();
            case 43:
                return new com.flipkart.rome.datatypes.response.basketOffers.discount.StagFactory();
            case 44:
                return new com.flipkart.rome.datatypes.response.user.credentials.StagFactory();
            case 45:
                return new com.flipkart.rome.datatypes.request.user.generateotp.v8.StagFactory();
            case 46:
                return new com.flipkart.rome.datatypes.request.user.address.StagFactory();
            case 47:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.StagFactory();
            case 48:
                return new com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData.StagFactory();
            case 49:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.StagFactory();
            case 50:
                return new com.flipkart.rome.datatypes.request.video.bookmark.StagFactory();
            case 51:
                return new com.flipkart.rome.datatypes.response.association.checkEmail.v4.StagFactory();
            case 52:
                return new com.flipkart.rome.datatypes.request.user.password.StagFactory();
            case 53:
                return new com.flipkart.rome.datatypes.response.amp.recording.StagFactory();
            case 54:
                return new com.flipkart.rome.datatypes.response.user.logout.common.StagFactory();
            case 55:
                return new com.flipkart.rome.datatypes.request.page.action.v1.user.StagFactory();
            case 56:
                return new com.flipkart.rome.datatypes.response.user.state.location.StagFactory();
            case 57:
                return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.types.StagFactory();
            case 58:
                return new com.flipkart.rome.datatypes.response.user.socialLogin.StagFactory();
            case 59:
                // RootMarker, marker 59, is imported from the top-level response package itself.
                // Only classes declared directly in that package come here. A class in
                // response.qna, for example, yields the longer package string and resolves to
                // index 1.
                return new com.flipkart.rome.datatypes.response.StagFactory();
            case 60:
                // ModelVersion, marker 60, is in common.leaf.value, while LeafNode at 162 covers
                // the shorter common.leaf. Lookup takes the whole package string, so a class in
                // either one reaches only its own factory.
                return new com.flipkart.rome.datatypes.response.common.leaf.value.StagFactory();
            case 61:
                return new com.flipkart.rome.datatypes.request.user.association.validate.v4.StagFactory();
            case 62:
                // FeedPage, marker 62, is in the survey package. SurveyEnum at index 125 covers
                // survey.enums, so enum types of that subpackage are handled by the factory in
                // case 125.
                return new com.flipkart.rome.datatypes.response.survey.StagFactory();
            case 63:
                return new com.flipkart.rome.datatypes.request.page.action.v1.StagFactory();
            case 64:
                return new com.flipkart.rome.datatypes.response.compare.StagFactory();
            case 65:
                return new com.flipkart.rome.datatypes.response.common.product.enums.StagFactory();
            case 66:
                return new com.flipkart.rome.datatypes.response.feeds.widgets.StagFactory();
            case 67:
                return new com.flipkart.rome.datatypes.request.marketplace.StagFactory();
            case 68:
                return new com.flipkart.rome.datatypes.response.common.ab.StagFactory();
            case 69:
                return new com.flipkart.rome.datatypes.request.location.StagFactory();
            case 70:
                return new com.flipkart.rome.datatypes.response.page.v4.sitewideCoupon.StagFactory();
            case 71:
                // ScreenBase, marker 71, is in page.v4.widgetData. The page.v4 package itself is
                // served by case 168, but that is a different key, so widgetData types do not fall
                // back to it.
                return new com.flipkart.rome.datatypes.response.page.v4.widgetData.StagFactory();
            case 72:
                return new com.flipkart.rome.datatypes.request.page.action.v1.actionContext.StagFactory();
            case 73:
                return new com.flipkart.rome.datatypes.response.page.v4.nudge.trigger.StagFactory();
            case 74:
                return new com.flipkart.rome.datatypes.response.product.productcard.StagFactory();
            case 75:
                // AddressInfo, marker 75, shares this common.leaf.value.address package, so
                // address leaf types are routed here. The parent common.leaf.value package goes to
                // index 60.
                return new com.flipkart.rome.datatypes.response.common.leaf.value.address.StagFactory();
            case 76:
                return new com.flipkart.rome.datatypes.request.vernacular.StagFactory();
            case 77:
                return new com.flipkart.rome.datatypes.response.gap.share.response.StagFactory();
            case 78:
                return new com.flipkart.rome.datatypes.response.expertReviews.values.StagFactory();
            case 79:
                return new com.flipkart.rome.datatypes.response.user.state.lockin.StagFactory();
            case 80:
                return new com.flipkart.rome.datatypes.response.reactBundle.StagFactory();
            case 81:
                return new com.flipkart.rome.datatypes.request.device.StagFactory();
            case 82:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v5.StagFactory();
            case 83:
                return new com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value.StagFactory();
            case 84:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v4.StagFactory();
            case 85:
                return new com.flipkart.rome.datatypes.request.user.state.StagFactory();
            case 86:
                return new com.flipkart.rome.datatypes.response.gap.share.StagFactory();
            case 87:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v3.StagFactory();
            case 88:
                return new com.flipkart.rome.datatypes.response.video.playbackcontext.watermark.StagFactory();
            case 89:
                return new com.flipkart.rome.datatypes.response.notifyMe.StagFactory();
            case 90:
                // FeedPacket, marker 90, is in feeds.post, and FeedEnum at 167 covers
                // feeds.post.enums. A request for a class in either package is sent only to its
                // own factory, never to both.
                return new com.flipkart.rome.datatypes.response.feeds.post.StagFactory();
            case 91:
                return new com.flipkart.rome.datatypes.response.page.v4.layout.StagFactory();
            case 92:
                return new com.flipkart.rome.datatypes.response.partorder.StagFactory();
            case 93:
                return new com.flipkart.rome.datatypes.request.user.updateIdentity.v6.StagFactory();
            case 94:
                return new com.flipkart.rome.datatypes.response.affordability.v1.abb.StagFactory();
            case 95:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.ugc.StagFactory();
            case 96:
                return new com.flipkart.rome.datatypes.response.page.v4.nudge.util.StagFactory();
            case 97:
                return new com.flipkart.rome.datatypes.response.page.v4.referral.enums.StagFactory();
            case 98:
                return new com.flipkart.rome.datatypes.response.association.validate.v4.StagFactory();
            case 99:
                // TransactionResult, marker 99, shares this transact package. Once findFactory has
                // resolved the package, the same factory object from slot 99 answers every class
                // in it.
                return new com.flipkart.rome.datatypes.response.transact.StagFactory();
            case 100:
                return new com.flipkart.rome.datatypes.response.vulcan.v1.StagFactory();
            case 101:
                return new com.flipkart.rome.datatypes.response.common.animations.StagFactory();
            case 102:
                return new com.flipkart.rome.datatypes.response.page.v4.nudge.types.StagFactory();
            case 103:
                return new com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1.StagFactory();
            case 104:
                return new com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value.StagFactory();
            case 105:
                // FintechStep, marker 105, is in the response fintech.onboarding package. Its v3
                // and enums subpackages are matched by OnboardingV3 at 155 and OnboardingEnum at
                // 231, giving three separate slots.
                return new com.flipkart.rome.datatypes.response.fintech.onboarding.StagFactory();
            case 106:
                return new com.flipkart.rome.datatypes.response.page.v4.federator.StagFactory();
            case 107:
                return new com.flipkart.rome.datatypes.response.page.v3.context.StagFactory();
            case 108:
                // Spotlight, marker 108, is in common.product.spotlight. SpotlightV4 at index 112
                // lives in the v4 subpackage, so the two are resolved and cached independently.
                return new com.flipkart.rome.datatypes.response.common.product.spotlight.StagFactory();
            case 109:
                return new com.flipkart.rome.datatypes.response.user.otp.common.v8.StagFactory();
            case 110:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.voice.StagFactory();
            case 111:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts.StagFactory();
            case 112:
                return new com.flipkart.rome.datatypes.response.common.product.spotlight.v4.StagFactory();
            case 113:
                return new com.flipkart.rome.datatypes.request.page.v4.StagFactory();
            case 114:
                return new com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.StagFactory();
            case 115:
                return new com.flipkart.rome.datatypes.response.gap.gamification.StagFactory();
            case 116:
                return new com.flipkart.rome.datatypes.response.sherlock.search.StagFactory();
            case 117:
                // TransactPage, marker 117, is in page.v4.transactWidgetData. TransactModel at
                // index 104 covers the value subpackage below it, so value types resolve to 104.
                return new com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.StagFactory();
            case 118:
                return new com.flipkart.rome.datatypes.response.page.v4.shopsyTeeny.StagFactory();
            case 119:
                return new com.flipkart.rome.datatypes.request.fintech.onboarding.enums.StagFactory();
            case 120:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.StagFactory();
            case 121:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v5.widget.StagFactory();
            case 122:
                return new com.flipkart.rome.datatypes.common.share.context.StagFactory();
            case 123:
                return new com.flipkart.rome.datatypes.request.video.StagFactory();
            case 124:
                // MediaEnum, marker 124, is in amp.media.enums, and MediaDetail at index 141 is in
                // amp.media. A class in the enums package therefore never reaches the factory in
                // case 141.
                return new com.flipkart.rome.datatypes.response.amp.media.enums.StagFactory();
            case 125:
                return new com.flipkart.rome.datatypes.response.survey.enums.StagFactory();
            case 126:
                return new com.flipkart.rome.datatypes.response.enums.StagFactory();
            case 127:
                return new com.flipkart.rome.datatypes.response.addressIntelligence.v2.enums.StagFactory();
            case 128:
                return new com.flipkart.rome.datatypes.common.share.context.v4.StagFactory();
            case 129:
                return new com.flipkart.rome.datatypes.response.armstrong.StagFactory();
            case 130:
                return new com.flipkart.rome.datatypes.response.video.StagFactory();
            case 131:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.lockin.StagFactory();
            case 132:
                return new com.flipkart.rome.datatypes.response.config.StagFactory();
            case 133:
                return new com.flipkart.rome.datatypes.response.device.StagFactory();
            case 134:
                return new com.flipkart.rome.datatypes.common.StagFactory();
            case 135:
                return new com.flipkart.rome.datatypes.response.common.product.StagFactory();
            case 136:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.StagFactory();
            case 137:
                // FintechOnboarding, marker 137, is in the request fintech.onboarding package.
                // FintechRequest at 119 matches the request-side enums subpackage, which has its
                // own factory in case 119.
                return new com.flipkart.rome.datatypes.request.fintech.onboarding.StagFactory();
            case 138:
                return new com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.StagFactory();
            case 139:
                return new com.flipkart.rome.datatypes.request.influencer.StagFactory();
            case 140:
                return new com.flipkart.rome.datatypes.response.transact.announcement.StagFactory();
            case 141:
                return new com.flipkart.rome.datatypes.response.amp.media.StagFactory();
            case 142:
                return new com.flipkart.rome.datatypes.request.cart.StagFactory();
            case 143:
                return new com.flipkart.rome.datatypes.response.sherlock.StagFactory();
            case 144:
                return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.StagFactory();
            case 145:
                // AmpRecording, marker 145, shares this amp.recording.enums package.
                // RecordingMedia at index 53 covers the parent amp.recording package, which a scan
                // from an empty map reaches and records earlier.
                return new com.flipkart.rome.datatypes.response.amp.recording.enums.StagFactory();
            case 146:
                return new com.flipkart.rome.datatypes.response.common.errors.StagFactory();
            case 147:
                return new com.flipkart.rome.datatypes.response.blobio.StagFactory();
            case 148:
                return new com.flipkart.rome.datatypes.response.video.interactivegame.StagFactory();
            case 149:
                return new com.flipkart.rome.datatypes.response.feeds.profiles.StagFactory();
            case 150:
                return new com.flipkart.rome.datatypes.response.amp.timeline.enums.StagFactory();
            case 151:
                return new com.flipkart.rome.datatypes.response.user.StagFactory();
            case 152:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.swatch.StagFactory();
            case 153:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.certification.StagFactory();
            case 154:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3.StagFactory();
            case 155:
                return new com.flipkart.rome.datatypes.response.fintech.onboarding.v3.StagFactory();
            case 156:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.StagFactory();
            case 157:
                return new com.flipkart.rome.datatypes.response.cart.browse.StagFactory();
            case 158:
                return new com.flipkart.rome.datatypes.request.checkout.v5.enums.StagFactory();
            case 159:
                return new com.flipkart.rome.datatypes.response.product.zulu.StagFactory();
            case 160:
                return new com.flipkart.rome.datatypes.response.video.playbackcontext.StagFactory();
            case 161:
                return new com.flipkart.rome.datatypes.response.session.v1.StagFactory();
            case 162:
                // LeafNode, marker 162, is in common.leaf. A lookup for that package scans from
                // the current map size. On a first scan it records every earlier marker package
                // before reaching this index.
                return new com.flipkart.rome.datatypes.response.common.leaf.StagFactory();
            case 163:
                return new com.flipkart.rome.datatypes.request.product.asm.StagFactory();
            case 164:
                return new com.flipkart.rome.datatypes.response.gap.share.requests.StagFactory();
            case 165:
                return new com.flipkart.rome.datatypes.response.product.StagFactory();
            case 166:
                return new com.flipkart.rome.datatypes.response.product.entities.enums.StagFactory();
            case 167:
                return new com.flipkart.rome.datatypes.response.feeds.post.enums.StagFactory();
            case 168:
                return new com.flipkart.rome.datatypes.response.page.v4.StagFactory();
            case 169:
                return new com.flipkart.rome.datatypes.response.armstrong.enums.StagFactory();
            case 170:
                return new com.flipkart.rome.datatypes.response.seo.v3.StagFactory();
            case 171:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.StagFactory();
            case 172:
                return new com.flipkart.rome.datatypes.response.page.action.v1.lockin.StagFactory();
            case 173:
                return new com.flipkart.rome.datatypes.response.phonepe.StagFactory();
            case 174:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums.StagFactory();
            case 175:
                return new com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.StagFactory();
            case 176:
                return new com.flipkart.rome.datatypes.response.page.v4.referral.apiModels.StagFactory();
            case 177:
                return new com.flipkart.rome.datatypes.request.user.signUpStatus.v3.StagFactory();
            case 178:
                return new com.flipkart.rome.datatypes.response.payzippymapi.StagFactory();
            case 179:
                return new com.flipkart.rome.datatypes.response.page.v4.djWidgetData.StagFactory();
            case 180:
                return new com.flipkart.rome.datatypes.request.user.signup.common.StagFactory();
            case 181:
                return new com.flipkart.rome.datatypes.request.qna.StagFactory();
            case 182:
                return new com.flipkart.rome.datatypes.response.common.nonWidgetizeAction.StagFactory();
            case 183:
                return new com.flipkart.rome.datatypes.response.addressIntelligence.v2.StagFactory();
            case 184:
                return new com.flipkart.rome.datatypes.response.productserviceobject.StagFactory();
            case 185:
                return new com.flipkart.rome.datatypes.response.user.state.v4.StagFactory();
            case 186:
                return new com.flipkart.rome.datatypes.response.page.v4.lockin.StagFactory();
            case 187:
                return new com.flipkart.rome.datatypes.request.checkout.v5.StagFactory();
            case 188:
                return new com.flipkart.rome.datatypes.response.page.v4.nudge.types.tooltipTypes.StagFactory();
            case 189:
                return new com.flipkart.rome.datatypes.request.reactBundle.StagFactory();
            case 190:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.StagFactory();
            case 191:
                return new com.flipkart.rome.datatypes.request.reseller.StagFactory();
            case 192:
                return new com.flipkart.rome.datatypes.response.common.query.StagFactory();
            case 193:
                return new com.flipkart.rome.datatypes.response.tracking.StagFactory();
            case 194:
                return new com.flipkart.rome.datatypes.response.user.state.common.StagFactory();
            case 195:
                return new com.flipkart.rome.datatypes.response.wishlist.v3.StagFactory();
            case 196:
                return new com.flipkart.rome.datatypes.response.product.entities.product.StagFactory();
            case 197:
                return new com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata.StagFactory();
            case 198:
                return new com.flipkart.rome.datatypes.request.page.action.v1.lockin.StagFactory();
            case 199:
                return new com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.StagFactory();
            case 200:
                return new com.flipkart.rome.datatypes.request.user.association.checkEmail.v4.StagFactory();
            case 201:
                // CartV5, marker 201, is in response.cart.v5, while CartBase at 230 and CartEnum
                // at 225 cover response.cart and response.cart.enums. A first lookup for the v5
                // package therefore records it before either of those.
                return new com.flipkart.rome.datatypes.response.cart.v5.StagFactory();
            case 202:
                return new com.flipkart.rome.datatypes.response.emerald.StagFactory();
            case 203:
                return new com.flipkart.rome.datatypes.response.vernacular.StagFactory();
            case 204:
                return new com.flipkart.rome.datatypes.response.page.v4.nudge.StagFactory();
            case 205:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.StagFactory();
            case 206:
                return new com.flipkart.rome.datatypes.response.user.login.v3.StagFactory();
            case 207:
                return new com.flipkart.rome.datatypes.response.user.state.StagFactory();
            case 208:
                return new com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.StagFactory();
            case 209:
                return new com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.StagFactory();
            case 210:
                return new com.flipkart.rome.datatypes.request.vulcan.v1.StagFactory();
            case 211:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums.StagFactory();
            case 212:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.StagFactory();
            case 213:
                return new com.flipkart.rome.datatypes.response.common.enums.StagFactory();
            case 214:
                // ProductV4, marker 214, shares this response.product.v4 package. Like every slot,
                // it is filled at most once per instance, because cachedFactory builds it only
                // while the slot is still null.
                return new com.flipkart.rome.datatypes.response.product.v4.StagFactory();
            case 215:
                return new com.flipkart.rome.datatypes.request.user.verifyotp.StagFactory();
            case 216:
                return new com.flipkart.rome.datatypes.response.autoSuggest.v4.value.StagFactory();
            case 217:
                return new com.flipkart.rome.datatypes.request.user.state.v4.StagFactory();
            case 218:
                return new com.flipkart.rome.datatypes.request.user.state.v3.StagFactory();
            case 219:
                return new com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.StagFactory();
            case 220:
                return new com.flipkart.rome.datatypes.request.context.StagFactory();
            case 221:
                return new com.flipkart.rome.datatypes.response.fintech.cockpit.enums.StagFactory();
            case 222:
                // Exchange, marker 222, is imported from response.common. Many subpackages of
                // response.common have their own indexes, and this factory sees only classes
                // declared directly in response.common.
                return new com.flipkart.rome.datatypes.response.common.StagFactory();
            case 223:
                return new com.flipkart.rome.datatypes.request.ugc.StagFactory();
            case 224:
                return new com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.StagFactory();
            case 225:
                return new com.flipkart.rome.datatypes.response.cart.enums.StagFactory();
            case 226:
                return new com.flipkart.rome.datatypes.request.autosuggest.v4.StagFactory();
            case 227:
                return new com.flipkart.rome.datatypes.request.autosuggest.v5.StagFactory();
            case 228:
                return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.StagFactory();
            case 229:
                return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand.StagFactory();
            case 230:
                // CartBase, marker 230, is in response.cart. It sits near the end of the scan, so
                // the first lookup for this package runs matchClass for every marker from the
                // current map size up to 230.
                return new com.flipkart.rome.datatypes.response.cart.StagFactory();
            case 231:
                // OnboardingEnum, marker 231, is in response fintech.onboarding.enums. It is the
                // third fintech onboarding response package with its own slot, beside 105 and 155.
                return new com.flipkart.rome.datatypes.response.fintech.onboarding.enums.StagFactory();
            case 232:
                // This is the highest index. Adding a package means a case 233 here, a case 233 in
                // findFactory, and a factoryCache of 234 slots. Without the larger array,
                // cachedFactory(233) throws ArrayIndexOutOfBoundsException before it ever reaches
                // this switch.
                return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.StagFactory();
        }
        // Only reached for an index outside 0..232. The shown callers never pass such an index.
        return null;
    }

    /**
     * Class.getName writes nested classes with '$', so a.b.Outer$Inner gives "a.b", the same
     * package as Outer. Array classes have names like "[Ljava.lang.String;", which gives
     * "[Ljava.lang". That string matches no marker, so arrays end up declined.
     */
    private static <T> String packageOf(Class<T> clz) {
        // getName returns the binary name, for example "com.x.Foo" for a top-level class. Marker
        // classes go through this same method in matchClass, so both sides of the package
        // comparison are produced the same way.
        String name = clz.getName();
        // For "com.x.Foo" the last '.' is at position 5. Only the final dot counts, so
        // "com.x.sub.Foo" gives "com.x.sub" and never collapses into its parent package.
        int i = name.lastIndexOf('.');
        // Primitive names like "int" and default-package classes contain no '.', so they have no
        // package here.
        if (i == -1) {
            // Returning null, rather than some package string, lets create decline these types
            // before findFactory is called. No lookup is made and nothing is recorded in the map.
            return null;
        }
        // substring excludes position i, so the trailing dot is dropped. "com.x.Foo" becomes
        // "com.x", and a key compared in matchClass never ends with '.'.
        return name.substring(0, i);
    }

    /**
     * Both typeIndexes, a HashMap, and factoryCache are read and filled only inside this method or
     * in calls made from it. The method lock therefore guards every mutation, even when one Gson
     * instance asks for adapters from several threads. A package already registered skips the scan
     * and goes straight to its cached factory.
     */
    private synchronized TypeAdapterFactory findFactory(String pkg) {
        // The map is keyed by the full package string. A hit returns the index most recently put
        // for that string, without building a factory or running any scan.
        Integer id = typeIndexes.get(pkg);
        // A null here means this package has not been recorded yet, either because no scan has
        // reached its marker or because it matches no marker. Both cases fall through to the
        // switch below.
        if (id != null) {
            // A package that an earlier scan only passed over is in the map, but its factory slot
            // may still be null. The first direct hit then builds the factory inside
            // cachedFactory, still under this method's lock.
            return cachedFactory(id);
        }
        // Worked example with the shown table. On the first lookup, for the package of
        // FeedSummary, the map is empty, so the scan starts at case 0. It records PageData's
        // package as 0, finds no match, falls through, records FeedSummary's package as 1 and
        // returns factory 1. The map now holds 2 entries. A later lookup for ProductCommission's
        // package starts at case 2, so 0 and 1 are not scanned again. A later lookup for
        // PageData's package is answered from the map with index 0 and never reaches the switch.
        TypeAdapterFactory adapterFactory;
        // Packages are registered lazily: resume after the last registered index; cases fall through on purpose.
        switch (typeIndexes.size()) {
            case 0:
                // Each marker's case number must equal the createFactory case that builds its
                // factory. The number passed here becomes the package's index in typeIndexes and
                // the slot read in factoryCache. If a marker is moved or inserted without
                // renumbering both switches, its package resolves to a different factory.
                adapterFactory = matchClass(PageData.class, pkg, 0);
                // Only the package equal to PageData's gives a non-null result at this point, and
                // it is returned at once. Cases 1 to 232 are then neither checked nor recorded
                // during this call.
                if (adapterFactory != null) return adapterFactory;
            // A case label is only an entry point: with no break, a scan that starts at case 0
            // runs through this label as well. The switch enters here directly only when the map
            // holds exactly one entry.
            case 1:
                adapterFactory = matchClass(FeedSummary.class, pkg, 1);
                if (adapterFactory != null) return adapterFactory;
            case 2:
                adapterFactory = matchClass(ActionState.class, pkg, 2);
                // From an empty map, a lookup for ActionState's package puts indexes 0, 1 and 2
                // and returns here with factory 2. That leaves 3 entries, so the next miss starts
                // at case 3.
                if (adapterFactory != null) return adapterFactory;
            case 3:
                adapterFactory = matchClass(ProductCommission.class, pkg, 3);
                if (adapterFactory != null) return adapterFactory;
            case 4:
                adapterFactory = matchClass(StateKey.class, pkg, 4);
                if (adapterFactory != null) return adapterFactory;
            case 5:
                adapterFactory = matchClass(ButtonModel.class, pkg, 5);
                if (adapterFactory != null) return adapterFactory;
            case 6:
                adapterFactory = matchClass(ImageRecord.class, pkg, 6);
                if (adapterFactory != null) return adapterFactory;
            case 7:
                adapterFactory = matchClass(LegacyDetails.class, pkg, 7);
                // Each test checks only the value that matchClass has just returned. The variable
                // is overwritten by the next call, so a result from an earlier marker can never be
                // returned by a later case.
                if (adapterFactory != null) return adapterFactory;
            case 8:
                adapterFactory = matchClass(DataRecord.class, pkg, 8);
                if (adapterFactory != null) return adapterFactory;
            case 9:
                adapterFactory = matchClass(PincodeResponse.class, pkg, 9);
                if (adapterFactory != null) return adapterFactory;
            case 10:
                adapterFactory = matchClass(BannerEntry.class, pkg, 10);
                if (adapterFactory != null) return adapterFactory;
            case 11:
                adapterFactory = matchClass(PageListEntry.class, pkg, 11);
                if (adapterFactory != null) return adapterFactory;
            case 12:
                adapterFactory = matchClass(ReservedMarker.class, pkg, 12);
                if (adapterFactory != null) return adapterFactory;
            case 13:
                adapterFactory = matchClass(ProfileModel.class, pkg, 13);
                if (adapterFactory != null) return adapterFactory;
            case 14:
                adapterFactory = matchClass(CartItem.class, pkg, 14);
                if (adapterFactory != null) return adapterFactory;
            case 15:
                adapterFactory = matchClass(SearchHit.class, pkg, 15);
                if (adapterFactory != null) return adapterFactory;
            case 16:
                adapterFactory = matchClass(CategoryNode.class, pkg, 16);
                if (adapterFactory != null) return adapterFactory;
            case 17:
                adapterFactory = matchClass(OrderSummary.class, pkg, 17);
                if (adapterFactory != null) return adapterFactory;
            case 18:
                adapterFactory = matchClass(WalletInfo.class, pkg, 18);
                if (adapterFactory != null) return adapterFactory;
            case 19:
                adapterFactory = matchClass(RecordBatch.class, pkg, 19);
                if (adapterFactory != null) return adapterFactory;
            case 20:
                adapterFactory = matchClass(LoginState.class, pkg, 20);
                if (adapterFactory != null) return adapterFactory;
            case 21:
                adapterFactory = matchClass(ItemsData.class, pkg, 21);
                if (adapterFactory != null) return adapterFactory;
            case 22:
                adapterFactory = matchClass(PriceInfo.class, pkg, 22);
                if (adapterFactory != null) return adapterFactory;
            case 23:
                adapterFactory = matchClass(ProfileData.class, pkg, 23);
                // By this test, matchClass has already put ProfileData's package under 23, whether
                // or not it matched. A later lookup for that package is then answered by the map
                // get at the top of the method.
                if (adapterFactory != null) return adapterFactory;
            case 24:
                adapterFactory = matchClass(Section.class, pkg, 24);
                if (adapterFactory != null) return adapterFactory;
            case 25:
                adapterFactory = matchClass(NotificationItem.class, pkg, 25);
                if (adapterFactory != null) return adapterFactory;
            case 26:
                adapterFactory = matchClass(GridCell.class, pkg, 26);
                if (adapterFactory != null) return adapterFactory;
            case 27:
                adapterFactory = matchClass(ImageWidget.class, pkg, 27);
                if (adapterFactory != null) return adapterFactory;
            case 28:
                adapterFactory = matchClass(BannerData.class, pkg, 28);
                if (adapterFactory != null) return adapterFactory;
            case 29:
                adapterFactory = matchClass(ReviewValueComponents.class, pkg, 29);
                if (adapterFactory != null) return adapterFactory;
            case 30:
                adapterFactory = matchClass(ListingData.class, pkg, 30);
                if (adapterFactory != null) return adapterFactory;
            case 31:
                adapterFactory = matchClass(ContentCard.class, pkg, 31);
                // Markers are visited in index order. The first lookup of a package near the end
                // of the table therefore costs many more matchClass calls than one near the start,
                // while later lookups of either cost a single map get.
                if (adapterFactory != null) return adapterFactory;
            case 32:
                adapterFactory = matchClass(TrackingEvent.class, pkg, 32);
                if (adapterFactory != null) return adapterFactory;
            case 33:
                adapterFactory = matchClass(BaseItem.class, pkg, 33);
                if (adapterFactory != null) return adapterFactory;
            case 34:
                adapterFactory = matchClass(FlagRecord.class, pkg, 34);
                if (adapterFactory != null) return adapterFactory;
            case 35:
                adapterFactory = matchClass(ShippingInfo.class, pkg, 35);
                if (adapterFactory != null) return adapterFactory;
            case 36:
                adapterFactory = matchClass(SectionListResponse.class, pkg, 36);
                if (adapterFactory != null) return adapterFactory;
            case 37:
                adapterFactory = matchClass(ColorOption.class, pkg, 37);
                if (adapterFactory != null) return adapterFactory;
            case 38:
                adapterFactory = matchClass(SizeOption.class, pkg, 38);
                if (adapterFactory != null) return adapterFactory;
            case 39:
                adapterFactory = matchClass(SellerInfo.class, pkg, 39);
                if (adapterFactory != null) return adapterFactory;
            case 40:
                adapterFactory = matchClass(WishlistEntry.class, pkg, 40);
                // A scan that starts from an empty map and matches at index 40 makes 41 matchClass
                // calls and leaves 41 recorded packages. The next miss begins at case 41.
                if (adapterFactory != null) return adapterFactory;
            case 41:
                adapterFactory = matchClass(ResponseMeta.class, pkg, 41);
                if (adapterFactory != null) return adapterFactory;
            case 42:
                adapterFactory = matchClass(CouponCode.class, pkg, 42);
                if (adapterFactory != null) return adapterFactory;
            case 43:
                adapterFactory = matchClass(DiscountOffer.class, pkg, 43);
                if (adapterFactory != null) return adapterFactory;
            case 44:
                adapterFactory = matchClass(AppSettings.class, pkg, 44);
                if (adapterFactory != null) return adapterFactory;
            case 45:
                adapterFactory = matchClass(GenerateOtpRequest.class, pkg, 45);
                if (adapterFactory != null) return adapterFactory;
            case 46:
                adapterFactory = matchClass(LocationData.class, pkg, 46);
                if (adapterFactory != null) return adapterFactory;
            case 47:
                adapterFactory = matchClass(SuggestionGroupPacket.class, pkg, 47);
                if (adapterFactory != null) return adapterFactory;
            case 48:
                adapterFactory = matchClass(ComponentHolder.class, pkg, 48);
                if (adapterFactory != null) return adapterFactory;
            case 49:
                adapterFactory = matchClass(TypeEntry.class, pkg, 49);
                if (adapterFactory != null) return adapterFactory;
            case 50:
                adapterFactory = matchClass(EmptyBookmarkRequest.class, pkg, 50);
                if (adapterFactory != null) return adapterFactory;
            case 51:
                adapterFactory = matchClass(CheckEmailResponse.class, pkg, 51);
                if (adapterFactory != null) return adapterFactory;
            case 52:
                adapterFactory = matchClass(SecureSettings.class, pkg, 52);
                if (adapterFactory != null) return adapterFactory;
            case 53:
                adapterFactory = matchClass(RecordingMedia.class, pkg, 53);
                if (adapterFactory != null) return adapterFactory;
            case 54:
                adapterFactory = matchClass(LogoutResult.class, pkg, 54);
                if (adapterFactory != null) return adapterFactory;
            case 55:
                adapterFactory = matchClass(ActionRequest.class, pkg, 55);
                if (adapterFactory != null) return adapterFactory;
            case 56:
                adapterFactory = matchClass(StateLocation.class, pkg, 56);
                if (adapterFactory != null) return adapterFactory;
            // When the map already holds 57 entries, the switch jumps straight to this label and
            // runs down from here. The labels above it are skipped for that call.
            case 57:
                adapterFactory = matchClass(Placeholder.class, pkg, 57);
                if (adapterFactory != null) return adapterFactory;
            case 58:
                adapterFactory = matchClass(FlagEvent.class, pkg, 58);
                if (adapterFactory != null) return adapterFactory;
            case 59:
                adapterFactory = matchClass(RootMarker.class, pkg, 59);
                if (adapterFactory != null) return adapterFactory;
            case 60:
                adapterFactory = matchClass(ModelVersion.class, pkg, 60);
                if (adapterFactory != null) return adapterFactory;
            case 61:
                adapterFactory = matchClass(ValidateAssociationRequest.class, pkg, 61);
                if (adapterFactory != null) return adapterFactory;
            case 62:
                adapterFactory = matchClass(FeedPage.class, pkg, 62);
                if (adapterFactory != null) return adapterFactory;
            case 63:
                adapterFactory = matchClass(SerialItem.class, pkg, 63);
                if (adapterFactory != null) return adapterFactory;
            case 64:
                adapterFactory = matchClass(FlagValue.class, pkg, 64);
                if (adapterFactory != null) return adapterFactory;
            case 65:
                adapterFactory = matchClass(ProductEnum.class, pkg, 65);
                if (adapterFactory != null) return adapterFactory;
            case 66:
                adapterFactory = matchClass(StoriesData.class, pkg, 66);
                if (adapterFactory != null) return adapterFactory;
            case 67:
                adapterFactory = matchClass(MarketplaceRequest.class, pkg, 67);
                if (adapterFactory != null) return adapterFactory;
            case 68:
                adapterFactory = matchClass(ItemBatch.class, pkg, 68);
                if (adapterFactory != null) return adapterFactory;
            case 69:
                adapterFactory = matchClass(LocationContext2.class, pkg, 69);
                if (adapterFactory != null) return adapterFactory;
            case 70:
                adapterFactory = matchClass(OrderDetail.class, pkg, 70);
                if (adapterFactory != null) return adapterFactory;
            case 71:
                adapterFactory = matchClass(ScreenBase.class, pkg, 71);
                if (adapterFactory != null) return adapterFactory;
            case 72:
                adapterFactory = matchClass(ActionContext.class, pkg, 72);
                if (adapterFactory != null) return adapterFactory;
            case 73:
                adapterFactory = matchClass(TriggerAction.class, pkg, 73);
                if (adapterFactory != null) return adapterFactory;
            case 74:
                adapterFactory = matchClass(SettingsEntry.class, pkg, 74);
                if (adapterFactory != null) return adapterFactory;
            case 75:
                adapterFactory = matchClass(AddressInfo.class, pkg, 75);
                if (adapterFactory != null) return adapterFactory;
            case 76:
                adapterFactory = matchClass(ContentItem.class, pkg, 76);
                if (adapterFactory != null) return adapterFactory;
            case 77:
                adapterFactory = matchClass(ShareRequest.class, pkg, 77);
                if (adapterFactory != null) return adapterFactory;
            case 78:
                adapterFactory = matchClass(ReferralPage.class, pkg, 78);
                if (adapterFactory != null) return adapterFactory;
            case 79:
                adapterFactory = matchClass(EmptyModel.class, pkg, 79);
                if (adapterFactory != null) return adapterFactory;
            case 80:
                adapterFactory = matchClass(ProductSpec.class, pkg, 80);
                if (adapterFactory != null) return adapterFactory;
            case 81:
                adapterFactory = matchClass(UpdateState.class, pkg, 81);
                if (adapterFactory != null) return adapterFactory;
            case 82:
                adapterFactory = matchClass(PacketTypeModel.class, pkg, 82);
                if (adapterFactory != null) return adapterFactory;
            case 83:
                adapterFactory = matchClass(PincodeRequest.class, pkg, 83);
                if (adapterFactory != null) return adapterFactory;
            case 84:
                adapterFactory = matchClass(Payload.class, pkg, 84);
                if (adapterFactory != null) return adapterFactory;
            case 85:
                adapterFactory = matchClass(SessionState.class, pkg, 85);
                if (adapterFactory != null) return adapterFactory;
            case 86:
                adapterFactory = matchClass(ScreenHeader.class, pkg, 86);
                if (adapterFactory != null) return adapterFactory;
            case 87:
                adapterFactory = matchClass(PageGroup.class, pkg, 87);
                if (adapterFactory != null) return adapterFactory;
            case 88:
                adapterFactory = matchClass(Watermark.class, pkg, 88);
                if (adapterFactory != null) return adapterFactory;
            case 89:
                adapterFactory = matchClass(WidgetHolder.class, pkg, 89);
                if (adapterFactory != null) return adapterFactory;
            case 90:
                adapterFactory = matchClass(FeedPacket.class, pkg, 90);
                // A return from inside the switch leaves the remaining cases for a later call.
                // Their packages reach the map only when some later lookup misses the map and its
                // scan runs past them.
                if (adapterFactory != null) return adapterFactory;
            case 91:
                adapterFactory = matchClass(LayoutDetails.class, pkg, 91);
                if (adapterFactory != null) return adapterFactory;
            case 92:
                adapterFactory = matchClass(PartPriceInfo.class, pkg, 92);
                if (adapterFactory != null) return adapterFactory;
            case 93:
                adapterFactory = matchClass(AuthRequest.class, pkg, 93);
                if (adapterFactory != null) return adapterFactory;
            case 94:
                adapterFactory = matchClass(ItemList.class, pkg, 94);
                if (adapterFactory != null) return adapterFactory;
            case 95:
                adapterFactory = matchClass(WidgetItem.class, pkg, 95);
                if (adapterFactory != null) return adapterFactory;
            case 96:
                adapterFactory = matchClass(NudgeInfo.class, pkg, 96);
                if (adapterFactory != null) return adapterFactory;
            case 97:
                adapterFactory = matchClass(ReasonCode.class, pkg, 97);
                if (adapterFactory != null) return adapterFactory;
            case 98:
                adapterFactory = matchClass(ValidatedFlagHolder.class, pkg, 98);
                if (adapterFactory != null) return adapterFactory;
            case 99:
                adapterFactory = matchClass(TransactionResult.class, pkg, 99);
                if (adapterFactory != null) return adapterFactory;
            case 100:
                adapterFactory = matchClass(TagSet.class, pkg, 100);
                if (adapterFactory != null) return adapterFactory;
            case 101:
                adapterFactory = matchClass(AnimationSpec.class, pkg, 101);
                if (adapterFactory != null) return adapterFactory;
            case 102:
                adapterFactory = matchClass(PositionedNudge.class, pkg, 102);
                if (adapterFactory != null) return adapterFactory;
            case 103:
                adapterFactory = matchClass(BreadcrumbItem.class, pkg, 103);
                if (adapterFactory != null) return adapterFactory;
            case 104:
                adapterFactory = matchClass(TransactModel.class, pkg, 104);
                if (adapterFactory != null) return adapterFactory;
            case 105:
                adapterFactory = matchClass(FintechStep.class, pkg, 105);
                if (adapterFactory != null) return adapterFactory;
            case 106:
                adapterFactory = matchClass(NudgeDescriptor.class, pkg, 106);
                if (adapterFactory != null) return adapterFactory;
            case 107:
                adapterFactory = matchClass(PageContextData.class, pkg, 107);
                if (adapterFactory != null) return adapterFactory;
            case 108:
                adapterFactory = matchClass(Spotlight.class, pkg, 108);
                if (adapterFactory != null) return adapterFactory;
            case 109:
                adapterFactory = matchClass(OtpCommon.class, pkg, 109);
                if (adapterFactory != null) return adapterFactory;
            case 110:
                adapterFactory = matchClass(VoiceValue.class, pkg, 110);
                if (adapterFactory != null) return adapterFactory;
            case 111:
                adapterFactory = matchClass(TransactionSummary.class, pkg, 111);
                if (adapterFactory != null) return adapterFactory;
            case 112:
                adapterFactory = matchClass(SpotlightV4.class, pkg, 112);
                if (adapterFactory != null) return adapterFactory;
            case 113:
                // The arguments are in the same order on every line: the marker class, the package
                // being looked up, and then the index. That index also selects the createFactory
                // case and the factoryCache slot.
                adapterFactory = matchClass(PageRequest.class, pkg, 113);
                if (adapterFactory != null) return adapterFactory;
            case 114:
                adapterFactory = matchClass(ScreenSection.class, pkg, 114);
                if (adapterFactory != null) return adapterFactory;
            case 115:
                adapterFactory = matchClass(GamificationEvent.class, pkg, 115);
                if (adapterFactory != null) return adapterFactory;
            case 116:
                adapterFactory = matchClass(FacetResponse.class, pkg, 116);
                if (adapterFactory != null) return adapterFactory;
            case 117:
                adapterFactory = matchClass(TransactPage.class, pkg, 117);
                if (adapterFactory != null) return adapterFactory;
            case 118:
                adapterFactory = matchClass(ListModel.class, pkg, 118);
                if (adapterFactory != null) return adapterFactory;
            case 119:
                adapterFactory = matchClass(FintechRequest.class, pkg, 119);
                if (adapterFactory != null) return adapterFactory;
            case 120:
                adapterFactory = matchClass(IntegerHolder.class, pkg, 120);
                if (adapterFactory != null) return adapterFactory;
            case 121:
                adapterFactory = matchClass(EmptyWidget.class, pkg, 121);
                if (adapterFactory != null) return adapterFactory;
            case 122:
                adapterFactory = matchClass(AccountInfo.class, pkg, 122);
                if (adapterFactory != null) return adapterFactory;
            case 123:
                adapterFactory = matchClass(AssetRequest.class, pkg, 123);
                if (adapterFactory != null) return adapterFactory;
            case 124:
                adapterFactory = matchClass(MediaEnum.class, pkg, 124);
                if (adapterFactory != null) return adapterFactory;
            case 125:
                adapterFactory = matchClass(SurveyEnum.class, pkg, 125);
                if (adapterFactory != null) return adapterFactory;
            case 126:
                adapterFactory = matchClass(PlaceholderL.class, pkg, 126);
                if (adapterFactory != null) return adapterFactory;
            case 127:
                adapterFactory = matchClass(EmptyRecord.class, pkg, 127);
                if (adapterFactory != null) return adapterFactory;
            case 128:
                adapterFactory = matchClass(NameList.class, pkg, 128);
                if (adapterFactory != null) return adapterFactory;
            case 129:
                adapterFactory = matchClass(PriceDetail.class, pkg, 129);
                if (adapterFactory != null) return adapterFactory;
            case 130:
                adapterFactory = matchClass(VideoExtras.class, pkg, 130);
                if (adapterFactory != null) return adapterFactory;
            case 131:
                adapterFactory = matchClass(RangeRecord.class, pkg, 131);
                if (adapterFactory != null) return adapterFactory;
            case 132:
                adapterFactory = matchClass(ConfigValue.class, pkg, 132);
                if (adapterFactory != null) return adapterFactory;
            case 133:
                adapterFactory = matchClass(DeviceInfo.class, pkg, 133);
                // DeviceInfo's package is response.device, the same package as createFactory case
                // 133. A match here therefore hands back that device factory, built or reused
                // through cachedFactory(133).
                if (adapterFactory != null) return adapterFactory;
            case 134:
                adapterFactory = matchClass(ProductList.class, pkg, 134);
                if (adapterFactory != null) return adapterFactory;
            case 135:
                adapterFactory = matchClass(CommonProduct.class, pkg, 135);
                if (adapterFactory != null) return adapterFactory;
            case 136:
                adapterFactory = matchClass(ProductSummary.class, pkg, 136);
                if (adapterFactory != null) return adapterFactory;
            case 137:
                adapterFactory = matchClass(FintechOnboarding.class, pkg, 137);
                if (adapterFactory != null) return adapterFactory;
            case 138:
                adapterFactory = matchClass(VoiceWidget.class, pkg, 138);
                if (adapterFactory != null) return adapterFactory;
            case 139:
                adapterFactory = matchClass(ProductRequest.class, pkg, 139);
                if (adapterFactory != null) return adapterFactory;
            case 140:
                adapterFactory = matchClass(ConcreteWidgetContent.class, pkg, 140);
                if (adapterFactory != null) return adapterFactory;
            case 141:
                adapterFactory = matchClass(MediaDetail.class, pkg, 141);
                if (adapterFactory != null) return adapterFactory;
            case 142:
                adapterFactory = matchClass(Action.class, pkg, 142);
                if (adapterFactory != null) return adapterFactory;
            case 143:
                adapterFactory = matchClass(SherlockEntry.class, pkg, 143);
                if (adapterFactory != null) return adapterFactory;
            case 144:
                adapterFactory = matchClass(ConfigPayload.class, pkg, 144);
                if (adapterFactory != null) return adapterFactory;
            case 145:
                adapterFactory = matchClass(AmpRecording.class, pkg, 145);
                if (adapterFactory != null) return adapterFactory;
            case 146:
                adapterFactory = matchClass(ErrorInfo.class, pkg, 146);
                if (adapterFactory != null) return adapterFactory;
            case 147:
                adapterFactory = matchClass(AccessToken.class, pkg, 147);
                if (adapterFactory != null) return adapterFactory;
            case 148:
                adapterFactory = matchClass(InteractiveGame.class, pkg, 148);
                if (adapterFactory != null) return adapterFactory;
            case 149:
                adapterFactory = matchClass(OptionsBase.class, pkg, 149);
                if (adapterFactory != null) return adapterFactory;
            case 150:
                adapterFactory = matchClass(EmptyMarker.class, pkg, 150);
                if (adapterFactory != null) return adapterFactory;
            case 151:
                adapterFactory = matchClass(ExtendedMeta.class, pkg, 151);
                if (adapterFactory != null) return adapterFactory;
            case 152:
                adapterFactory = matchClass(Swatch.class, pkg, 152);
                if (adapterFactory != null) return adapterFactory;
            case 153:
                adapterFactory = matchClass(CertificationInfo.class, pkg, 153);
                if (adapterFactory != null) return adapterFactory;
            case 154:
                adapterFactory = matchClass(LockinV3.class, pkg, 154);
                if (adapterFactory != null) return adapterFactory;
            case 155:
                adapterFactory = matchClass(OnboardingV3.class, pkg, 155);
                if (adapterFactory != null) return adapterFactory;
            case 156:
                adapterFactory = matchClass(TextLink.class, pkg, 156);
                if (adapterFactory != null) return adapterFactory;
            case 157:
                adapterFactory = matchClass(AddToBasketResponse.class, pkg, 157);
                // AddToBasketResponse is in response.cart.browse, which is the package of
                // createFactory case 157. Browse types thus get their own factory, even though
                // response.cart has its own slot at 230.
                if (adapterFactory != null) return adapterFactory;
            case 158:
                adapterFactory = matchClass(MarkerC.class, pkg, 158);
                if (adapterFactory != null) return adapterFactory;
            case 159:
                adapterFactory = matchClass(Grade.class, pkg, 159);
                if (adapterFactory != null) return adapterFactory;
            case 160:
                adapterFactory = matchClass(PlaybackContext.class, pkg, 160);
                if (adapterFactory != null) return adapterFactory;
            case 161:
                adapterFactory = matchClass(SessionResponse.class, pkg, 161);
                if (adapterFactory != null) return adapterFactory;
            case 162:
                adapterFactory = matchClass(LeafNode.class, pkg, 162);
                if (adapterFactory != null) return adapterFactory;
            case 163:
                adapterFactory = matchClass(SaleIdRequest.class, pkg, 163);
                if (adapterFactory != null) return adapterFactory;
            case 164:
                adapterFactory = matchClass(ShareRequests.class, pkg, 164);
                if (adapterFactory != null) return adapterFactory;
            case 165:
                adapterFactory = matchClass(ProductMeta.class, pkg, 165);
                if (adapterFactory != null) return adapterFactory;
            case 166:
                adapterFactory = matchClass(HeaderMarker.class, pkg, 166);
                if (adapterFactory != null) return adapterFactory;
            case 167:
                adapterFactory = matchClass(FeedEnum.class, pkg, 167);
                if (adapterFactory != null) return adapterFactory;
            case 168:
                adapterFactory = matchClass(UriInfo.class, pkg, 168);
                if (adapterFactory != null) return adapterFactory;
            case 169:
                adapterFactory = matchClass(ArmstrongResponse.class, pkg, 169);
                if (adapterFactory != null) return adapterFactory;
            case 170:
                adapterFactory = matchClass(SeoV3.class, pkg, 170);
                if (adapterFactory != null) return adapterFactory;
            case 171:
                adapterFactory = matchClass(KeyValuePair.class, pkg, 171);
                if (adapterFactory != null) return adapterFactory;
            case 172:
                adapterFactory = matchClass(LockinAction.class, pkg, 172);
                if (adapterFactory != null) return adapterFactory;
            case 173:
                adapterFactory = matchClass(PhonePeChecksumResponse.class, pkg, 173);
                if (adapterFactory != null) return adapterFactory;
            case 174:
                adapterFactory = matchClass(TagGroup.class, pkg, 174);
                if (adapterFactory != null) return adapterFactory;
            case 175:
                adapterFactory = matchClass(Media2.class, pkg, 175);
                if (adapterFactory != null) return adapterFactory;
            case 176:
                adapterFactory = matchClass(Timing.class, pkg, 176);
                if (adapterFactory != null) return adapterFactory;
            case 177:
                adapterFactory = matchClass(ProfileRequest.class, pkg, 177);
                if (adapterFactory != null) return adapterFactory;
            case 178:
                adapterFactory = matchClass(PayzippyResponse.class, pkg, 178);
                if (adapterFactory != null) return adapterFactory;
            case 179:
                adapterFactory = matchClass(DjWidgetData.class, pkg, 179);
                if (adapterFactory != null) return adapterFactory;
            case 180:
                adapterFactory = matchClass(CredentialHolder.class, pkg, 180);
                if (adapterFactory != null) return adapterFactory;
            case 181:
                adapterFactory = matchClass(QnaEmpty.class, pkg, 181);
                if (adapterFactory != null) return adapterFactory;
            case 182:
                adapterFactory = matchClass(NonWidgetAction.class, pkg, 182);
                if (adapterFactory != null) return adapterFactory;
            case 183:
                adapterFactory = matchClass(AddressV2.class, pkg, 183);
                if (adapterFactory != null) return adapterFactory;
            case 184:
                adapterFactory = matchClass(ImageInfo.class, pkg, 184);
                if (adapterFactory != null) return adapterFactory;
            case 185:
                adapterFactory = matchClass(FullState.class, pkg, 185);
                if (adapterFactory != null) return adapterFactory;
            case 186:
                adapterFactory = matchClass(LockinPage.class, pkg, 186);
                if (adapterFactory != null) return adapterFactory;
            case 187:
                adapterFactory = matchClass(CheckoutV5.class, pkg, 187);
                if (adapterFactory != null) return adapterFactory;
            case 188:
                adapterFactory = matchClass(CtaTooltipNudge.class, pkg, 188);
                if (adapterFactory != null) return adapterFactory;
            case 189:
                adapterFactory = matchClass(BundleInfo.class, pkg, 189);
                if (adapterFactory != null) return adapterFactory;
            case 190:
                adapterFactory = matchClass(Interval.class, pkg, 190);
                if (adapterFactory != null) return adapterFactory;
            case 191:
                adapterFactory = matchClass(SharedPost.class, pkg, 191);
                if (adapterFactory != null) return adapterFactory;
            case 192:
                adapterFactory = matchClass(ModelStub.class, pkg, 192);
                if (adapterFactory != null) return adapterFactory;
            case 193:
                adapterFactory = matchClass(TrackingInfo.class, pkg, 193);
                if (adapterFactory != null) return adapterFactory;
            case 194:
                adapterFactory = matchClass(UserStateCommon.class, pkg, 194);
                if (adapterFactory != null) return adapterFactory;
            case 195:
                adapterFactory = matchClass(WishlistV3.class, pkg, 195);
                if (adapterFactory != null) return adapterFactory;
            case 196:
                adapterFactory = matchClass(ProductEntity.class, pkg, 196);
                if (adapterFactory != null) return adapterFactory;
            case 197:
                adapterFactory = matchClass(DrmInfo.class, pkg, 197);
                if (adapterFactory != null) return adapterFactory;
            case 198:
                adapterFactory = matchClass(LockinRequest.class, pkg, 198);
                if (adapterFactory != null) return adapterFactory;
            case 199:
                adapterFactory = matchClass(SectionDetails.class, pkg, 199);
                if (adapterFactory != null) return adapterFactory;
            case 200:
                adapterFactory = matchClass(CheckEmailRequest.class, pkg, 200);
                if (adapterFactory != null) return adapterFactory;
            case 201:
                adapterFactory = matchClass(CartV5.class, pkg, 201);
                if (adapterFactory != null) return adapterFactory;
            case 202:
                adapterFactory = matchClass(ScreenModel.class, pkg, 202);
                if (adapterFactory != null) return adapterFactory;
            case 203:
                adapterFactory = matchClass(WidgetPage.class, pkg, 203);
                if (adapterFactory != null) return adapterFactory;
            case 204:
                adapterFactory = matchClass(NudgeData.class, pkg, 204);
                if (adapterFactory != null) return adapterFactory;
            case 205:
                adapterFactory = matchClass(ProductCardEmi.class, pkg, 205);
                if (adapterFactory != null) return adapterFactory;
            case 206:
                adapterFactory = matchClass(LoginV3.class, pkg, 206);
                if (adapterFactory != null) return adapterFactory;
            case 207:
                adapterFactory = matchClass(SerializableMarker.class, pkg, 207);
                // A non-null return here means the lookup ended at index 207. Markers 208 to 232
                // are still unrecorded, unless an earlier scan had already reached them.
                if (adapterFactory != null) return adapterFactory;
            case 208:
                adapterFactory = matchClass(ActionResponsePlaceholder.class, pkg, 208);
                if (adapterFactory != null) return adapterFactory;
            case 209:
                adapterFactory = matchClass(LayoverInfo.class, pkg, 209);
                if (adapterFactory != null) return adapterFactory;
            case 210:
                adapterFactory = matchClass(ValueModel.class, pkg, 210);
                if (adapterFactory != null) return adapterFactory;
            case 211:
                adapterFactory = matchClass(QuestionnaireEnum.class, pkg, 211);
                if (adapterFactory != null) return adapterFactory;
            case 212:
                adapterFactory = matchClass(ListingBase.class, pkg, 212);
                if (adapterFactory != null) return adapterFactory;
            case 213:
                adapterFactory = matchClass(CommonEnum.class, pkg, 213);
                if (adapterFactory != null) return adapterFactory;
            case 214:
                adapterFactory = matchClass(ProductV4.class, pkg, 214);
                if (adapterFactory != null) return adapterFactory;
            case 215:
                adapterFactory = matchClass(VerifyOtpRequest.class, pkg, 215);
                if (adapterFactory != null) return adapterFactory;
            case 216:
                adapterFactory = matchClass(AutoSuggestValue.class, pkg, 216);
                if (adapterFactory != null) return adapterFactory;
            case 217:
                adapterFactory = matchClass(ItemDetail.class, pkg, 217);
                if (adapterFactory != null) return adapterFactory;
            case 218:
                adapterFactory = matchClass(LabelPair.class, pkg, 218);
                if (adapterFactory != null) return adapterFactory;
            case 219:
                adapterFactory = matchClass(TextSection.class, pkg, 219);
                if (adapterFactory != null) return adapterFactory;
            case 220:
                adapterFactory = matchClass(SettingFlags.class, pkg, 220);
                if (adapterFactory != null) return adapterFactory;
            case 221:
                adapterFactory = matchClass(FintechCockpitEnum.class, pkg, 221);
                if (adapterFactory != null) return adapterFactory;
            case 222:
                adapterFactory = matchClass(Exchange.class, pkg, 222);
                if (adapterFactory != null) return adapterFactory;
            case 223:
                adapterFactory = matchClass(UgcRequest.class, pkg, 223);
                if (adapterFactory != null) return adapterFactory;
            // Like every label, this one is taken only when the map size is exactly its number,
            // 224 here. Any other size enters at its own label or, if no label has that number,
            // skips the whole switch.
            case 224:
                adapterFactory = matchClass(FlightEnum.class, pkg, 224);
                if (adapterFactory != null) return adapterFactory;
            case 225:
                adapterFactory = matchClass(CartEnum.class, pkg, 225);
                if (adapterFactory != null) return adapterFactory;
            case 226:
                adapterFactory = matchClass(SuggestRequest.class, pkg, 226);
                if (adapterFactory != null) return adapterFactory;
            case 227:
                adapterFactory = matchClass(HistoryEntry.class, pkg, 227);
                if (adapterFactory != null) return adapterFactory;
            case 228:
                adapterFactory = matchClass(ExchangeInfo.class, pkg, 228);
                if (adapterFactory != null) return adapterFactory;
            case 229:
                adapterFactory = matchClass(GuidedOperand.class, pkg, 229);
                if (adapterFactory != null) return adapterFactory;
            case 230:
                adapterFactory = matchClass(CartBase.class, pkg, 230);
                if (adapterFactory != null) return adapterFactory;
            case 231:
                adapterFactory = matchClass(OnboardingEnum.class, pkg, 231);
                // OnboardingEnum is the next-to-last marker. A match here returns factory 231
                // after one more put, and only VoidCard's package remains unrecorded by this scan.
                if (adapterFactory != null) return adapterFactory;
            case 232:
                // VoidCard is the last marker in the table. After this call records its package,
                // no case follows, so a miss here ends the scan.
                adapterFactory = matchClass(VoidCard.class, pkg, 232);
                // If this last test fails, the switch breaks and the method returns null below.
                // The looked-up package itself is never put in the map, because only marker
                // packages are recorded. Every later lookup of it therefore misses the map and
                // enters the switch again at the case chosen by the current size.
                if (adapterFactory != null) return adapterFactory;
                // Reaching here means every marker package is now registered and the size is 233.
                // Any later lookup for an unknown package jumps straight past all cases, because
                // no case matches 233. So a full scan of the table costs at most one miss in the
                // lifetime of this factory.
                break;
        }
        // Null means the package is not one of the 233 registered packages. create passes that
        // null on to Gson.
        return null;
    }

    /**
     * No lock of its own. It relies on being called only from findFactory or matchClass while the
     * findFactory lock is held. id must lie in 0..232, or the array read throws. Each index builds
     * its factory at most once, on first use, and then reuses that same instance.
     */
    private TypeAdapterFactory cachedFactory(int id) {
        // The slot is read while the findFactory lock is held. Two threads asking for the same new
        // package therefore cannot both see null and build two factories for one index.
        TypeAdapterFactory adapterFactory = factoryCache[id];
        // A null slot is the only sign that a factory has not been built yet. There is no separate
        // flag, and slots are never set back to null.
        if (adapterFactory == null) {
            // The new object is assigned to the slot and to the local in one expression.
            // createFactory returns a non-null object for every id from 0 to 232, so after this
            // line the slot stays filled for the life of the instance.
            factoryCache[id] = adapterFactory = createFactory(id);
        }
        // Later calls with the same id return this same instance. Every class routed to a package
        // shares one factory object per Stag$Factory.
        return adapterFactory;
    }

    /**
     * Registers the marker's package under id and returns that id's factory when it is the package
     * being looked up. Null tells the fall-through scan in findFactory to go on to the next case.
     */
    private TypeAdapterFactory matchClass(Class<?> clz, String pkg, int id) {
        // The marker's package is recomputed on every call; apart from the map key written next,
        // nothing stores it. Every shown marker is imported from a named package, so this value is
        // not null here.
        String packageOfCLz = packageOf(clz);
        // The put happens before the comparison, so packages that do not match are recorded as
        // well. This keeps the map size in step with the scan position, and those packages are
        // found by map lookup later instead of by a new scan.
        typeIndexes.put(packageOfCLz, id);
        // pkg is never null here, because create returns early when packageOf gives null.
        if (pkg.equals(packageOfCLz)) return cachedFactory(id);
        else return null;
    }

    /**
     * Adapter lookup is by package name only, not by class. Every class in a registered package is
     * sent to that package's factory. A subpackage is a different string with its own entry,
     * because there is no prefix matching.
     */
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // For a TypeToken of List<String>, getRawType gives java.util.List, so pkg is "java.util".
        // No marker is in that package, so findFactory returns null and this factory declines.
        final String pkg = packageOf(typeToken.getRawType());
        // Types with no package, such as primitives or classes in the default package, are
        // declined at once. A null return lets Gson try its other factories.
        if (pkg == null) return null;
        // The lock is held only for the package lookup and for any factory construction inside it.
        // The delegated create call on the returned factory runs after findFactory has returned,
        // so the lock is already released.
        final TypeAdapterFactory typeAdapterFactory = findFactory(pkg);
        // The package's factory may itself return null for a class it has no adapter for. That
        // null is passed through unchanged, so Gson falls back to other factories.
        return typeAdapterFactory != null ? typeAdapterFactory.create(gson, typeToken) : null;
    }
}
