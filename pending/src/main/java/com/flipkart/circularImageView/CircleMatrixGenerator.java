/*
 * Builds Matrix transforms that place a bitmap inside the bounds rectangle, with borderWidth
 * offsets, for full, half and quarter circle layouts. The enum overload of generateMatrix
 * dispatches on ScaleType and then on circle type to one private helper. Each helper resets the
 * matrix with setScale and then appends postTranslate. The flatBack/flatFront overload places a
 * bitmap relative to two rectangles instead. bounds and borderWidth are fixed at construction and
 * shared by every call.
 */
package com.flipkart.circularImageView;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

public class CircleMatrixGenerator {
    private RectF bounds;
    private float borderWidth;

    public CircleMatrixGenerator(RectF bounds, float borderWidth) {
        this.bounds = bounds;
        this.borderWidth = borderWidth;
    }

    /**
     * Scale types other than CENTER_CROP and FIT_CENTER return the identity matrix untouched, so
     * the bitmap is drawn at its own size from the origin. FIT_CENTER ignores circleType and uses
     * the full-circle layout.
     */
    public Matrix generateMatrix(ImageView.ScaleType scaleType, Bitmap bitmap, CircleConfig.CircleType circleType) {

        Matrix matrix = new Matrix();
        switch (scaleType) {
            case CENTER_CROP:
                switch (circleType) {
                    case QUARTER_CIRCLE:
                        applyQuarterCircleMatrix(matrix, bitmap, circleType);
                        break;
                    case HALF_CIRCLE:
                        applyHalfCircleMatrix(matrix, bitmap, circleType);
                        break;
                    case FULL_CIRCLE:
                        applyFullCircleMatrix(scaleType, matrix, bitmap);
                }
                break;
            case FIT_CENTER:
                applyFullCircleMatrix(scaleType, matrix, bitmap);
        }
        return matrix;
    }

    /**
     * For CENTER_CROP the shorter bitmap side fills bounds. A portrait bitmap matches the width
     * and is anchored top-left, so extra height spills below. Otherwise the height is matched and
     * the image is centered across. Example: bounds 300x300 and a 200x100 bitmap give scale 3,
     * scaled width 600 and translation (300 - 600) / 2 = -150.
     */
    private void applyFullCircleMatrix(ImageView.ScaleType scaleType, Matrix matrix, Bitmap bitmap) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (bitmap.getHeight() > bitmap.getWidth()) {
                float scale = bounds.width() / bitmap.getWidth();
                matrix.setScale(scale, scale);
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.left, bounds.top);
            } else {
                float scale = bounds.height() / bitmap.getHeight();
                float translation = (bounds.width() - bitmap.getWidth() * scale) / 2;
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.left + translation, bounds.top);
            }
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Example: with bounds 200x200, width = 200 / 1.414 ≈ 141.4 and translation ≈ 29.3,
            // giving a square target from about 29.3 to 170.7 on both axes. ScaleToFit.CENTER
            // keeps the bitmap's aspect ratio inside it. The same offset is used for x and y.
            float width = Math.max(bounds.width(), bounds.height()) / 1.414f;
            float translation = (Math.max(bounds.width(), bounds.height()) - width) / 2;
            matrix.setRectToRect(bitmapRect, new RectF(bounds.left + translation, bounds.top + translation, bounds.left + translation + width, bounds.top + translation + width), Matrix.ScaleToFit.CENTER);
        }
    }

    /**
     * The offset moves by the size difference between flatBack and flatFront plus borderWidth. A
     * portrait bitmap is scaled to flatFront's width. Otherwise it is scaled to flatFront's height
     * and centered across flatFront's width plus two borders: flatFront 100x100, border 5 and a
     * 200x100 bitmap give scale 1 and translation (110 - 200) / 2 = -45.
     */
    public Matrix generateMatrix(RectF flatBack, RectF flatFront, Bitmap bitmap) {
        Matrix matrix = new Matrix();

        if (bitmap.getHeight() > bitmap.getWidth()) {
            float scale = flatFront.width() / bitmap.getWidth();
            matrix.setScale(scale, scale);
            matrix.setScale(scale, scale);
            matrix.postTranslate(flatBack.left + borderWidth + flatBack.width() - flatFront.width(), flatBack.top + borderWidth + flatBack.height() - flatFront.height());
        } else {
            float scale = flatFront.height() / bitmap.getHeight();
            float translation = (flatFront.width() + 2 * borderWidth - bitmap.getWidth() * scale) / 2;
            matrix.setScale(scale, scale);
            matrix.postTranslate(flatBack.left + translation + flatBack.width() - flatFront.width(), flatBack.top + borderWidth + flatBack.height() - flatFront.height());
        }
        return matrix;
    }

    /**
     * Position 1 gets one horizontal offset and every other position the other. Portrait bitmaps
     * fill the bounds width, so a width of 200 gives (200 - 100) / 2 = 50, or -50 for position 1.
     * Wider bitmaps fill the height: bounds 200x200 and a 400x200 bitmap give -(400 - 300) / 2 =
     * -50, or -(400 - 100) / 2 = -150 for position 1.
     */
    private void applyHalfCircleMatrix(Matrix matrix, Bitmap bitmap, CircleConfig.CircleType circleType) {
        if (bitmap.getWidth() < bitmap.getHeight()) {
            float scale = bounds.width() / bitmap.getWidth();
            matrix.setScale(scale, scale);
            float translation = (scale * bitmap.getWidth() - bounds.width() / 2) / 2;
            if (circleType.getPosition() == 1) {
                translation = ((scale * bitmap.getWidth() - bounds.width() / 2) * -1) / 2;
            }
            matrix.postTranslate(bounds.left + translation + borderWidth, bounds.top + borderWidth);
        } else {
            float scale = bounds.height() / bitmap.getHeight();
            float translation = (scale * bitmap.getWidth() - bounds.width() * 3 / 2) * -1 / 2;
            if (circleType.getPosition() == 1) {
                translation = ((scale * bitmap.getWidth() - bounds.width() / 2) * -1) / 2;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.left + (translation + borderWidth), bounds.top + borderWidth);

        }
    }

    /**
     * Scales to half of bounds and picks a quadrant by position: 1 top-left, 2 bottom-left, 3
     * top-right, 4 bottom-right. borderWidth is added to each offset. Any other position leaves
     * both offsets at 0, border included.
     */
    private void applyQuarterCircleMatrix(Matrix matrix, Bitmap bitmap, CircleConfig.CircleType circleType) {
        if (bitmap.getHeight() > bitmap.getWidth()) {
            float scale = bounds.width() / (2 * bitmap.getWidth());
            matrix.setScale(scale, scale);
            float translationX = 0;
            float translationY = 0;
            switch (circleType.getPosition()) {
                case 4:
                    translationX = bounds.width() / 2 + borderWidth;
                    translationY = bounds.height() / 2 + borderWidth;
                    break;
                case 3:
                    translationX = bounds.width() / 2 + borderWidth;
                    translationY = borderWidth;
                    break;
                case 2:
                    translationX = borderWidth;
                    translationY = bounds.height() / 2 + borderWidth;
                    break;
                case 1:
                    translationX = borderWidth;
                    translationY = borderWidth;
                    break;
            }
            matrix.postTranslate(bounds.left + translationX, bounds.top + translationY);
        } else {
            // Each offset centers the scaled image at w/4 + b on the left half or 3w/4 + b on the
            // right half. Example: w 200, b 0 and scaled width 150 give (100 - 150) / 2 = -25 on
            // the left.
            float scale = bounds.height() / (2 * bitmap.getHeight());
            float translationX = 0;
            float translationY = 0;
            switch (circleType.getPosition()) {
                case 4:
                    translationX = (3 * bounds.width() / 2 + 2 * borderWidth - scale * bitmap.getWidth()) / 2;
                    translationY = bounds.height() / 2 + borderWidth;
                    break;
                case 3:
                    translationX = (3 * bounds.width() / 2 + 2 * borderWidth - scale * bitmap.getWidth()) / 2;
                    translationY = borderWidth;
                    break;
                case 2:
                    translationX = (bounds.width() / 2 + 2 * borderWidth - scale * bitmap.getWidth()) / 2;
                    translationY = bounds.height() / 2 + borderWidth;
                    break;
                case 1:
                    translationX = (bounds.width() / 2 + 2 * borderWidth - scale * bitmap.getWidth()) / 2;
                    translationY = borderWidth;
                    break;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.left + translationX, bounds.top + translationY);
        }
    }
}
