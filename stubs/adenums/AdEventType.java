// Stand-in for the VAST/VMAP ads SDK's event types (the SDK is served by no registry).
package adenums;

public enum AdEventType {
    ALL_AD_COMPLETED, STARTED, LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, TAPPED,
    CLICKED, SKIPPED, COMPLETED, PAUSED, RESUMED, PROGRESS
}
