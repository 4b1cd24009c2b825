/*
 * Converts WidgetData2 to and from the JSON object of a login input, giving each field a fixed key
 * that differs from its name, for example name to "inputType" and banner to "errorMessage".
 * Strings go through Gson's built-in string adapter and integers through the shared
 * integerAdapter. Nested values go through adapters fetched from the Gson instance in the
 * constructor, and the description list is built locally around its element adapter. "inputType"
 * is required in both directions: write refuses a widget whose name is null, and read rejects an
 * object that lacks the key.
 */
package com.flipkart.rome.datatypes.response.page.v4.loginWidgetData;

import adapters.CommonAdapters;
import app.model7.PairModel;
import app.widget4.WidgetData2;
import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.ui.Price2;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.errors.ErrorResponseAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.LinkValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class LoginInputTypeAdapter extends TypeAdapter<WidgetData2> {
    public static final TypeToken<WidgetData2> TYPE_TOKEN = TypeToken.get(WidgetData2.class);
    private final TypeAdapter<List<ProductContentData>> descriptionAdapter;
    private final TypeAdapter<PairModel> errorMessageAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> ctaAdapter;
    private final TypeAdapter<CalloutData> titleAdapter;
    private final TypeAdapter<Price2> subtitleAdapter;


    public LoginInputTypeAdapter(Gson context) {
        // One token for ValueWrapper<CalloutData> serves both leftCta and rightCta, so the two
        // buttons share one adapter and one JSON shape.
        TypeToken<ValueWrapper<CalloutData>> ctaToken = (TypeToken<ValueWrapper<CalloutData>>) TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
        // The title and subtitle adapters come from token fields of other adapter classes; for
        // these assignments to compile, those tokens must be for CalloutData and Price2.
        titleAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        subtitleAdapter = context.getAdapter(LinkValueTypeAdapter.typeToken);
        // This line must stay before the next one, which passes componentItemAdapter to the list
        // adapter that the list adapter then keeps for every element.
        componentItemAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        descriptionAdapter = new CommonAdapters.ListAdapter<>(componentItemAdapter, new CommonAdapters.ArrayListFactory<>());
        ctaAdapter = context.getAdapter(ctaToken);
        // errorMessage is read and written as a PairModel by the adapter Gson holds for
        // ErrorResponseAdapter.TYPE_TOKEN.
        errorMessageAdapter = context.getAdapter(ErrorResponseAdapter.TYPE_TOKEN);
    }

    /**
     * Element adapter for ProductContentData; the constructor only uses it to build
     * descriptionAdapter.
     */
    private final TypeAdapter<ProductContentData> componentItemAdapter;

    @Override
    public void write(JsonWriter writer, WidgetData2 widgetData) throws IOException {
        if (widgetData == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("inputType");
        // A null name aborts the write with an IOException, and every later field is optional.
        if (widgetData.name == null) {
            throw new IOException("inputType cannot be null");
        }
        TypeAdapters.STRING.write(writer, widgetData.name);
        writer.name("inputLength");
        // The optional fields all follow one pattern: a present value goes through its adapter and
        // a null becomes JSON null, which a writer that drops nulls omits along with the key.
        if (widgetData.count != null) {
            CommonAdapters.integerAdapter.write(writer, widgetData.count);
        } else {
            writer.nullValue();
        }
        writer.name("resendCountdown");
        if (widgetData.rank != null) {
            CommonAdapters.integerAdapter.write(writer, widgetData.rank);
        } else {
            writer.nullValue();
        }
        // Keys and fields are crossed here: "title" carries primaryProduct and "subtitle" carries
        // priceInfo, while the "label" key below carries the field named subtitle.
        writer.name("title");
        if (widgetData.primaryProduct != null) {
            this.titleAdapter.write(writer, widgetData.primaryProduct);
        } else {
            writer.nullValue();
        }
        writer.name("subtitle");
        if (widgetData.priceInfo != null) {
            this.subtitleAdapter.write(writer, widgetData.priceInfo);
        } else {
            writer.nullValue();
        }
        writer.name("description");
        if (widgetData.badges != null) {
            this.descriptionAdapter.write(writer, widgetData.badges);
        } else {
            writer.nullValue();
        }
        writer.name("label");
        if (widgetData.subtitle != null) {
            TypeAdapters.STRING.write(writer, widgetData.subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("value");
        if (widgetData.deepLink != null) {
            TypeAdapters.STRING.write(writer, widgetData.deepLink);
        } else {
            writer.nullValue();
        }
        writer.name("valuePrefix");
        if (widgetData.trackingKey != null) {
            TypeAdapters.STRING.write(writer, widgetData.trackingKey);
        } else {
            writer.nullValue();
        }
        // leftCta and rightCta use the same ctaAdapter, writing productResource and
        // altProductResource in that order.
        writer.name("leftCta");
        if (widgetData.productResource != null) {
            this.ctaAdapter.write(writer, widgetData.productResource);
        } else {
            writer.nullValue();
        }
        writer.name("rightCta");
        if (widgetData.altProductResource != null) {
            this.ctaAdapter.write(writer, widgetData.altProductResource);
        } else {
            writer.nullValue();
        }
        writer.name("errorMessage");
        if (widgetData.banner != null) {
            this.errorMessageAdapter.write(writer, widgetData.banner);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public WidgetData2 read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null before the inputType check, so only an
        // actual object can raise the missing-inputType error.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        WidgetData2 loginWidgetData = new WidgetData2();
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value and
            // unknown keys are skipped.
            switch (reader.nextName()) {
                case "inputType":
                    loginWidgetData.name = TypeAdapters.STRING.read(reader);
                    break;
                case "inputLength":
                    loginWidgetData.count = CommonAdapters.integerAdapter.read(reader);
                    break;
                case "resendCountdown":
                    loginWidgetData.rank = CommonAdapters.integerAdapter.read(reader);
                    break;
                case "title":
                    loginWidgetData.primaryProduct = this.titleAdapter.read(reader);
                    break;
                case "subtitle":
                    loginWidgetData.priceInfo = this.subtitleAdapter.read(reader);
                    break;
                case "description":
                    loginWidgetData.badges = this.descriptionAdapter.read(reader);
                    break;
                case "label":
                    loginWidgetData.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "value":
                    loginWidgetData.deepLink = TypeAdapters.STRING.read(reader);
                    break;
                case "valuePrefix":
                    loginWidgetData.trackingKey = TypeAdapters.STRING.read(reader);
                    break;
                case "leftCta":
                    loginWidgetData.productResource = this.ctaAdapter.read(reader);
                    break;
                case "rightCta":
                    loginWidgetData.altProductResource = this.ctaAdapter.read(reader);
                    break;
                case "errorMessage":
                    loginWidgetData.banner = this.errorMessageAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // The object is closed before the check below, so on failure the reader is already past
        // it; for example, {"inputLength":6} sets count to 6 and then fails because name stays
        // null, and an explicit "inputType": null fails the same way.
        reader.endObject();
        // inputType is mandatory
        if (loginWidgetData.name != null) {
            return loginWidgetData;
        }
        throw new IOException("inputType cannot be null");
    }
}
