/*
 * Shows or hides a pre-book tag view for a page. processTags scans a tag list for the first
 * PRE_BOOK entry that yields a label. It takes a fallback label and colors from the app style
 * config, then writes the label, background color and text color into the view. handlePreorder
 * uses that true/false result to set the view's visibility.
 */
package com.flipkart.shopsy.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flipkart.android.configmodel.StyleColors;
import com.flipkart.android.configmodel.StyleConfig;
import com.flipkart.android.configmodel.StyleEntry;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;
import java.util.List;

import page.model.PageData;
import widgets.Tag2;

public class PreorderUtils {

    /**
     * page must be non-null whenever tag is set. A null tag skips all work and leaves visibility
     * unchanged.
     */
    public static void handlePreorder(PageData page, TextView tag) {
        if ( tag != null ) {
            boolean preOrder = processTags(page.sections, tag);
            if(preOrder) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
        }
    }

    public static boolean processTags(List<Tag2> tags, TextView tagView) {
            if (tags != null) {
            for (Tag2 tag : tags) {
                // A PRE_BOOK tag without any label is passed over and the scan goes on, so only
                // the first PRE_BOOK tag that has a label is applied.
                if ("PRE_BOOK".equals(tag.type)) {
                            StyleConfig styleConfig = FlipkartApplication.getConfigManager().getStyleConfig();

                    StyleEntry styleEntry;
                            String backgroundColor = null;
                            String textColor = null;
                    String fallbackLabel = null;
                    // Without a style config or a PRE_BOOK style entry, the fallback label and
                    // both colors stay null. Then only the tag's own text can be shown, in the
                    // view's existing colors.
                    if (styleConfig != null) {
                        HashMap<String, StyleEntry> styleEntries = styleConfig.styles;
                        if (styleEntries.containsKey("PRE_BOOK")) {
                            styleEntry = styleEntries.get("PRE_BOOK");
                            if (styleEntry != null) {
                                fallbackLabel = styleEntry.label;

                                StyleColors styleColors = styleEntry.colors;
                                backgroundColor = styleColors.backgroundColor;
                                textColor = styleColors.textColor;
                            }
                        }
                    }
                    // The tag's own text wins over the configured label. E.g. empty text with a
                    // configured label "Pre-book" shows "Pre-book".
                    String label = !TextUtils.isEmpty(tag.text) ? tag.text : fallbackLabel;
                    if (!TextUtils.isEmpty(label)) {
                        tagView.setText(label);

                        // mutate gives this view its own copy of the drawable's state, so setting
                        // the color does not change other views that share the same background.
                        // The cast requires the background to be a GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            // Color strings must be in a form Color.parseColor accepts, such as
                            // "#RRGGBB", or it throws IllegalArgumentException.
                            drawable.setColor(Color.parseColor(backgroundColor));
                        }

                        if (!TextUtils.isEmpty(textColor)) {
                            tagView.setTextColor(Color.parseColor(textColor));
                        }
                        return true;
                    }
                }
            }
        }
        // Reached for a null list or when no PRE_BOOK tag has a label, which makes handlePreorder
        // hide the view.
        return false;
    }
}
