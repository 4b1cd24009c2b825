/*
 * Gathers the parts of a consent screen into one Serializable object that Gson fills from
 * snake_case keys. Each part is a separate nested model and stays null when its key is absent.
 */
package app.consent;

import java.io.Serializable;

/**
 * Core consent content structure.
 * Contains the banners, terms metadata, action metadata and consent metadata.
 */
public class ConsentPayload implements Serializable {
    public String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("heading_banner")
    public HeadingBanner headingBanner;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("consent_banner")
    public ActionBanner consentBanner;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action_meta")
    public ActionMeta actionMeta;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tnc_meta")
    public TncMeta tncMeta;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("consent_meta_data")
    public ConsentMetaData consentMetaData;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("data_info_banner")
    public DataInfoBanner dataInfoBanner;
}
