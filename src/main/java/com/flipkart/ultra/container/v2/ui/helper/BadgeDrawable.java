package com.flipkart.ultra.container.v2.ui.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.flipkart.ultra.container.v2.R;

/**
 * Builder for creating a Drawable that draws a given counter on top of a source drawable.
 */
public class BadgeDrawable {

    /**
     * Defaults: ic_offer, white text, count 1, maximum 9. resources has no default, so set it
     * before build().
     */
    public static final class Builder {

        private int id = R.drawable.ic_offer;
        private int textColor = Color.WHITE;
        private int offersCount = 1;
        private int maximumCounter = 9;
        private Resources resources;

        /**
         * Draws source at the origin of a canvas over target, so later drawing lands on top of the
         * original image. target must be at least as large as source, which build() ensures by
         * using the same size.
         */
        private Canvas createCanvasFrom(Bitmap target, Bitmap source) {
            final Canvas canvas = new Canvas(target);

            //draw original
            canvas.drawBitmap(source, 0, 0, null);

            return canvas;
        }

        private Paint createPaint(int height) {
            // Text size is 40% of the bitmap height, so a 120 px tall icon gets 48 px text.
            final float textSize = height * 0.4f;

            final Paint paint = new Paint();
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            return paint;
        }

        /**
         * Build the drawable
         *
         * @return new BitmapDrawable instance
         */
        public final Drawable build() {
            // These fractions place the start of the text baseline relative to the bitmap size. On
            // a 120x120 icon the text starts at x=70.8, y=78. The count is clamped with Math.min,
            // so 15 with a maximum of 9 draws "9" with no "+". A negative count is drawn as is.
            final float TEXT_HORIZONTAL = 0.59f;
            final float TEXT_VERTICAL = 0.65f;

            //1. cap the offers count at the maximum counter
            final int count = Math.min(offersCount, maximumCounter);

            //2. Get original drawable
            final Bitmap original = BitmapFactory.decodeResource(resources, id);
            final int originalHeight = original.getHeight();
            final int originalWidth = original.getWidth();

            //3. Create canvas from the original
            final Bitmap modifiedCanvasBitmap = Bitmap.createBitmap(originalWidth, originalHeight, original.getConfig());
            // Draws into a new bitmap of the same size and config, so the decoded resource bitmap
            // is left untouched.
            final Canvas canvas = createCanvasFrom(modifiedCanvasBitmap, original);

            //4. Draw modification
            final String textToDraw = Integer.toString(count);
            final float originTextHorizontalPoint = originalWidth * TEXT_HORIZONTAL;
            final float originTextVerticalPoint = originalHeight * TEXT_VERTICAL;
            final Paint textPaint = createPaint(originalHeight);

            canvas.drawText(textToDraw, originTextHorizontalPoint, originTextVerticalPoint, textPaint);

            //5. Create new drawable
            return new BitmapDrawable(resources, modifiedCanvasBitmap);
        }

        /**
         *
         * @param maximumCounter The maximum number to display in the counter. Any value above this is shown as the maximum.
         * @return  Builder
         */
        public final Builder maximumCounter(int maximumCounter) {
            // Values above this are drawn as this number. No "+" or other marker is added.
            this.maximumCounter = maximumCounter;
            return this;
        }

        /**
         *
         * @param offersCount The number to display in the counter.
         * @return  Builder
         */
        public final Builder offersCount(int offersCount) {
            this.offersCount = offersCount;
            return this;
        }

        /**
         *
         * @param id the resource id of the source drawable.
         * @return  Builder
         */
        public final Builder resourceId(int id) {
            this.id = id;
            return this;
        }

        /**
         *
         * @param resources The resources instance.
         * @return  Builder
         */
        public final Builder resources(Resources resources) {
            this.resources = resources;
            return this;
        }

        /**
         *
         * @param textColor The color to use for the counter. Defaults to {@link Color#WHITE}
         * @return  Builder
         */
        public final Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
