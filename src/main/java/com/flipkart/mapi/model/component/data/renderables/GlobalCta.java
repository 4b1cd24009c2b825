/*
 * Holds one flag, read from and written to the JSON key globalCtaEnabled.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class GlobalCta {
    @SerializedName("globalCtaEnabled")
    public boolean globalCtaEnabled;

}
