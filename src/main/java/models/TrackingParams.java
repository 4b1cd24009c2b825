/*
 * Tracking settings: string-to-string parameter maps for dismiss and impression events, plus a
 * page name and tag.
 */
package models;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by TrackingParamsTypeAdapter.
 */
public class TrackingParams implements Serializable {
    public Map<String, String> dismissParams;
    public Map<String, String> impressionParams;
    public String trackingPageName;
    public String tag;
}
