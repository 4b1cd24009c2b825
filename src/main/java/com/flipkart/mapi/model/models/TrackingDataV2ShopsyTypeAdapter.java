/*
 * Serializes TrackingDataV2Shopsy to a flat JSON object with one key per field, and parses it back
 * with a hand-written name switch instead of reflection. Each field is routed by its kind. Flags
 * and other values without a null check go straight to JsonWriter.value. Nullable strings and
 * numbers go through Gson's string adapter or the CommonAdapters helpers. The listing preservation
 * state and the two string lists use adapters prepared in the constructor. Three fields,
 * productStatus, sProductSuffix and sproduct, are mandatory in both directions: write refuses to
 * emit an object without them, and read rejects one that lacks them. The output key order is
 * fixed, while input keys may come in any order.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.product.ListingPreservationState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TrackingDataV2ShopsyTypeAdapter extends TypeAdapter<TrackingDataV2Shopsy> {

    /**
     * Shared by offerIds and hyperlocalShopIds. Elements are read and written as JSON strings, and
     * lists built on read come from the ArrayList factory.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    /**
     * Taken from the Gson instance, so the nested state object uses whatever adapter that instance
     * has registered for the class.
     */
    private final TypeAdapter<ListingPreservationState> listingPreservationStateAdapter;


    /**
     * Both adapters are resolved once here and reused for every write and read made through this
     * instance.
     */
    public TrackingDataV2ShopsyTypeAdapter(Gson gson) {
        this.listingPreservationStateAdapter = gson.getAdapter(TypeToken.get(ListingPreservationState.class));
        this.stringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory());
    }

    public static final TypeToken<TrackingDataV2Shopsy> typeToken = TypeToken.get(TrackingDataV2Shopsy.class);

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, TrackingDataV2Shopsy value) throws IOException {
        // A null object is written as JSON null, and none of the required-field checks run for it.
        if (value == null) {
            out.nullValue();
            return;
        }
        // The sixteen flags below are written directly through JsonWriter.value with no null
        // check, so each key is present with whatever value the field holds.
        out.beginObject();
        out.name("preferredSellerWSR");
        out.value(value.preferredSellerWSR);
        out.name("wsrSellerPresent");
        out.value(value.wsrSellerPresent);
        out.name("visualBrowseEnabled");
        out.value(value.visualBrowseEnabled);
        out.name("serviceable");
        out.value(value.serviceable);
        out.name("faAvailable");
        out.value(value.faAvailable);
        out.name("nbfcAvailable");
        out.value(value.nbfcAvailable);
        out.name("paeAvailable");
        out.value(value.paeAvailable);
        out.name("bnplAvailable");
        out.value(value.bnplAvailable);
        out.name("prexoAvailable");
        out.value(value.prexoAvailable);
        out.name("listingPreserved");
        out.value(value.listingPreserved);
        out.name("fasterDeliveryAvailable");
        out.value(value.fasterDeliveryAvailable);
        out.name("videoAvailable");
        out.value(value.videoAvailable);
        out.name("multipleDeliveryAvailable");
        out.value(value.multipleDeliveryAvailable);
        out.name("abbAvailable");
        out.value(value.abbAvailable);
        out.name("digitalAvailable");
        out.value(value.digitalAvailable);
        out.name("tdOffersAvailable");
        out.value(value.tdOffersAvailable);
        out.name("productStatus");
        // This is the first required field. The exception is thrown after the sixteen flags and
        // the productStatus name have already been written, so the writer is left holding a
        // partial object with a name that has no value.
        if (value.productStatus == null) {
            throw new IOException("productStatus cannot be null");
        }
        TypeAdapters.STRING.write(out, value.productStatus);
        out.name("listingId");
        // Optional strings like this one write an explicit JSON null when absent and keep the key.
        // The same pattern repeats for every nullable field below.
        if (value.listingId != null) {
            TypeAdapters.STRING.write(out, value.listingId);
        } else {
            out.nullValue();
        }
        out.name("sellerId");
        if (value.sellerId != null) {
            TypeAdapters.STRING.write(out, value.sellerId);
        } else {
            out.nullValue();
        }
        out.name("sellerName");
        if (value.sellerName != null) {
            TypeAdapters.STRING.write(out, value.sellerName);
        } else {
            out.nullValue();
        }
        out.name("slaText");
        if (value.slaText != null) {
            TypeAdapters.STRING.write(out, value.slaText);
        } else {
            out.nullValue();
        }
        out.name("sProductSuffix");
        // This is the second required field. A null here aborts the write after listingId,
        // sellerId, sellerName and slaText have already been emitted.
        if (value.sProductSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        }
        TypeAdapters.STRING.write(out, value.sProductSuffix);
        out.name("sproduct");
        // The third required field, checked the same way as the other two.
        if (value.sproduct == null) {
            throw new IOException("sproduct cannot be null");
        }
        TypeAdapters.STRING.write(out, value.sproduct);
        out.name("sellerCount");
        // sellerCount has no null check and is written as a bare number. On read it goes through
        // NumberAdapter2, with the current field value passed in.
        out.value(value.sellerCount);
        out.name("ratingCount");
        // The counts and the SLA day bounds are nullable references, so a missing value stays
        // distinct from zero and is written as a JSON null.
        if (value.ratingCount != null) {
            CommonAdapters.IntegerAdapter.write(out, value.ratingCount);
        } else {
            out.nullValue();
        }
        out.name("reviewCount");
        if (value.reviewCount != null) {
            CommonAdapters.IntegerAdapter.write(out, value.reviewCount);
        } else {
            out.nullValue();
        }
        out.name("slaMaxDays");
        if (value.slaMaxDays != null) {
            CommonAdapters.IntegerAdapter.write(out, value.slaMaxDays);
        } else {
            out.nullValue();
        }
        out.name("slaMinDays");
        if (value.slaMinDays != null) {
            CommonAdapters.IntegerAdapter.write(out, value.slaMinDays);
        } else {
            out.nullValue();
        }
        out.name("slaType");
        if (value.slaType != null) {
            TypeAdapters.STRING.write(out, value.slaType);
        } else {
            out.nullValue();
        }
        out.name("slaFee");
        if (value.slaFee != null) {
            // slaFee is written through NullableDoubleAdapter, but the outer null check still
            // handles the missing case itself.
            CommonAdapters.NullableDoubleAdapter.write(out, value.slaFee);
        } else {
            out.nullValue();
        }
        out.name("returnPolicy");
        if (value.returnPolicy != null) {
            TypeAdapters.STRING.write(out, value.returnPolicy);
        } else {
            out.nullValue();
        }
        out.name("offerSummaryDetail");
        if (value.offerSummaryDetail != null) {
            TypeAdapters.STRING.write(out, value.offerSummaryDetail);
        } else {
            out.nullValue();
        }
        out.name("findingMethod");
        if (value.findingMethod != null) {
            TypeAdapters.STRING.write(out, value.findingMethod);
        } else {
            out.nullValue();
        }
        out.name("detailedFindingMethod");
        if (value.detailedFindingMethod != null) {
            TypeAdapters.STRING.write(out, value.detailedFindingMethod);
        } else {
            out.nullValue();
        }
        out.name("sellerRating");
        // sellerRating is written directly, as the flags are. slaTime below is nullable and goes
        // through LongAdapter.
        out.value(value.sellerRating);
        out.name("slaTime");
        if (value.slaTime != null) {
            CommonAdapters.LongAdapter.write(out, value.slaTime);
        } else {
            out.nullValue();
        }
        out.name("fbfAvailable");
        out.value(value.fbfAvailable);
        out.name("preBookAvailable");
        out.value(value.preBookAvailable);
        out.name("codAvailable");
        out.value(value.codAvailable);
        out.name("importanceType");
        if (value.importanceType != null) {
            TypeAdapters.STRING.write(out, value.importanceType);
        } else {
            out.nullValue();
        }
        out.name("listingPreservationState");
        if (value.listingPreservationState != null) {
            // The nested state is delegated to the adapter obtained from Gson, which decides its
            // own JSON form.
            listingPreservationStateAdapter.write(out, value.listingPreservationState);
        } else {
            out.nullValue();
        }
        out.name("offerIds");
        if (value.offerIds != null) {
            // Lists go through the shared string-list adapter, and a null list becomes a JSON
            // null.
            stringListAdapter.write(out, value.offerIds);
        } else {
            out.nullValue();
        }
        out.name("saleId");
        if (value.saleId != null) {
            TypeAdapters.STRING.write(out, value.saleId);
        } else {
            out.nullValue();
        }
        out.name("offersAvailability");
        if (value.offersAvailability != null) {
            TypeAdapters.STRING.write(out, value.offersAvailability);
        } else {
            out.nullValue();
        }
        out.name("asmDisplayState");
        if (value.asmDisplayState != null) {
            TypeAdapters.STRING.write(out, value.asmDisplayState);
        } else {
            out.nullValue();
        }
        out.name("summaryCallouts");
        if (value.summaryCallouts != null) {
            TypeAdapters.STRING.write(out, value.summaryCallouts);
        } else {
            out.nullValue();
        }
        out.name("colorPickerAvailable");
        out.value(value.colorPickerAvailable);
        out.name("lockinBenefits");
        if (value.lockinBenefits != null) {
            TypeAdapters.STRING.write(out, value.lockinBenefits);
        } else {
            out.nullValue();
        }
        out.name("hyperlocalShopIds");
        if (value.hyperlocalShopIds != null) {
            stringListAdapter.write(out, value.hyperlocalShopIds);
        } else {
            out.nullValue();
        }
        // The output key order follows the statements above exactly, but read does not depend on
        // that order.
        out.endObject();
    }

    /**
     * Builds a fresh instance and fills each field as its key arrives. It checks the three
     * required strings only after the whole object has been consumed, so a missing field is caught
     * even when its key would have come last.
     */
    @Override
    public TrackingDataV2Shopsy read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A token that is neither null nor the start of an object is skipped and null is returned,
        // so the required-field checks never run for such input.
        switch (peeked) {
            case BEGIN_OBJECT:
                break;
            default:
                in.skipValue();
                return null;
        }
        in.beginObject();
        // Each field keeps its constructor default unless its key appears. A repeated key simply
        // overwrites the earlier value.
        final TrackingDataV2Shopsy retVal = new TrackingDataV2Shopsy();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "preferredSellerWSR": {
                    // The field's current value is passed to BooleanAdapter along with the reader.
                    // That value is the default, or one set by an earlier duplicate key, and
                    // whatever the adapter returns becomes the new value. The same two-argument
                    // form is used for every flag and for sellerCount and sellerRating.
                    retVal.preferredSellerWSR = CommonAdapters.BooleanAdapter.read(in, retVal.preferredSellerWSR);
                }
                break;

                case "wsrSellerPresent": {
                    retVal.wsrSellerPresent = CommonAdapters.BooleanAdapter.read(in, retVal.wsrSellerPresent);
                }
                break;

                case "visualBrowseEnabled": {
                    retVal.visualBrowseEnabled = CommonAdapters.BooleanAdapter.read(in, retVal.visualBrowseEnabled);
                }
                break;

                case "serviceable": {
                    retVal.serviceable = CommonAdapters.BooleanAdapter.read(in, retVal.serviceable);
                }
                break;

                case "faAvailable": {
                    retVal.faAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.faAvailable);
                }
                break;

                case "nbfcAvailable": {
                    retVal.nbfcAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.nbfcAvailable);
                }
                break;

                case "paeAvailable": {
                    retVal.paeAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.paeAvailable);
                }
                break;

                case "bnplAvailable": {
                    retVal.bnplAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.bnplAvailable);
                }
                break;

                case "prexoAvailable": {
                    retVal.prexoAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.prexoAvailable);
                }
                break;

                case "listingPreserved": {
                    retVal.listingPreserved = CommonAdapters.BooleanAdapter.read(in, retVal.listingPreserved);
                }
                break;

                case "fasterDeliveryAvailable": {
                    retVal.fasterDeliveryAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.fasterDeliveryAvailable);
                }
                break;

                case "videoAvailable": {
                    retVal.videoAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.videoAvailable);
                }
                break;

                case "multipleDeliveryAvailable": {
                    retVal.multipleDeliveryAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.multipleDeliveryAvailable);
                }
                break;

                case "abbAvailable": {
                    retVal.abbAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.abbAvailable);
                }
                break;

                case "digitalAvailable": {
                    retVal.digitalAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.digitalAvailable);
                }
                break;

                case "tdOffersAvailable": {
                    retVal.tdOffersAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.tdOffersAvailable);
                }
                break;

                case "productStatus": {
                    // TypeAdapters.STRING returns null for a JSON null. So an explicit
                    // "productStatus": null is accepted here and then rejected by the check after
                    // the loop.
                    retVal.productStatus = TypeAdapters.STRING.read(in);
                }
                break;

                case "listingId": {
                    retVal.listingId = TypeAdapters.STRING.read(in);
                }
                break;

                case "sellerId": {
                    retVal.sellerId = TypeAdapters.STRING.read(in);
                }
                break;

                case "sellerName": {
                    retVal.sellerName = TypeAdapters.STRING.read(in);
                }
                break;

                case "slaText": {
                    retVal.slaText = TypeAdapters.STRING.read(in);
                }
                break;

                case "sProductSuffix": {
                    retVal.sProductSuffix = TypeAdapters.STRING.read(in);
                }
                break;

                case "sproduct": {
                    retVal.sproduct = TypeAdapters.STRING.read(in);
                }
                break;

                case "sellerCount": {
                    // Read with the existing value passed in, as the flags are. ratingCount and
                    // the other counts below use the one-argument IntegerAdapter.read.
                    retVal.sellerCount = CommonAdapters.NumberAdapter2.read(in, retVal.sellerCount);
                }
                break;

                case "ratingCount": {
                    retVal.ratingCount = CommonAdapters.IntegerAdapter.read(in);
                }
                break;

                case "reviewCount": {
                    retVal.reviewCount = CommonAdapters.IntegerAdapter.read(in);
                }
                break;

                case "slaMaxDays": {
                    retVal.slaMaxDays = CommonAdapters.IntegerAdapter.read(in);
                }
                break;

                case "slaMinDays": {
                    retVal.slaMinDays = CommonAdapters.IntegerAdapter.read(in);
                }
                break;

                case "slaType": {
                    retVal.slaType = TypeAdapters.STRING.read(in);
                }
                break;

                case "slaFee": {
                    // slaFee is read with NullableDoubleAdapter, whereas sellerRating further down
                    // uses DoubleAdapter with the current value passed in.
                    retVal.slaFee = CommonAdapters.NullableDoubleAdapter.read(in);
                }
                break;

                case "returnPolicy": {
                    retVal.returnPolicy = TypeAdapters.STRING.read(in);
                }
                break;

                case "offerSummaryDetail": {
                    retVal.offerSummaryDetail = TypeAdapters.STRING.read(in);
                }
                break;

                case "findingMethod": {
                    retVal.findingMethod = TypeAdapters.STRING.read(in);
                }
                break;

                case "detailedFindingMethod": {
                    retVal.detailedFindingMethod = TypeAdapters.STRING.read(in);
                }
                break;

                case "sellerRating": {
                    retVal.sellerRating = CommonAdapters.DoubleAdapter.read(in, retVal.sellerRating);
                }
                break;

                case "slaTime": {
                    retVal.slaTime = CommonAdapters.LongAdapter.read(in);
                }
                break;

                case "fbfAvailable": {
                    retVal.fbfAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.fbfAvailable);
                }
                break;

                case "preBookAvailable": {
                    retVal.preBookAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.preBookAvailable);
                }
                break;

                case "codAvailable": {
                    retVal.codAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.codAvailable);
                }
                break;

                case "importanceType": {
                    retVal.importanceType = TypeAdapters.STRING.read(in);
                }
                break;

                case "listingPreservationState": {
                    // Delegated to the adapter fetched from Gson in the constructor, so the nested
                    // state is parsed exactly as that adapter defines.
                    retVal.listingPreservationState = listingPreservationStateAdapter.read(in);
                }
                break;

                case "offerIds": {
                    // offerIds and hyperlocalShopIds share the single string-list adapter.
                    retVal.offerIds = stringListAdapter.read(in);
                }
                break;

                case "saleId": {
                    retVal.saleId = TypeAdapters.STRING.read(in);
                }
                break;

                case "offersAvailability": {
                    retVal.offersAvailability = TypeAdapters.STRING.read(in);
                }
                break;

                case "asmDisplayState": {
                    retVal.asmDisplayState = TypeAdapters.STRING.read(in);
                }
                break;

                case "summaryCallouts": {
                    retVal.summaryCallouts = TypeAdapters.STRING.read(in);
                }
                break;

                case "colorPickerAvailable": {
                    retVal.colorPickerAvailable = CommonAdapters.BooleanAdapter.read(in, retVal.colorPickerAvailable);
                }
                break;

                case "lockinBenefits": {
                    retVal.lockinBenefits = TypeAdapters.STRING.read(in);
                }
                break;

                case "hyperlocalShopIds": {
                    retVal.hyperlocalShopIds = stringListAdapter.read(in);
                }
                break;

                // An unknown name is skipped together with its whole value, including any nested
                // object or array, so payloads with extra keys still parse.
                default: {
                    // Found an field in the incoming stream which has no matching properties in the POJO, hence skipping
                    in.skipValue();
                }
            }
        }
        // Because the object is closed before validation, a rejected object has still been fully
        // consumed from the stream.
        in.endObject();
        // The checks run in a fixed order and stop at the first failure. For example,
        // {"sproduct":"x"} lacks both other required keys, and the error names productStatus. Once
        // productStatus is supplied, the error names sProductSuffix instead.
        if (retVal.productStatus == null) {
            throw new IOException("productStatus cannot be null");
        } else if (retVal.sProductSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        } else if (retVal.sproduct == null) {
            throw new IOException("sproduct cannot be null");
        }
        return retVal;
    }

}
