/*
 * Reads and writes OfferInfo as a JSON object with three optional members. "specialOfferTag" and
 * "callout" both hold CalloutData and share one adapter; "coinInfo" holds a RangeRecord. The
 * adapters come from the tokens of TextTypeAdapter and TitleValueTypeAdapter through the Gson
 * instance given to the constructor.
 */
package com.flipkart.rome.datatypes.response.lockin;

import lockin.OfferInfo;
import app.ui.CalloutData;
import app.ui.RangeRecord;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferInfoAdapter extends TypeAdapter<OfferInfo> {

    /**
     * Public token for OfferInfo, for callers that want this type's adapter from Gson.
     */
    public static final TypeToken<OfferInfo> TYPE_TOKEN = TypeToken.get(OfferInfo.class);
    /**
     * One adapter instance serves both CalloutData fields, because Gson returns the adapter
     * registered for that token.
     */
    private final TypeAdapter<CalloutData> offerTextAdapter;
    private final TypeAdapter<RangeRecord> coinInfoAdapter;

    public OfferInfoAdapter(Gson context) {
        offerTextAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        coinInfoAdapter = context.getAdapter(TitleValueTypeAdapter.typeToken);
    }

    /**
     * Gives null for a JSON null and for a non-object value, which skipValue consumes. For an
     * object, members may arrive in any order.
     */
    @Override
    public OfferInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        OfferInfo offerInfo = new OfferInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            // None of the fields is required, so an empty object {} gives an OfferInfo left as the
            // fresh instance has it. A repeated name keeps the last value read.
            switch (name) {
                case "specialOfferTag": {
                    offerInfo.specialOfferTag = offerTextAdapter.read(in);
                    break;
                }
                case "callout": {
                    offerInfo.callout = offerTextAdapter.read(in);
                    break;
                }
                case "coinInfo": {
                    offerInfo.coinInfo = coinInfoAdapter.read(in);
                    break;
                }
                // Unknown names are skipped so new server members don't break the parse.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return offerInfo;
    }

    /**
     * Emits specialOfferTag, callout and coinInfo in that order. A null field becomes a JSON null,
     * so all three keys are always written.
     */
    @Override
    public void write(JsonWriter out, OfferInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("specialOfferTag");
        CalloutData specialOfferTag = value.specialOfferTag;
        if (specialOfferTag != null) {
            offerTextAdapter.write(out, specialOfferTag);
        } else {
            out.nullValue();
        }
        out.name("callout");
        CalloutData callout = value.callout;
        if (callout != null) {
            offerTextAdapter.write(out, callout);
        } else {
            out.nullValue();
        }
        out.name("coinInfo");
        RangeRecord coinInfo = value.coinInfo;
        if (coinInfo != null) {
            coinInfoAdapter.write(out, coinInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
