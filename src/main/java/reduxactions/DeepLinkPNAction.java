package reduxactions;

import android.net.Uri;

import app.redux.actions.DeepLinkAction;
import models.TrackingParams;

import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

/**
 * A deep link opened from a push notification; it carries the push's tracking params and entry
 * channel to the routed action.
 */
public class DeepLinkPNAction extends DeepLinkAction {

    public static final String DEEP_LINK_PN = "DEEP_LINK_PN";

    private final TrackingParams trackingParams;
    private final EntryChannel entryChannel;

    public DeepLinkPNAction(Uri uri, GlobalContextInfo globalContextInfo, TrackingParams trackingParams, EntryChannel entryChannel) {
        super(uri, globalContextInfo);
        this.trackingParams = trackingParams;
        this.entryChannel = entryChannel;
    }

    public TrackingParams getTrackingParams() {
        return trackingParams;
    }

    public EntryChannel getEntryChannel() {
        return entryChannel;
    }

    @Override
    public String getType() {
        return DEEP_LINK_PN;
    }
}
