/*
 * Text view for a numeric rating that colors itself by the value. Each call to setText maps the
 * trimmed text to one of five colors, adds ".0" to whole numbers, and sets a rounded rectangle
 * background. That background is filled with the color or outlined in it, with text in the same
 * color, depending on the two flags. The flags only take effect on the next setText, so they must
 * be set before the text.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.shopsy.wike.customviews.FkTextView;

public class RatingView extends FkTextView {


    public RatingView(Context context) {
        super(context);
    }

    int color = Color.WHITE;
    boolean border;
    boolean fillBackground;

    /**
     * Buckets are upper-inclusive: "3.5" is above 3 and at most 4, so it gets the fourth color;
     * 1.0, zero and negatives take the first, and anything above 5 returns white.
     */
    public int getColor(String text) {
        double rating = ParseHelper.parseDouble(text.trim());
        String hexCode;
        if (rating <= 1.0) hexCode = "#f2575b";
        else if (rating <= 2) hexCode = "#f78990";
        else if (rating <= 3) hexCode = "#F7dc3d";
        else if (rating <= 4) hexCode = "#6ed49e";
        else if (rating <= 5) hexCode = "#36b27f";
        else return Color.WHITE;
        return ParseHelper.parseColor(hexCode);
    }

    public boolean isBorder() {
        return border;
    }

    public boolean isFillBackground() {
        return fillBackground;
    }

    public void setFillBackground(boolean fillBackground) {
        this.fillBackground = fillBackground;
    }

    public void setIsBorder(boolean border) {
        this.border = border;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        String ratingString = text.toString();
        if (StringUtils.isNullOrEmpty(ratingString)) {
            return;
        }

        color = getColor(ratingString);
        // Text like "4" becomes "4.0". The nested setText reenters this method with a dot present,
        // so it builds its own background and does not recurse again.
        if (!ratingString.contains(".")) {
            ratingString = ratingString + ".0";
            setText(ratingString);
        }


        // The same pixel size serves as both the corner radius and the border stroke width.
        int dimension = getResources().getDimensionPixelSize(R.dimen.rating_view);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((dimension));
        // Fill takes priority over border. With neither flag set, the drawable has no color or
        // stroke and the text color is left unchanged.
        if (fillBackground) {
            drawable.setColor(color);
        } else if (border) {
            drawable.setStroke(dimension, color);
            this.setTextColor(color);
        }

        DrawableUtils.setBackground(this, drawable);
    }
}
