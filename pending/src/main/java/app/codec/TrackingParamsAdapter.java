package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.widgettracking.WidgetTracking;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.RecentlyViewedUtils;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a WidgetTracking as serialized text.
 */
public class TrackingParamsAdapter implements ColumnAdapter<WidgetTracking, String> {
    private Serializer serializer;

    public TrackingParamsAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * A failure returns an empty WidgetTracking rather than null. A null result from the
     * serializer is still returned as null.
     */
    @Override
    public WidgetTracking decode(String actionLogsStr) {

        WidgetTracking action = null;

        try {
            action = serializer.deserializeTrackingParams(actionLogsStr);
            // Recently viewed entries take the current parent impression id
            if (action != null && "recently_viewed".equalsIgnoreCase(action.type)) {
                // The type match ignores case, and the id is fetched at decode time, replacing the
                // stored one.
                action.setImpressionId(RecentlyViewedUtils.getParentImpressionId());
            }
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return new WidgetTracking();
        }

        return action;
    }

    @Override
    public String encode(WidgetTracking actionLogs) {
        return serializer.serialize(actionLogs);
    }
}
