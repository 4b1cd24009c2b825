/*
 * Loads a background bitmap into a view asynchronously and applies it, optionally layered over a
 * color or gradient. Two entry points start a load, one from a prepared request and one from a URL
 * resized to w by h; both share applyDrawable on success and a fixed failure color on error.
 * applyDrawable also hands the final drawable to the toolbar builder and can hide its logo.
 * setBgFromLayoutContainer instead sets the color at once and later replaces it with the image,
 * tiling it when the mode says repeat.
 */
package app.actionbar;

import com.flipkart.shopsy.R;
import com.google.gson.JsonParser;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;


import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.utils.BitmapTarget;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;

import app.image2.ImageErrorBroadcaster;
import app.imageload.LoadListener;
import layout.LayoutDetails;

public class ActionBarBackground {

    /**
     * Does nothing when the bitmap, view or layout details is null; the builder may be null.
     */
    static void applyDrawable(Bitmap bmp, View target, LayoutDetails layoutDetails, FkToolBarBuilder builder){
        if(bmp == null || target == null || layoutDetails == null){
            return;
        }
        // CLAMP tiling stretches the edge pixels rather than repeating the image when the view is
        // larger than the bitmap.
        Drawable toBeApplied = new BitmapDrawable(target.getContext().getResources(), bmp);
        ((BitmapDrawable)toBeApplied).setTileModeX(Shader.TileMode.CLAMP);
        ((BitmapDrawable)toBeApplied).setTileModeY(Shader.TileMode.CLAMP);
        // Layering happens only when isLayered is set and backgroundColor is non-null; otherwise
        // the plain bitmap is applied.
        if(layoutDetails.isLayered){
            //handle layered scenario here
            if (layoutDetails.backgroundColor != null) {
                Drawable color = new ColorDrawable(ColorUtils.parseColor(layoutDetails.backgroundColor));
                // With gradient set and JSON present, the parsed gradient replaces the solid color
                // as the bottom layer; JSON that is malformed or not an object makes parse or
                // getAsJsonObject throw.
                if(layoutDetails.gradient && layoutDetails.drawableJson != null) {
                    String json = layoutDetails.drawableJson;
                    JsonParser parser = new JsonParser();
                    color = DrawableResourceProcessor.loadGradientDrawable(target.getContext(), parser.parse(json).getAsJsonObject());
                }
                ((BitmapDrawable)toBeApplied).setGravity(Gravity.CENTER);
                // Array order sets drawing order: the color or gradient is drawn first and the
                // bitmap on top of it.
                toBeApplied = new LayerDrawable(
                        new Drawable[]{color, toBeApplied});
            }
        }
        DrawableHelper.setBackground(target, toBeApplied);
        if(builder != null){
            // The builder is given the same drawable instance that was set on the view.
            builder.setmActionBarBackgroundDrawable(toBeApplied);
            // INVISIBLE hides the logo but keeps its layout space.
            if(layoutDetails.shouldHideLogo  && builder.getLogoIcon() != null){
                builder.getLogoIcon().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns without loading when the request or target is null; the fragment is passed to
     * with(), tying the load to it.
     */
    public static void setActionBarDrawable(Fragment fragment, FkRukminiRequest fkRukminiRequest, final View target, final FkToolBarBuilder builder, final LayoutDetails layoutDetails) {
        if (fkRukminiRequest == null || target == null) {
            return;
        }
        SatyabhamaProvider.getSatyabhama(target.getContext()).with(fragment).loadBitmap(fkRukminiRequest).listener(new LoadListener<BaseRequest, Object>() {
            @Override
            public boolean onLoadSuccess(Object resource, BaseRequest baseRequest, boolean fromSource) {
                return false;
            }

            @Override
            public boolean onLoadFailure(Exception exception, BaseRequest baseRequest) {
                // On failure the view gets the fixed failure color resource, not the layout's
                // backgroundColor.
                DrawableHelper.setBackground(target, R.color.action_bar_load_failure_background);
                return false;
            }
        }).into(new BitmapTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bmp) {
                applyDrawable(bmp, target, layoutDetails, builder);
            }
        });
    }

    /**
     * Here target is not null-checked; the load is tied to the view's context, resized to w by h,
     * and also reports through ImageErrorBroadcaster.
     */
    public static void setActionBarDrawableV2(String url, int h, final int w, final View target, final FkToolBarBuilder builder, final LayoutDetails layoutDetails) {
        SatyabhamaProvider.getSatyabhama(target.getContext()).with(target.getContext()).loadBitmap(new FkRukminiRequest(url)).override(w, h).
                listener(new ImageErrorBroadcaster(url, target.getContext())).
                listener(new LoadListener<BaseRequest, Object>() {
            @Override
            public boolean onLoadSuccess(Object resource, BaseRequest baseRequest, boolean fromSource) {
                return false;
            }

            @Override
            public boolean onLoadFailure(Exception e, BaseRequest baseRequest) {
                DrawableHelper.setBackground(target, R.color.action_bar_load_failure_background);
                return false;
            }
        }).into(new BitmapTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bmp) {
                applyDrawable(bmp, target, layoutDetails, builder);
            }
        });
    }

    /**
     * Expects non-null layoutDetails and target. backgroundColor is applied as a color right away, so it
     * shows even if the image fails or never arrives.
     */
    public static void setBgFromLayoutContainer(LayoutDetails layoutDetails, final View target) {
        // The color goes on first, so the view has a background whether or not an image loads
        // later.
        if(!StringUtils.isNullOrEmpty(layoutDetails.backgroundColor)) {
            target.setBackgroundColor(ColorUtils.parseColor(layoutDetails.backgroundColor));
        }
        FkRukminiRequest fkRukminiRequest = null;
        // Without a backgroundImage, or when no request is produced from its image map, the method
        // ends with only the color applied.
        if(layoutDetails.backgroundImage != null) {
            fkRukminiRequest = ImageUtils.getImageUrl(target.getContext(), layoutDetails.backgroundImage.imageMap);
        }
        if(fkRukminiRequest == null || target == null) {
            return;
        }
        SatyabhamaProvider.getSatyabhama(target.getContext()).with(target.getContext()).loadBitmap(fkRukminiRequest).listener(new LoadListener<BaseRequest, Bitmap>() {
            @Override
            public boolean onLoadSuccess(Bitmap resource, BaseRequest baseRequest, boolean fromSource) {
                return false;
            }

            @Override
            public boolean onLoadFailure(Exception e, BaseRequest baseRequest) {
                // Failure keeps whatever background was set from backgroundColor above.
                return false;
            }
        }).into(new BitmapTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bmp) {
                if(bmp == null) {
                    return;
                }
                Drawable toBeApplied = new BitmapDrawable(target.getContext().getResources(), bmp);
                // Tiling turns on only for the word repeat in any letter case; any other mode
                // leaves the drawable's default tile mode.
                if(!StringUtils.isNullOrEmpty(layoutDetails.backgroundTileMode) && "repeat".equalsIgnoreCase(layoutDetails.backgroundTileMode)) {
                    ((BitmapDrawable) toBeApplied).setTileModeX(Shader.TileMode.REPEAT);
                    ((BitmapDrawable) toBeApplied).setTileModeY(Shader.TileMode.REPEAT);
                }
                DrawableHelper.setBackground(target, toBeApplied);
            }
        });
    }
}
