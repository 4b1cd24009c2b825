/*
 * Shows or hides a pre-order tag TextView based on a product card's tags. The first PRE_BOOK tag
 * that yields a label fills the view: label, background colour and text colour come from the app's
 * style config, and a non-empty tag key overrides the label only, never the colours.
 */
package com.flipkart.shopsy.utils;

import app.cart.model.TextPair;
import model.PmuCardData;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.android.configmodel.StyledText;
import com.flipkart.android.configmodel.ThemeColors;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.List;

public class PreorderTagHelper {

    /**
     * Does nothing when the view is null; otherwise visibility follows processTags, so a card
     * without a usable PRE_BOOK tag hides the view.
     */
    public static void handlePreorder(PmuCardData pmuCardData, TextView preOrderTagTextView) {
        if (preOrderTagTextView != null) {
            boolean isPreorderTagValid = processTags(pmuCardData.tags, preOrderTagTextView);
            if (isPreorderTagValid) {
                preOrderTagTextView.setVisibility(View.VISIBLE);
            } else {
                preOrderTagTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true after styling the view for the first usable PRE_BOOK tag; returns false,
     * leaving the view untouched, when tags is null or no PRE_BOOK tag gets a label from either
     * source.
     */
    public static boolean processTags(List<TextPair> tags, TextView preOrderTagTextView) {
        if (tags != null) {
            for (TextPair textPair : tags) {
                if ("PRE_BOOK".equals(textPair.value)) {
                    String tagLabel = null, backgroundColor = null, textColor = null;

                    //Try fetching from config first.
                    StyleTypeConfigs styleTypeConfig = FlipkartApplication.getConfigManager().getStyleConfig();
                    if (styleTypeConfig != null && styleTypeConfig.styleTypeConfigs.containsKey("PRE_BOOK")) {
                        StyledText preOrderTag = styleTypeConfig.styleTypeConfigs.get("PRE_BOOK");
                        if (preOrderTag != null) {
                            tagLabel = preOrderTag.text;
                            ThemeColors colorStyle = preOrderTag.primaryStyle;
                            backgroundColor = colorStyle.backgroundColor;
                            textColor = colorStyle.textColor;
                        }
                    }

                    //Check if tagLabel is present in preorder tag, if yes then override config values for tagLabel
                    if (!TextUtils.isEmpty(textPair.key)) {
                        tagLabel = textPair.key;
                    }
                    // Without a label the tag is skipped even if colours were found, and the loop
                    // moves on to the next PRE_BOOK tag.
                    if (!TextUtils.isEmpty(tagLabel)) {

                        preOrderTagTextView.setText(tagLabel);

                        // mutate() keeps the colour change below from reaching other views that
                        // share this drawable's state; the cast requires the background to be a
                        // GradientDrawable.
                        GradientDrawable bgShape = (GradientDrawable) preOrderTagTextView.getBackground().mutate();
                        // Missing colours leave the current background and text colour as they
                        // are; present ones must be strings Color.parseColor accepts, such as
                        // "#FF0000".
                        if (!TextUtils.isEmpty(backgroundColor))
                            bgShape.setColor(Color.parseColor(backgroundColor));
                        if (!TextUtils.isEmpty(textColor))
                            preOrderTagTextView.setTextColor(Color.parseColor(textColor));

                        return true;
                    }
                }
            }
        }
        return false;
    }
}
