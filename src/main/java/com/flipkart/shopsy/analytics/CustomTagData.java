package com.flipkart.shopsy.analytics;

import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;

import org.json.JSONObject;

/**
 * One analytics event batched under its tag, with the visit it was sent in.
 */
public class CustomTagData extends TagData {
    private final JSONObject event;
    private String visitorId;

    public CustomTagData(Tag tag, JSONObject event) {
        super(tag);
        this.event = event;
    }

    public JSONObject getEvent() {
        return event;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
