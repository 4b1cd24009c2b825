package app.consent;

import java.io.Serializable;

/**
 * Core consent content structure.
 * Contains the banners, terms metadata, action metadata and consent metadata.
 */
public class ConsentPayload implements Serializable {
    /**
     * Every member starts null. Each nested type must stay Serializable, or serializing the
     * payload fails.
     */
    public String id;

    @Wf.a_2
    @Wf.c_2("heading_banner")
    public HeadingBanner headingBanner;

    @Wf.a_2
    @Wf.c_2("consent_banner")
    public ActionBanner consentBanner;

    @Wf.a_2
    @Wf.c_2("action_meta")
    public ActionMeta actionMeta;

    @Wf.a_2
    @Wf.c_2("tnc_meta")
    public TncMeta tncMeta;

    @Wf.a_2
    @Wf.c_2("consent_meta_data")
    public ConsentMetaData consentMetaData;

    @Wf.a_2
    @Wf.c_2("data_info_banner")
    public DataInfoBanner dataInfoBanner;
}
