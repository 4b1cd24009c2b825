/*
 * Event "SUPI" for a sign-up page impression. It records the source and any auto-filled value,
 * plus a country code that replaces its default only in some cases.
 */
package com.flipkart.shopsy.datagovernance.events.loginflow.signup;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.loginflow.FlowIdEvent;

public class SignUpPageImpression extends FlowIdEvent {
    @SerializedName("ccd")
    private String countryCode="default";
    @SerializedName("src")
    private String source;
    @SerializedName("afv")
    private String autoFilledValue;

    public SignUpPageImpression(String source, String autoFilledValue, String flowId, String countryCode) {
        super(flowId);
        this.source = source;
        this.autoFilledValue = autoFilledValue;
        // The default is replaced whenever autoFilledValue is not the empty string. A null
        // autoFilledValue also passes, because equalsIgnoreCase(null) returns false; for example,
        // "" keeps "default", while "98" stores the given countryCode.
        if (!"".equalsIgnoreCase(autoFilledValue))
            this.countryCode = countryCode;
    }

    @Override
    public String getEventName() {
        return "SUPI";
    }
}
