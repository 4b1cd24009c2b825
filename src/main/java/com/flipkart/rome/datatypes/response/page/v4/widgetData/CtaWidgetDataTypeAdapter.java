/*
 * Converts a CardBlock to and from a flat JSON object with twelve keys whose names differ from the
 * Java fields, for example agText↔header, viysText↔leftImage, pricing↔badge and position↔style.
 * The constructor resolves one Gson adapter per distinct value type, so some fields share an
 * adapter: leftImage and rightImage both use viysTextAdapter, and leftAction and rightAction both
 * use viysOnboardingAdapter. write emits every key in a fixed order and turns null references into
 * JSON null. read accepts the keys in any order and skips keys it does not recognise.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters.BooleanAdapter;
import com.flipkart.rome.datatypes.response.amp.timeline.enums.TimelineEventAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.CardBlock;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceWidget;
import timeline.TimelineEvent;
import app.ui.ButtonWidget;
import app.ui.NewVersionComponentData;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class CtaWidgetDataTypeAdapter extends TypeAdapter<CardBlock> {
    /**
     * Handles the header field under the agText key.
     */
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> agTextAdapter;

    /**
     * Shared by leftImage (viysText) and rightImage (threedViewerText), since both hold
     * ValueWrapper<ButtonWidget>.
     */
    private final TypeAdapter<ValueWrapper<ButtonWidget>> viysTextAdapter;

    /**
     * Shared by leftAction (viysOnboarding) and rightAction (viewIn360Onboarding).
     */
    private final TypeAdapter<ValueWrapper<ProductPriceWidget>> viysOnboardingAdapter;
    
    
    /**
     * Handles the badge field under the pricing key.
     */
    private final TypeAdapter<ValueWrapper<ProductPriceDetail>> pricingAdapter;
    
    
    /**
     * Handles the style field under the position key. Unlike the other adapters it is not for a
     * ValueWrapper and comes from TimelineEventAdapter's exported token.
     */
    private final TypeAdapter<TimelineEvent> positionAdapter;
    
    public static final TypeToken<CardBlock> typeToken = TypeToken.get(CardBlock.class);
    
    public CtaWidgetDataTypeAdapter(Gson ctx) {
        
        // Each ValueWrapper token is parameterized at runtime so Gson picks the adapter for the
        // full generic type.
        final TypeToken agTextTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                NewVersionComponentData.class);
        
        final TypeToken viysTextTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                ButtonWidget.class);

        final TypeToken viysOnboardingTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                ProductPriceWidget.class);
        
        final TypeToken pricingTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                ProductPriceDetail.class);
                
        this.agTextAdapter = ctx.getAdapter(agTextTypeToken);
        this.viysTextAdapter = ctx.getAdapter(viysTextTypeToken);
        this.viysOnboardingAdapter = ctx.getAdapter(viysOnboardingTypeToken);
        this.pricingAdapter = ctx.getAdapter(pricingTypeToken);
        // TimelineEvent is not generic here, so the exported token is passed straight to Gson.
        this.positionAdapter = ctx.getAdapter(TimelineEventAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, CardBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("agText");
        // Every reference field follows the same pattern: write the name, then either the
        // adapter's output or JSON null. Because of this, all twelve keys always appear in the
        // output.
        ValueWrapper<NewVersionComponentData> testag = value.header;
        if (testag != null) {
            agTextAdapter.write(out, testag);
        }else{
            out.nullValue();
        }

        out.name("viysText");
        ValueWrapper<ButtonWidget> testviys = value.leftImage;
        if (testviys != null) {
            viysTextAdapter.write(out, testviys);
        }else{
            out.nullValue();
        }

        out.name("threedViewerText");
        // rightImage goes through the same adapter as leftImage; only the key differs.
        ValueWrapper<ButtonWidget> test3dviewer = value.rightImage;
        if (test3dviewer != null) {
            viysTextAdapter.write(out, test3dviewer);
        }else{
            out.nullValue();
        }

        out.name("viysOnboarding");
        ValueWrapper<ProductPriceWidget> testviysonboarding = value.leftAction;
        if (testviysonboarding != null) {
            viysOnboardingAdapter.write(out, testviysonboarding);
        }else{
            out.nullValue();
        }

        out.name("viewIn360Onboarding");
        ValueWrapper<ProductPriceWidget> test3dviewerOnBoarding = value.rightAction;
        if (test3dviewerOnBoarding != null) {
            viysOnboardingAdapter.write(out, test3dviewerOnBoarding);
        }else{
            out.nullValue();
        }

        out.name("productInStock");
        // highlighted is written with no null check, so productInStock is written unconditionally.
        out.value(value.highlighted);

        out.name("productDisplayStateTitle");
        // caption, subtitle and footer use Gson's built-in STRING adapter under
        // productDisplayStateTitle, ctaText and onboardingKey respectively.
        String productDisplayState = value.caption;
        if (productDisplayState != null) {
            TypeAdapters.STRING.write(out, productDisplayState);
        }else{
            out.nullValue();
        }
        
        out.name("ctaText");
        String strcta = value.subtitle;
        if (strcta != null) {
            TypeAdapters.STRING.write(out, strcta);
        }else{
            out.nullValue();
        }

        out.name("onboardingKey");
        String orKey = value.footer;
        if (orKey != null) {
            TypeAdapters.STRING.write(out, orKey);
        }else{
            out.nullValue();
        }

        out.name("pricing");
        ValueWrapper<ProductPriceDetail> value_pricing = value.badge;
        if (value_pricing != null) {
            pricingAdapter.write(out, value_pricing);
        }else{
            out.nullValue();
        }
        
        out.name("immersive");
        // expanded is copied into a primitive boolean, so immersive always holds true or false.
        boolean value_isImmersive = value.expanded;
        out.value(value_isImmersive);
        
        out.name("position");
        TimelineEvent value_stag = value.style;
        if (value_stag != null) {
            positionAdapter.write(out, value_stag);
        }else{
            out.nullValue();
        }
        
        
        out.endObject();
    }

    @Override
    public CardBlock read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        
        // A non-object value is consumed and gives null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        
        in.beginObject();
        CardBlock model = new CardBlock();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "agText": {
                    model.header = agTextAdapter.read(in);
                    break;
                }
                case "viysText": {
                    model.leftImage = viysTextAdapter.read(in);
                    break;
                }
                case "threedViewerText": {
                    model.rightImage = viysTextAdapter.read(in);
                    break;
                }
                case "viysOnboarding": {
                    model.leftAction = viysOnboardingAdapter.read(in);
                    break;
                }
                case "viewIn360Onboarding": {
                    model.rightAction = viysOnboardingAdapter.read(in);
                    break;
                }
                case "productInStock": {
                    // Booleans are read through BooleanAdapter, which is also given the field's
                    // current value. Strings go through Gson's STRING adapter instead.
                    model.highlighted = BooleanAdapter.read(in, model.highlighted);
                    break;
                }
                case "productDisplayStateTitle": {
                    model.caption = TypeAdapters.STRING.read(in);
                    break;
                }
                case "ctaText": {
                    model.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "onboardingKey": {
                    model.footer = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pricing": {
                    model.badge = pricingAdapter.read(in);
                    break;
                }
                case "immersive": {
                    model.expanded = BooleanAdapter.read(in, model.expanded);
                    break;
                }
                case "position": {
                    model.style = positionAdapter.read(in);
                    break;
                }
                // Unknown keys are skipped. Any field whose key never appears keeps the value
                // CardBlock's constructor gave it.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        
        return model;
    }
    
}
