/*
 * Reads and writes PriceSectionData as a two-key JSON object. "vellatroValue" is delegated to
 * Gson's adapter for a ValueWrapper of ScreenWidget, and "tts" to the adapter registered under
 * TtsDataAdapter's type token. Both delegates are resolved once per instance. This class only
 * walks the outer object and leaves every nested value to them.
 */
package com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData;

import app.widget5.ContentWidget;
import app.widget5.ScreenWidget;
import wrapper.ValueWrapper;
import app.widget.layout.PriceSectionData;

import com.flipkart.rome.datatypes.response.common.leaf.value.voice.TtsDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Maps "vellatroValue" to prices and "tts" to priceInfo of PriceSectionData. Read takes the keys in
 * any order, while write always emits vellatroValue first.
 */
public final class VellatroValueTypeAdapter extends TypeAdapter<PriceSectionData> {
    public static final TypeToken<PriceSectionData> TYPE_TOKEN = TypeToken.get(PriceSectionData.class);

    private final TypeAdapter<ValueWrapper<ScreenWidget>> valueAdapter;
    private final TypeAdapter<ContentWidget> ttsAdapter;

    public VellatroValueTypeAdapter(Gson gson) {
        // A parameterized token is used so that the delegate knows the wrapped element is a
        // ScreenWidget.
        this.valueAdapter = (TypeAdapter<ValueWrapper<ScreenWidget>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ScreenWidget.class));
        // The token comes from TtsDataAdapter. The field's type means whatever adapter it resolves
        // to is used as an adapter for ContentWidget.
        this.ttsAdapter = gson.getAdapter(TtsDataAdapter.typeToken);
    }

    @Override
    public PriceSectionData read(JsonReader in) throws IOException {
        // Only a JSON object yields a PriceSectionData. Null is consumed and returned as null, and
        // any other token, for example a number, is skipped entirely and also yields null.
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
        PriceSectionData staggeredPriceSectionResponse = new PriceSectionData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Names are matched exactly and case-sensitively, so a key such as "TTS" falls to the
            // default branch and is skipped.
            switch (name) {
                case "vellatroValue":
                    staggeredPriceSectionResponse.prices = this.valueAdapter.read(in);
                    break;
                case "tts":
                    staggeredPriceSectionResponse.priceInfo = this.ttsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        // Fields whose keys were absent keep the values that PriceSectionData's constructor gave
        // them.
        in.endObject();
        return staggeredPriceSectionResponse;
    }

    @Override
    public void write(JsonWriter out, PriceSectionData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Every call emits both keys and substitutes JSON null for a missing field. Reading this
        // output back therefore restores the same two fields.
        out.beginObject();
        out.name("vellatroValue");
        ValueWrapper<ScreenWidget> prices = value.prices;
        if (prices != null) {
            this.valueAdapter.write(out, prices);
        } else {
            out.nullValue();
        }
        out.name("tts");
        ContentWidget priceInfo = value.priceInfo;
        if (priceInfo != null) {
            this.ttsAdapter.write(out, priceInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
