/*
 * Converts ProductViewWidgetData to and from a JSON object with twelve known keys. The constructor
 * resolves one Gson adapter per payload type, and two of those adapters each serve a pair of
 * fields of the same type. Strings go through Gson's built-in STRING adapter. Booleans go through
 * a helper that falls back to the field's current value. read tolerates null and non-object input
 * and skips unknown keys. write emits all twelve keys in a fixed order, using explicit nulls for
 * unset object and string fields and plain true or false for the two booleans.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.Button2;
import app.model4.CountData;
import app.catalog.ImageSet;
import app.catalog.ProductDetail;
import app.placeholder.EmptyHolder;
import widgetdata.ProductViewWidgetData;

import com.flipkart.rome.datatypes.response.amp.timeline.enums.TimelinePosition;

import java.io.IOException;

public final class ProductViewWidgetAdapter extends TypeAdapter<ProductViewWidgetData> {

    public static final TypeToken<ProductViewWidgetData> typeToken = TypeToken.get(ProductViewWidgetData.class);
    private final TypeAdapter<ValueWrapper<CountData>> agTextAdapter;
    /**
     * Shared by viysText and threedViewerText, since both fields hold ValueWrapper<Button2>.
     */
    private final TypeAdapter<ValueWrapper<Button2>> viysTextAdapter;
    /**
     * Shared by viysOnboarding and viewIn360Onboarding, which both hold ValueWrapper<ImageSet>.
     */
    private final TypeAdapter<ValueWrapper<ImageSet>> viysOnboardingAdapter;
    private final TypeAdapter<ValueWrapper<ProductDetail>> pricingAdapter;
    /**
     * Looked up by the EmptyHolder class, so the position field is read and written by whatever
     * adapter Gson has for EmptyHolder.
     */
    private final TypeAdapter<EmptyHolder> positionAdapter;

    public ProductViewWidgetAdapter(Gson gson) {
        // Each token describes ValueWrapper parameterized by its payload class, e.g.
        // ValueWrapper<CountData> for agText, so Gson returns an adapter for the full generic type
        // rather than for the bare wrapper class.
        TypeToken agTextToken = TypeToken.getParameterized(ValueWrapper.class, CountData.class);
        TypeToken viysTextToken = TypeToken.getParameterized(ValueWrapper.class, Button2.class);
        TypeToken viysOnboardingToken = TypeToken.getParameterized(ValueWrapper.class, ImageSet.class);
        TypeToken pricingToken = TypeToken.getParameterized(ValueWrapper.class, ProductDetail.class);
        agTextAdapter = gson.getAdapter(agTextToken);
        viysTextAdapter = gson.getAdapter(viysTextToken);
        viysOnboardingAdapter = gson.getAdapter(viysOnboardingToken);
        pricingAdapter = gson.getAdapter(pricingToken);
        positionAdapter = gson.getAdapter(EmptyHolder.class);
    }

    @Override
    public ProductViewWidgetData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped whole and produces null, which keeps the reader aligned
        // for the caller.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProductViewWidgetData data = new ProductViewWidgetData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Key order in the input does not matter. If a key is repeated, the last occurrence
            // wins.
            switch (name) {
                case "agText":
                    data.agText = agTextAdapter.read(in);
                    break;
                case "viysText":
                    data.viysText = viysTextAdapter.read(in);
                    break;
                case "threedViewerText":
                    data.threedViewerText = viysTextAdapter.read(in);
                    break;
                case "viysOnboarding":
                    data.viysOnboarding = viysOnboardingAdapter.read(in);
                    break;
                case "viewIn360Onboarding":
                    data.viewIn360Onboarding = viysOnboardingAdapter.read(in);
                    break;
                case "productInStock":
                    // The field's current value is passed as the fallback, so whatever the
                    // constructor set stays in place when readOrDefault does not use the JSON
                    // value.
                    data.productInStock = GsonAdapters.BooleanAdapter.readOrDefault(in, data.productInStock);
                    break;
                case "productDisplayStateTitle":
                    // Gson's STRING adapter returns null for a JSON null and accepts a number or
                    // boolean as its text.
                    data.productDisplayStateTitle = TypeAdapters.STRING.read(in);
                    break;
                case "ctaText":
                    data.ctaText = TypeAdapters.STRING.read(in);
                    break;
                case "onboardingKey":
                    data.onboardingKey = TypeAdapters.STRING.read(in);
                    break;
                case "pricing":
                    data.pricing = pricingAdapter.read(in);
                    break;
                case "immersive":
                    // Same fallback scheme as productInStock, so the default comes from the
                    // freshly constructed data object.
                    data.immersive = GsonAdapters.BooleanAdapter.readOrDefault(in, data.immersive);
                    break;
                case "position":
                    data.position = positionAdapter.read(in);
                    break;
                // Unknown keys are consumed with skipValue so newer or extra fields do not break
                // parsing.
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, ProductViewWidgetData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Keys are written in a fixed order, independent of the order in which they were read.
        out.beginObject();
        out.name("agText");
        ValueWrapper<CountData> agText = value.agText;
        if (agText != null) {
            agTextAdapter.write(out, agText);
        } else {
            out.nullValue();
        }

        out.name("viysText");
        ValueWrapper<Button2> vView = value.viysText;
        if (vView != null) {
            viysTextAdapter.write(out, vView);
        } else {
            out.nullValue();
        }

        out.name("threedViewerText");
        ValueWrapper<Button2> vViewDEFAULT = value.threedViewerText;
        if (vViewDEFAULT != null) {
            viysTextAdapter.write(out, vViewDEFAULT);
        } else {
            out.nullValue();
        }

        out.name("viysOnboarding");
        ValueWrapper<ImageSet> vImageSet = value.viysOnboarding;
        if (vImageSet != null) {
            viysOnboardingAdapter.write(out, vImageSet);
        } else {
            out.nullValue();
        }

        out.name("viewIn360Onboarding");
        ValueWrapper<ImageSet> vImageSetDEFAULT = value.viewIn360Onboarding;
        if (vImageSetDEFAULT != null) {
            viysOnboardingAdapter.write(out, vImageSetDEFAULT);
        } else {
            out.nullValue();
        }

        // Primitive booleans are never null, so the value is written directly with no null branch.
        out.name("productInStock");
        boolean isItemStock = value.productInStock;
        out.value(isItemStock);

        out.name("productDisplayStateTitle");
        String displayStateTitle = value.productDisplayStateTitle;
        if (displayStateTitle != null) {
            TypeAdapters.STRING.write(out, displayStateTitle);
        } else {
            out.nullValue();
        }

        out.name("ctaText");
        String ctaTextLocal = value.ctaText;
        if (ctaTextLocal != null) {
            TypeAdapters.STRING.write(out, ctaTextLocal);
        } else {
            out.nullValue();
        }

        out.name("onboardingKey");
        String onboardingKeyLocal = value.onboardingKey;
        if (onboardingKeyLocal != null) {
            TypeAdapters.STRING.write(out, onboardingKeyLocal);
        } else {
            out.nullValue();
        }

        out.name("pricing");
        ValueWrapper<ProductDetail> pricingLocal = value.pricing;
        if (pricingLocal != null) {
            pricingAdapter.write(out, pricingLocal);
        } else {
            out.nullValue();
        }

        // Written directly like productInStock, so the output always carries true or false for
        // immersive.
        out.name("immersive");
        boolean immersiveLocal = value.immersive;
        out.value(immersiveLocal);

        out.name("position");
        EmptyHolder positionLocal = value.position;
        if (positionLocal != null) {
            positionAdapter.write(out, positionLocal);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
