package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.tracking4.AnalyticsTrackingData;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.RecentlyViewUtils;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a AnalyticsTrackingData as serialized text.
 */
public class TrackingParamsAdapter implements ColumnAdapter<AnalyticsTrackingData, String> {
    private Serializer serializer;

    public TrackingParamsAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * A failure returns an empty AnalyticsTrackingData rather than null. A null result from the
     * serializer is still returned as null.
     */
    @Override
    public AnalyticsTrackingData decode(String actionLogsStr) {

        AnalyticsTrackingData action = null;

        try {
            action = serializer.deserializeTrackingParams(actionLogsStr);
            // Recently viewed entries take the current parent impression id
            if (action != null && "recently_viewed".equalsIgnoreCase(action.widgetType)) {
                // The type match ignores case, and the id is fetched at decode time, replacing the
                // stored one.
                action.setImpressionId(RecentlyViewUtils.getParentImpressionId());
            }
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return new AnalyticsTrackingData();
        }

        return action;
    }

    @Override
    public String encode(AnalyticsTrackingData actionLogs) {
        return serializer.serialize(actionLogs);
    }
}
