/*
 * Builds a two-layer progress drawable for HorizontalProgressBar from a customProgressTint object.
 * The handler resolves the object's background and progress entries through two
 * DrawableResourceProcessors that collect their results into a shared list. getLayerDrawable then
 * stacks the background beneath a ClipDrawable-wrapped progress layer, and the result is set as
 * the progress drawable.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.widgets.HorizontalProgressBar;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class HorizontalProgressBarCustomParser<T extends HorizontalProgressBar> extends f<T> {

    public HorizontalProgressBarCustomParser(Class viewClass, d<T> viewFactory) {
        super(viewClass, viewFactory);
    }

    /**
     * The ClipDrawable shows the progress image from the left in proportion to its level, which
     * ProgressBar sets from the current progress, while the background layer stays whole. For
     * example, at 30% only the left 30% of the progress image shows.
     */
    Drawable getLayerDrawable(Drawable backgroundDrawable, Drawable progressDrawable) {
        Drawable drawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] drawables = {backgroundDrawable, drawable};
        return new LayerDrawable(drawables);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);
        addHandler(new a_2.a_3("customProgressTint"), new com.flipkart.layoutengine.processor.d<T>() {
            @Override
            public void handle(d_2 parserContext, String attrName, final JsonElement rawData, final T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                // Only a JSON object is handled; other raw values leave the progress drawable
                // unchanged.
                if (rawData.isJsonObject() && !rawData.isJsonNull()) {
                    final JsonObject data = rawData.getAsJsonObject();
                    final ArrayList<Drawable> list = new ArrayList<>();
                    JsonElement backProcessData = JsonUtils.getPropertyAsJsonElement(data, "background");
                    JsonElement progressProcessData = JsonUtils.getPropertyAsJsonElement(data, "progress");

                    // Both processors append to the shared list instead of touching the view, so
                    // their results are captured in call order.
                    DrawableResourceProcessor backProcess = new DrawableResourceProcessor<T>(context) {
                        @Override
                        public void setDrawable(T view, Drawable drawable) {
                            list.add(drawable);
                        }
                    };
                    DrawableResourceProcessor progressProcess = new DrawableResourceProcessor<T>(context) {
                        @Override
                        public void setDrawable(T view, Drawable drawable) {
                            list.add(drawable);
                        }
                    };
                    // Background is handled first so it lands at index 0 and progress at index 1;
                    // swapping these calls would swap the layers. getLayerDrawable needs both
                    // entries, so each processor must have produced a drawable.
                    backProcess.handle(parserContext, attrName, backProcessData, view, viewNode, parentNode, attributes, dataChangeType);
                    progressProcess.handle(parserContext, attrName, progressProcessData, view, viewNode, parentNode, attributes, dataChangeType);
                    view.setProgressDrawable(getLayerDrawable(list.get(0), list.get(1)));
                }
            }
        });
    }
}
