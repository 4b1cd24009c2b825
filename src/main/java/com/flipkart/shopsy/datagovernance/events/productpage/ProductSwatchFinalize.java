/*
 * Records the outcome of a swatch selection for a product: the action taken, the product id and
 * the picked swatches, which Gson sends as an array under sl, with code PSF.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.flipkart.shopsy.datagovernance.utils.Swatch;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSwatchFinalize extends ProductPageEvent {
    @SerializedName("a")
    String action;

    @SerializedName("pid")
    String productId;

    @SerializedName("sl")
    List<Swatch> selectedList;

    public ProductSwatchFinalize(String pageUID, String action, String productId, List<Swatch> selectedList) {
        super(pageUID);
        this.action = action;
        this.productId = productId;
        this.selectedList = selectedList;
    }

    @Override
    public String getEventName() {
        return "PSF";
    }


    /**
     * The action field is a String, so these constants reach the payload only as text, for example
     * through name() giving Apply.
     */
    public enum ActionType {
        Apply,
        Cancel,
        SaveAndReview
    }
}
