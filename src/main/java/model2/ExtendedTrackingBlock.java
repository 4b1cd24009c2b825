package model2;

import telbefen.SerializedPayload;

public class ExtendedTrackingBlock extends TrackingBlock { // Track, Pista/Rastro. Tracking, Rastreo
    /**
     * Adds analytics on top of TrackingBlock; the list type stays ProductData.
     */
    public SerializedPayload analytics;
}
