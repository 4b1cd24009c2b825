/*
 * Text view showing a numeric rating on a rounded coloured background. RatingColorUtils maps the
 * rating to a hex colour, which is parsed into a GradientDrawable with a corner radius from
 * resources. setRatingView appends a star to the number, while setRatingViewWithAsset puts a
 * rating icon on the right and shows the bare number. Ratings of -1 or below leave the view
 * unchanged.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.utils.RatingColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.wike.customviews.FkTextView;

public class BrowseRatingView extends FkTextView {

    public BrowseRatingView(Context context) {
        super(context);
    }

    public BrowseRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingColor(Context context, float rating) {
        String hex = RatingColorUtils.getColor(rating);
        setRatingColor(context, hex);
    }

    public void setRatingView(Context context, float rating) {
        // Any rating above -1 passes, including 0; for 4.2 the text becomes "4.2 ★".
        if (rating > -1) {
            setRatingColor(context, rating);
            // Float-to-string conversion keeps a decimal, so a rating of 4 shows as "4.0 ★".
            String value = rating + " \u2605";
            setText(value);
        }
    }

    public void setRatingViewWithAsset(Context context, float rating) {
        if (rating > -1) {
            // The icon goes in the right-hand drawable slot. The padding between icon and text
            // reuses the background corner-radius dimension.
            setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_ratings_and_reviews, 0);
            setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.browse_page_rating_background_radius));
            setGravity(Gravity.CENTER_VERTICAL);
            setRatingColor(context, rating);
            setText(String.valueOf(rating));
        }
    }

    /**
     * The int overload passes the rating to the float setRatingColor by widening, but its text has
     * no decimal: 4 shows as "4".
     */
    public void setRatingViewWithAsset(Context context, int rating) {
        if (rating > -1) {
            setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_ratings_and_reviews, 0);
            setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.browse_page_rating_background_radius));
            setGravity(Gravity.CENTER_VERTICAL);
            setRatingColor(context, rating);
            setText(String.valueOf(rating));
        }
    }

    public void setRatingColor(Context context, String color) {
        // A null or empty colour keeps the current background. A non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if(!TextUtils.isEmpty(color)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor(color));
            bg.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.browse_page_rating_background_radius));
            DrawableHelper.setBackground(this, bg);
        }
    }

    /**
     * Only names containing "RobotoMedium" switch the typeface; any other name leaves it as it is.
     */
    public void setTypeFont(String fontname){
        if(fontname.contains("RobotoMedium")) {
            setTypeface(FontCache.getMediumTypeface(getContext()));
        }
    }

}
