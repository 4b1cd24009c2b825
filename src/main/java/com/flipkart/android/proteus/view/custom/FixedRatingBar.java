/*
 * A RatingBar whose star images are rebuilt as horizontally repeating bitmap fills, with the
 * progress layers clipped from the left by level. getTiledDrawable converts a drawable tree and
 * records the first bitmap it meets as the sample tile, unless one was already set. onMeasure then
 * sets the bar's width to one tile width per star.
 */
package com.flipkart.android.proteus.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RatingBar;

public class FixedRatingBar extends RatingBar {

    private Bitmap sampleTile;

    public FixedRatingBar(Context context) {
        super(context);
    }

    public FixedRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedRatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The eight radii are x/y pairs for the four corners, all 5 pixels; the null inset and inner
     * radii make a solid rounded rectangle.
     */
    Shape createRoundRectShape() {
        float radii[] = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(radii, null, null);
    }

    /**
     * Recurses through layer drawables, rebuilding each layer and copying its id so the progress
     * and secondaryProgress layers can still be found by id. Any drawable that is neither a layer
     * nor a bitmap drawable is returned unchanged.
     */
    public Drawable getTiledDrawable(Drawable drawable, boolean isProgressDrawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int N = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];
            for (int i = 0; i < N; i++) {
                int id = layerDrawable.getId(i);
                boolean isAProgressDrawable = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                outDrawables[i] = getTiledDrawable(layerDrawable.getDrawable(i), isAProgressDrawable);
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            for (int i = 0; i < N; i++) {
                newBg.setId(i, layerDrawable.getId(i));
            }
            return newBg;

        } else if (drawable instanceof BitmapDrawable) {
            final Bitmap tileBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (sampleTile == null) {
                sampleTile = tileBitmap;
            }
            final Drawable shapeDrawable = new ShapeDrawable(createRoundRectShape());

            // The bitmap repeats across the width and its edge pixels stretch vertically. Progress
            // layers are wrapped in a left-gravity horizontal ClipDrawable, so the bar's level
            // reveals only the rated part.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) shapeDrawable).getPaint().setShader(bitmapShader);
            return (isProgressDrawable ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable);
        } else {
            return drawable;
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width is overridden. With a 24 px tile and 5 stars the wanted width is 120,
        // which resolveSize fits to the width spec; the height stays as the superclass measured
        // it.
        if (sampleTile != null) {
            int width = sampleTile.getWidth() * getNumStars();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }

    public void setSampleTile(Bitmap bitmap) {
        this.sampleTile = bitmap;
    }

}
