/*
 * Reads and writes CoinInfo as a JSON object with a required string "type", a required "text", and
 * three optional members: "coinImage", "footerText" and "progressBarInfo". The nested values go to
 * adapters fetched from Gson once in the constructor. One text adapter serves both text and
 * footerText. read checks the required fields after consuming the object, and write throws as soon
 * as it reaches a required field that is null.
 */
package com.flipkart.rome.datatypes.response.lockin;

import lockin.CoinInfo;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.ProgressBarData;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ProgressBarAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinInfoAdapter extends TypeAdapter<CoinInfo> {

    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(CoinInfo.class);
    }
    /**
     * Adapter for the ImageComponent in coinImage, looked up through ImageValueAdapter's token.
     */
    private final TypeAdapter<ImageComponent> coinImageAdapter;
    /**
     * Shared by text and footerText, since both fields hold CalloutData.
     */
    private final TypeAdapter<CalloutData> textAdapter;
    /**
     * Looked up by the plain ProgressBarData class rather than by a stored token, so Gson resolves
     * it through whatever is registered for that class.
     */
    private final TypeAdapter<ProgressBarData> progressBarInfoAdapter;

    public LockinInfoAdapter(Gson context) {
        coinImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        progressBarInfoAdapter = context.getAdapter(ProgressBarData.class);
    }

    /**
     * A JSON null or a non-object value gives null before the required-field checks, so those
     * checks apply only when an object was actually read.
     */
    @Override
    public CoinInfo read(JsonReader in) throws IOException {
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
        CoinInfo coinInfo = new CoinInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    coinInfo.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "coinImage": {
                    coinInfo.coinImage = coinImageAdapter.read(in);
                    break;
                }
                case "text": {
                    coinInfo.text = textAdapter.read(in);
                    break;
                }
                case "footerText": {
                    coinInfo.footerText = textAdapter.read(in);
                    break;
                }
                case "progressBarInfo": {
                    coinInfo.progressBarInfo = progressBarInfoAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // type is checked before text, so an object missing both is reported as "type cannot be
        // null". Each check also fires when the member was present but was a JSON null.
        if (coinInfo.type == null) {
            throw new IOException("type cannot be null");
        }
        if (coinInfo.text == null) {
            throw new IOException("text cannot be null");
        }
        return coinInfo;
    }

    /**
     * Writes type, coinImage, text, footerText and progressBarInfo in that order. The optional
     * fields become JSON nulls when they are null.
     */
    @Override
    public void write(JsonWriter out, CoinInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type;
        // A null type throws right after the opening brace and the "type" name have been written.
        // The writer is left inside an unfinished object.
        if ((type = value.type) != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("coinImage");
        ImageComponent coinImage = value.coinImage;
        if (coinImage != null) {
            coinImageAdapter.write(out, coinImage);
        } else {
            out.nullValue();
        }
        out.name("text");
        CalloutData text;
        // A null text throws only after type and coinImage are already written, so the partial
        // output holds those two members and the "text" name.
        if ((text = value.text) != null) {
            textAdapter.write(out, text);
        } else {
            throw new IOException("text cannot be null");
        }
        out.name("footerText");
        CalloutData footerText = value.footerText;
        if (footerText != null) {
            textAdapter.write(out, footerText);
        } else {
            out.nullValue();
        }
        out.name("progressBarInfo");
        ProgressBarData progressBarInfo = value.progressBarInfo;
        if (progressBarInfo != null) {
            progressBarInfoAdapter.write(out, progressBarInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
