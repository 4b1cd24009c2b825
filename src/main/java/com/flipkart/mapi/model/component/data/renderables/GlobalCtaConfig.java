/*
 * Holds a single boolean flag serialized under the key globalCtaEnabled.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class GlobalCtaConfig {

    @SerializedName("globalCtaEnabled")
    public boolean globalCtaEnabled;

}
