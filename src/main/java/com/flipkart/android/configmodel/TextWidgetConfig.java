package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import app.widget.layout.PriceSectionData;

import java.util.List;

/**
 * Configuration class for a text widget
 *
 * <p>
 * <>timeout: time out value
 * <>text_content: list of title, subtitle strings
 * <>widget_data: data for this widget
 */
public class TextWidgetConfig {

        /**
         * A primitive field, so an absent "timeout" reads as 0 rather than null.
         */
        @SerializedName("timeout")
        public long timeout;

        @SerializedName("widget_data")
        public PriceSectionData widgetData;

        @SerializedName("text_content")
        public List<TitleSubtitle> textContent;
}
