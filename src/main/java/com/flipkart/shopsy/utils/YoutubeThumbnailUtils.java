/*
 * Builds a thumbnail URL for a YouTube product widget from the configured prefix, a video id and
 * the configured suffix, then passes it through an HTTP-to-HTTPS conversion. Non-YouTube data
 * returns null.
 */
package com.flipkart.shopsy.utils;

import android.net.Uri;
import android.text.TextUtils;

import app.product.model.ProductWidgetData;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.shopsy.init.FlipkartApplication;

public class YoutubeThumbnailUtils {

    public static String getYoutubeVideoThumbnailUrl(ProductWidgetData secondaryTitleData) {
        WebViewConfig videoWidgetConfig = FlipkartApplication.getConfigManager().getVideoWidgetConfig();
        String thumbnailImageUrl = null;
        if ("YOUTUBE".equalsIgnoreCase(secondaryTitleData.type)) {
            String videoId = secondaryTitleData.id;
            // When the id is empty, the last path segment of the subtitle URL is used as the video
            // id.
            if (TextUtils.isEmpty(videoId)) {
                Uri youtubeUrl = Uri.parse(secondaryTitleData.subtitle);
                if (youtubeUrl != null) {
                    videoId = youtubeUrl.getLastPathSegment();
                }
            }
            // Without a video widget config, the URL stays null before the HTTPS conversion.
            if (videoWidgetConfig != null) {
                thumbnailImageUrl = videoWidgetConfig.thumbnailUrl + videoId + videoWidgetConfig.thumbnailImageSuffix;
            }
            thumbnailImageUrl = URLUtils.changeHTTPToHTTPS(thumbnailImageUrl);
        }
        return thumbnailImageUrl;
    }
}
