/*
 * Converts TrackingDataV2 objects to and from JSON objects using Gson's streaming reader and
 * writer. The constructor prepares two helper adapters: a string-list adapter shared by the two
 * list fields, and a ListingPreservationState adapter resolved through the supplied Gson. write
 * emits every field in a fixed order, writing null for absent optional values and throwing for
 * three required strings. read accepts keys in any order, skips keys it does not know, and returns
 * null for a JSON null or any non-object value. After the object is consumed, read checks the same
 * three required strings.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.List;

/**
 * TypeAdapter implementation for type {@link TrackingDataV2}
 */
public final class TrackingDataV2TypeAdapter extends TypeAdapter<TrackingDataV2> {
    /**
     * Type token for TrackingDataV2 itself, created once when the class loads and held as a public
     * constant.
     */
    public static final TypeToken<TrackingDataV2> TRACKING_DATA_TYPE = TypeToken.get(TrackingDataV2.class);
    /**
     * Used for both offerIds and hyperlocalShopIds, in both write and read. Each element goes
     * through Gson's STRING adapter, and decoded lists are built through the ArrayListFactory
     * passed in the constructor.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    /**
     * Obtained from the Gson instance rather than built here, so nested ListingPreservationState
     * values are encoded however that Gson instance resolves the ListingPreservationStateAdapter
     * token.
     */
    private final TypeAdapter<ListingPreservationState> listingPreservationStateAdapter;

    /**
     * The Gson argument is used only to look up the nested-state adapter, and it must be non-null
     * because getAdapter is called on it. The string-list adapter does not depend on Gson.
     */
    public TrackingDataV2TypeAdapter(final Gson gson) {
        // Pairs the element adapter with a list factory. Decoded lists therefore come from
        // ArrayListFactory, whatever list type the field held before.
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
        listingPreservationStateAdapter = gson.<ListingPreservationState>getAdapter(ListingPreservationStateAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(final JsonWriter out, final TrackingDataV2 tracking) throws IOException {
        // A null object becomes a bare JSON null with no braces, which read turns back into null.
        if (tracking == null) {
            out.nullValue();
            return;
        }
        // The flag fields below go straight to out.value with no null check, unlike the
        // object-typed fields later in this method, which are branched explicitly.
        out.beginObject();
        out.name("preferredSellerWSR");
        out.value(tracking.preferredSellerWSR);
        out.name("wsrSellerPresent");
        out.value(tracking.wsrSellerPresent);
        out.name("visualBrowseEnabled");
        out.value(tracking.visualBrowseEnabled);
        out.name("serviceable");
        out.value(tracking.serviceable);
        out.name("faAvailable");
        out.value(tracking.faAvailable);
        out.name("nbfcAvailable");
        out.value(tracking.nbfcAvailable);
        out.name("paeAvailable");
        out.value(tracking.paeAvailable);
        out.name("bnplAvailable");
        out.value(tracking.bnplAvailable);
        out.name("prexoAvailable");
        out.value(tracking.prexoAvailable);
        out.name("listingPreserved");
        out.value(tracking.listingPreserved);
        out.name("fasterDeliveryAvailable");
        out.value(tracking.fasterDeliveryAvailable);
        out.name("videoAvailable");
        out.value(tracking.videoAvailable);
        out.name("multipleDeliveryAvailable");
        out.value(tracking.multipleDeliveryAvailable);
        out.name("abbAvailable");
        out.value(tracking.abbAvailable);
        out.name("digitalAvailable");
        out.value(tracking.digitalAvailable);
        out.name("tdOffersAvailable");
        out.value(tracking.tdOffersAvailable);
        // productStatus is required. A null value aborts serialization with an IOException after
        // the object has been opened and earlier fields written, so the caller is left with
        // partial output and an unclosed object.
        out.name("productStatus");
        final String productStatus = tracking.productStatus;
        if (productStatus != null) {
            TypeAdapters.STRING.write(out, productStatus);
        } else {
            throw new IOException("productStatus cannot be null");
        }
        // Optional strings like this one are written as an explicit JSON null when absent. Gson's
        // JsonWriter keeps or drops such a name/null pair depending on its serializeNulls setting.
        out.name("listingId");
        final String listingId = tracking.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(out, listingId);
        } else {
            out.nullValue();
        }
        out.name("sellerId");
        final String sellerId = tracking.sellerId;
        if (sellerId != null) {
            TypeAdapters.STRING.write(out, sellerId);
        } else {
            out.nullValue();
        }
        out.name("sellerName");
        final String sellerName = tracking.sellerName;
        if (sellerName != null) {
            TypeAdapters.STRING.write(out, sellerName);
        } else {
            out.nullValue();
        }
        out.name("slaText");
        final String slaText = tracking.slaText;
        if (slaText != null) {
            TypeAdapters.STRING.write(out, slaText);
        } else {
            out.nullValue();
        }
        // sProductSuffix and sproduct are required, just like productStatus. read enforces the
        // same three fields, so a change to this list should be made in both methods.
        out.name("sProductSuffix");
        final String sProductSuffix = tracking.sProductSuffix;
        if (sProductSuffix != null) {
            TypeAdapters.STRING.write(out, sProductSuffix);
        } else {
            throw new IOException("sProductSuffix cannot be null");
        }
        out.name("sproduct");
        final String sproduct = tracking.sproduct;
        if (sproduct != null) {
            TypeAdapters.STRING.write(out, sproduct);
        } else {
            throw new IOException("sproduct cannot be null");
        }
        // sellerCount is written directly, without a null branch. read decodes it through
        // PrimitiveNumberAdapter and passes the current field value alongside the reader.
        out.name("sellerCount");
        out.value(tracking.sellerCount);
        out.name("ratingCount");
        // The four Integer counts and day fields are boxed and may be null. Non-null values go
        // through CommonAdapters.IntegerAdapter, which read uses again to decode them.
        final Integer ratingCount = tracking.ratingCount;
        if (ratingCount != null) {
            CommonAdapters.IntegerAdapter.write(out, ratingCount);
        } else {
            out.nullValue();
        }
        out.name("reviewCount");
        final Integer reviewCount = tracking.reviewCount;
        if (reviewCount != null) {
            CommonAdapters.IntegerAdapter.write(out, reviewCount);
        } else {
            out.nullValue();
        }
        out.name("slaMaxDays");
        final Integer slaMaxDays = tracking.slaMaxDays;
        if (slaMaxDays != null) {
            CommonAdapters.IntegerAdapter.write(out, slaMaxDays);
        } else {
            out.nullValue();
        }
        out.name("slaMinDays");
        final Integer slaMinDays = tracking.slaMinDays;
        if (slaMinDays != null) {
            CommonAdapters.IntegerAdapter.write(out, slaMinDays);
        } else {
            out.nullValue();
        }
        out.name("slaType");
        final String slaType = tracking.slaType;
        if (slaType != null) {
            TypeAdapters.STRING.write(out, slaType);
        } else {
            out.nullValue();
        }
        out.name("slaFee");
        // slaFee is a boxed Double handled by doubleObjectAdapter. By contrast, sellerRating
        // further down is written directly, and read decodes it with DoubleAdapter, passing a
        // fallback.
        final Double slaFee = tracking.slaFee;
        if (slaFee != null) {
            CommonAdapters.doubleObjectAdapter.write(out, slaFee);
        } else {
            out.nullValue();
        }
        out.name("returnPolicy");
        final String returnPolicy = tracking.returnPolicy;
        if (returnPolicy != null) {
            TypeAdapters.STRING.write(out, returnPolicy);
        } else {
            out.nullValue();
        }
        out.name("offerSummaryDetail");
        final String offerSummaryDetail = tracking.offerSummaryDetail;
        if (offerSummaryDetail != null) {
            TypeAdapters.STRING.write(out, offerSummaryDetail);
        } else {
            out.nullValue();
        }
        out.name("findingMethod");
        final String findingMethod = tracking.findingMethod;
        if (findingMethod != null) {
            TypeAdapters.STRING.write(out, findingMethod);
        } else {
            out.nullValue();
        }
        out.name("detailedFindingMethod");
        final String detailedFindingMethod = tracking.detailedFindingMethod;
        if (detailedFindingMethod != null) {
            TypeAdapters.STRING.write(out, detailedFindingMethod);
        } else {
            out.nullValue();
        }
        out.name("sellerRating");
        // No null check is made here, matching the other directly written numeric and flag fields.
        out.value(tracking.sellerRating);
        out.name("slaTime");
        // slaTime is a boxed Long that may be null. It is encoded and decoded with
        // CommonAdapters.LongAdapter.
        final Long slaTime = tracking.slaTime;
        if (slaTime != null) {
            CommonAdapters.LongAdapter.write(out, slaTime);
        } else {
            out.nullValue();
        }
        out.name("fbfAvailable");
        out.value(tracking.fbfAvailable);
        out.name("preBookAvailable");
        out.value(tracking.preBookAvailable);
        out.name("codAvailable");
        out.value(tracking.codAvailable);
        out.name("importanceType");
        final String importanceType = tracking.importanceType;
        if (importanceType != null) {
            TypeAdapters.STRING.write(out, importanceType);
        } else {
            out.nullValue();
        }
        // Nested object encoding is delegated to the adapter fetched from Gson in the constructor.
        // Null still becomes an explicit JSON null here.
        out.name("listingPreservationState");
        final ListingPreservationState listingPreservationState = tracking.listingPreservationState;
        if (listingPreservationState != null) {
            listingPreservationStateAdapter.write(out, listingPreservationState);
        } else {
            out.nullValue();
        }
        // offerIds is written as a JSON array of strings through the shared list adapter. A null
        // list becomes JSON null, which is distinct from an empty array.
        out.name("offerIds");
        final List<String> offerIds = tracking.offerIds;
        if (offerIds != null) {
            stringListAdapter.write(out, offerIds);
        } else {
            out.nullValue();
        }
        out.name("saleId");
        final String saleId = tracking.saleId;
        if (saleId != null) {
            TypeAdapters.STRING.write(out, saleId);
        } else {
            out.nullValue();
        }
        out.name("offersAvailability");
        final String offersAvailability = tracking.offersAvailability;
        if (offersAvailability != null) {
            TypeAdapters.STRING.write(out, offersAvailability);
        } else {
            out.nullValue();
        }
        out.name("asmDisplayState");
        final String asmDisplayState = tracking.asmDisplayState;
        if (asmDisplayState != null) {
            TypeAdapters.STRING.write(out, asmDisplayState);
        } else {
            out.nullValue();
        }
        out.name("summaryCallouts");
        final String summaryCallouts = tracking.summaryCallouts;
        if (summaryCallouts != null) {
            TypeAdapters.STRING.write(out, summaryCallouts);
        } else {
            out.nullValue();
        }
        out.name("colorPickerAvailable");
        out.value(tracking.colorPickerAvailable);
        out.name("lockinBenefits");
        final String lockinBenefits = tracking.lockinBenefits;
        if (lockinBenefits != null) {
            TypeAdapters.STRING.write(out, lockinBenefits);
        } else {
            out.nullValue();
        }
        // This is the last field written. It uses the same list adapter as offerIds, so both
        // arrays follow identical element rules.
        out.name("hyperlocalShopIds");
        final List<String> hyperlocalShopIds = tracking.hyperlocalShopIds;
        if (hyperlocalShopIds != null) {
            stringListAdapter.write(out, hyperlocalShopIds);
        } else {
            out.nullValue();
        }
        // The object is closed only when every required check above has passed. Any throw earlier
        // leaves the writer mid-object.
        out.endObject();
    }

    @Override
    public TrackingDataV2 read(final JsonReader in) throws IOException {
        // peek inspects the next token without consuming it, so the decision between null, skip
        // and parse does not disturb the stream.
        final JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Any non-object value, such as a string or an array, is consumed whole by skipValue. This
        // keeps the enclosing reader positioned correctly, and read returns null instead of
        // failing.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        TrackingDataV2 tracking = null;
        in.beginObject();
        // A fresh instance supplies the starting values. Any key missing from the JSON leaves its
        // field at that default, and the required fields are checked only after the loop.
        tracking = new TrackingDataV2();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Keys are matched by exact, case-sensitive name, so their order in the JSON does not
            // matter. If a key repeats, each occurrence is read and the last assignment wins.
            switch (name) {
                case "asmDisplayState":
                    tracking.asmDisplayState = TypeAdapters.STRING.read(in);
                    break;
                case "slaText":
                    tracking.slaText = TypeAdapters.STRING.read(in);
                    break;
                case "preferredSellerWSR":
                    // Flag reads hand BooleanAdapter the field's current value together with the
                    // reader. That value is the constructor default unless the same key appeared
                    // earlier in the object.
                    tracking.preferredSellerWSR = CommonAdapters.BooleanAdapter.read(in, tracking.preferredSellerWSR);
                    break;
                case "wsrSellerPresent":
                    tracking.wsrSellerPresent = CommonAdapters.BooleanAdapter.read(in, tracking.wsrSellerPresent);
                    break;
                case "visualBrowseEnabled":
                    tracking.visualBrowseEnabled = CommonAdapters.BooleanAdapter.read(in, tracking.visualBrowseEnabled);
                    break;
                case "serviceable":
                    tracking.serviceable = CommonAdapters.BooleanAdapter.read(in, tracking.serviceable);
                    break;
                case "faAvailable":
                    tracking.faAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.faAvailable);
                    break;
                case "nbfcAvailable":
                    tracking.nbfcAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.nbfcAvailable);
                    break;
                case "paeAvailable":
                    tracking.paeAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.paeAvailable);
                    break;
                case "bnplAvailable":
                    tracking.bnplAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.bnplAvailable);
                    break;
                case "prexoAvailable":
                    tracking.prexoAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.prexoAvailable);
                    break;
                case "listingPreserved":
                    tracking.listingPreserved = CommonAdapters.BooleanAdapter.read(in, tracking.listingPreserved);
                    break;
                case "fasterDeliveryAvailable":
                    tracking.fasterDeliveryAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.fasterDeliveryAvailable);
                    break;
                case "videoAvailable":
                    tracking.videoAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.videoAvailable);
                    break;
                case "multipleDeliveryAvailable":
                    tracking.multipleDeliveryAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.multipleDeliveryAvailable);
                    break;
                case "abbAvailable":
                    tracking.abbAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.abbAvailable);
                    break;
                case "digitalAvailable":
                    tracking.digitalAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.digitalAvailable);
                    break;
                case "tdOffersAvailable":
                    tracking.tdOffersAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.tdOffersAvailable);
                    break;
                case "productStatus":
                    // An explicit JSON null for a required key is accepted at this point, because
                    // STRING.read returns null. It is rejected afterwards by the checks following
                    // endObject.
                    tracking.productStatus = TypeAdapters.STRING.read(in);
                    break;
                case "listingId":
                    tracking.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "sellerId":
                    tracking.sellerId = TypeAdapters.STRING.read(in);
                    break;
                case "sellerName":
                    tracking.sellerName = TypeAdapters.STRING.read(in);
                    break;
                case "slaTime":
                    tracking.slaTime = CommonAdapters.LongAdapter.read(in);
                    break;
                case "sProductSuffix":
                    tracking.sProductSuffix = TypeAdapters.STRING.read(in);
                    break;
                case "sproduct":
                    tracking.sproduct = TypeAdapters.STRING.read(in);
                    break;
                case "sellerCount":
                    // Like the flags, sellerCount passes its current value to the adapter rather
                    // than being read as a nullable box.
                    tracking.sellerCount = CommonAdapters.PrimitiveNumberAdapter.read(in, tracking.sellerCount);
                    break;
                case "ratingCount":
                    tracking.ratingCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "reviewCount":
                    tracking.reviewCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "slaMaxDays":
                    tracking.slaMaxDays = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "slaMinDays":
                    tracking.slaMinDays = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "slaType":
                    tracking.slaType = TypeAdapters.STRING.read(in);
                    break;
                case "codAvailable":
                    tracking.codAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.codAvailable);
                    break;
                case "slaFee":
                    // slaFee is read into a nullable Double, while sellerRating below is read with
                    // DoubleAdapter plus a fallback, mirroring the split in write.
                    tracking.slaFee = CommonAdapters.doubleObjectAdapter.read(in);
                    break;
                case "sellerRating":
                    tracking.sellerRating = CommonAdapters.DoubleAdapter.read(in, tracking.sellerRating);
                    break;
                case "offersAvailability":
                    tracking.offersAvailability = TypeAdapters.STRING.read(in);
                    break;
                case "detailedFindingMethod":
                    tracking.detailedFindingMethod = TypeAdapters.STRING.read(in);
                    break;
                case "offerSummaryDetail":
                    tracking.offerSummaryDetail = TypeAdapters.STRING.read(in);
                    break;
                case "findingMethod":
                    tracking.findingMethod = TypeAdapters.STRING.read(in);
                    break;
                case "returnPolicy":
                    tracking.returnPolicy = TypeAdapters.STRING.read(in);
                    break;
                case "preBookAvailable":
                    tracking.preBookAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.preBookAvailable);
                    break;
                case "fbfAvailable":
                    tracking.fbfAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.fbfAvailable);
                    break;
                case "importanceType":
                    tracking.importanceType = TypeAdapters.STRING.read(in);
                    break;
                case "listingPreservationState":
                    // The nested state is decoded by the Gson-resolved adapter, which consumes the
                    // whole nested value before the loop continues.
                    tracking.listingPreservationState = this.listingPreservationStateAdapter.read(in);
                    break;
                case "offerIds":
                    // Both list fields share one adapter instance. It holds no per-call data here,
                    // so reusing it across fields is sufficient.
                    tracking.offerIds = this.stringListAdapter.read(in);
                    break;
                case "saleId":
                    tracking.saleId = TypeAdapters.STRING.read(in);
                    break;
                case "summaryCallouts":
                    tracking.summaryCallouts = TypeAdapters.STRING.read(in);
                    break;
                case "colorPickerAvailable":
                    tracking.colorPickerAvailable = CommonAdapters.BooleanAdapter.read(in, tracking.colorPickerAvailable);
                    break;
                case "lockinBenefits":
                    tracking.lockinBenefits = TypeAdapters.STRING.read(in);
                    break;
                case "hyperlocalShopIds":
                    tracking.hyperlocalShopIds = this.stringListAdapter.read(in);
                    break;
                // An unknown key has its entire value skipped, including nested objects or arrays.
                // As a result, payloads with extra keys still parse into the known fields.
                default:
                    in.skipValue();
                    break;
            }
        }
        // The closing brace is consumed before validation. A missing-field exception therefore
        // leaves the reader positioned after this object.
        in.endObject();
        // The checks run in a fixed order, so only the first missing field is reported. For
        // example, {"sproduct":"x"} has neither productStatus nor sProductSuffix, and the
        // resulting message names productStatus alone.
        if (tracking.productStatus == null) {
            throw new IOException("productStatus cannot be null");
        } else if (tracking.sProductSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        } else if (tracking.sproduct == null) {
            throw new IOException("sproduct cannot be null");
        }
        // Reaching this point guarantees that productStatus, sProductSuffix and sproduct are
        // non-null. Every other field may still hold its default or null.
        return tracking;
    }
}
