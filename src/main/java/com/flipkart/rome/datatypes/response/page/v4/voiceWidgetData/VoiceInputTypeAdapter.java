/*
 * Converts ProductLayoutData to and from a JSON object with five keys: two lists of CalloutData
 * sections, two CalloutData texts and a wrapped ImageWidget. The constructor fetches three
 * delegate adapters that cover those keys. The list adapter is shared by two keys, and so is the
 * text adapter. Read accepts the keys in any order and skips all others, while write always emits
 * all five.
 */
package com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData;

import app.widget5.ImageWidget;
import app.ui.CalloutData;
import app.model8.ListSection;
import wrapper.ValueWrapper;
import app.widget.layout.ProductLayoutData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VoiceInputTypeAdapter extends TypeAdapter<ProductLayoutData> {
    public static final TypeToken<ProductLayoutData> TYPE_TOKEN = TypeToken.get(ProductLayoutData.class);

    private final TypeAdapter<ListSection<CalloutData>> errorPromptsAdapter;
    private final TypeAdapter<CalloutData> textAdapter;
    private final TypeAdapter<ValueWrapper<ImageWidget>> micAdapter;

    public VoiceInputTypeAdapter(Gson gson) {
        // The TypeToken variables are raw, which lets the getAdapter results be assigned to the
        // generically typed fields without explicit casts.
        TypeToken errorPromptType = TypeToken.getParameterized(ListSection.class, CalloutData.class);
        TypeToken micTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageWidget.class);

        // One adapter serves both affordances and retryErrorPrompts, so changing how one of these
        // lists is parsed changes the other as well.
        this.errorPromptsAdapter = gson.getAdapter(errorPromptType);
        // The text adapter is resolved from TextTypeAdapter's token and is shared by subText and
        // listeningStateText.
        this.textAdapter = gson.getAdapter(TextTypeAdapter.typeToken);
        this.micAdapter = gson.getAdapter(micTypeToken);
    }

    @Override
    public ProductLayoutData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // A value that is neither null nor an object, for example a bare string, is skipped whole
        // and yields null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProductLayoutData staggeredVoiceInputData = new ProductLayoutData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Keys map to fields as follows: affordances to secondaryItems, retryErrorPrompts to
            // primaryItems, mic to widgets, subText to summaryInfo and listeningStateText to
            // titleInfo. Write uses the same pairs, which is what lets the data round-trip.
            switch (name) {
                case "affordances":
                    staggeredVoiceInputData.secondaryItems = this.errorPromptsAdapter.read(in);
                    break;
                case "retryErrorPrompts":
                    staggeredVoiceInputData.primaryItems = this.errorPromptsAdapter.read(in);
                    break;
                case "mic":
                    staggeredVoiceInputData.widgets = this.micAdapter.read(in);
                    break;
                case "subText":
                    staggeredVoiceInputData.summaryInfo = this.textAdapter.read(in);
                    break;
                case "listeningStateText":
                    staggeredVoiceInputData.titleInfo = this.textAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped with their entire value. A repeated known key keeps
                    // its last value.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        return staggeredVoiceInputData;
    }

    @Override
    public void write(JsonWriter out, ProductLayoutData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The output order is retryErrorPrompts, affordances, listeningStateText, subText, mic.
        // Each key is written even when its field is null, as JSON null.
        out.beginObject();
        out.name("retryErrorPrompts");
        ListSection<CalloutData> primaryItems = value.primaryItems;
        if (primaryItems != null) {
            this.errorPromptsAdapter.write(out, primaryItems);
        } else {
            out.nullValue();
        }
        out.name("affordances");
        ListSection<CalloutData> secondaryItems = value.secondaryItems;
        if (secondaryItems != null) {
            this.errorPromptsAdapter.write(out, secondaryItems);
        } else {
            out.nullValue();
        }
        out.name("listeningStateText");
        CalloutData titleInfo = value.titleInfo;
        if (titleInfo != null) {
            this.textAdapter.write(out, titleInfo);
        } else {
            out.nullValue();
        }
        out.name("subText");
        CalloutData summaryInfo = value.summaryInfo;
        if (summaryInfo != null) {
            this.textAdapter.write(out, summaryInfo);
        } else {
            out.nullValue();
        }
        out.name("mic");
        ValueWrapper<ImageWidget> widgets = value.widgets;
        if (widgets != null) {
            this.micAdapter.write(out, widgets);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
