/*
 * Round-trips AnalyticsTrackingData through JSON text for a SQLDelight column, and on read
 * replaces the impression id of recently viewed widgets with one from RecentlyViewUtils.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.tracking4.AnalyticsTrackingData;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.RecentlyViewUtils;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class TrackingParamsConverter implements ColumnAdapter<AnalyticsTrackingData, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public AnalyticsTrackingData decode(String databaseValue) {
        try {
            AnalyticsTrackingData analyticsTrackingData = serializer.deserializeTrackingParams(databaseValue);
            // The widget type check ignores case, so "Recently_Viewed" also matches, and the
            // stored impression id is overwritten at read time.
            if (analyticsTrackingData != null && "recently_viewed".equalsIgnoreCase(analyticsTrackingData.widgetType))
                analyticsTrackingData.setImpressionId(RecentlyViewUtils.getParentImpressionId());
            return analyticsTrackingData;
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        // Only a JsonSyntaxException reaches this line and gives an empty object; a null from the
        // deserializer is still returned as null.
        return new AnalyticsTrackingData();
    }

    @Override
    public String encode(AnalyticsTrackingData value) {
        return serializer.serialize(value);
    }
}
