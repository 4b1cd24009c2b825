/*
 * Records an impression of a product swatch by translating an integer swatch code into a type
 * label under tp, with code PSWI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductSwatchImpression extends ProductPageEvent {
    @SerializedName("tp")
    String type;

    public ProductSwatchImpression(String pageUID, int swatchCode) {
        super(pageUID);
        SwatchType swatch;
        // The switch maps -1 to overlay, 1 to single and 2 to dual, and any other nonzero code
        // falls to triple, so 3, 7 or -5 all give triple.
        switch (swatchCode)
        {
            // Code 0 returns before type is assigned, leaving the field null.
            case 0:
                return;
            case -1:
                swatch = SwatchType.overlay;
                break;
            case 1:
                swatch = SwatchType.single;
                break;
            case 2:
                swatch = SwatchType.dual;
                break;
            default:
                swatch = SwatchType.triple;
        }

        this.type = swatch.name();
    }

    @Override
    public String getEventName() {
        return "PSWI";
    }

    public enum SwatchType{
        overlay,
        single,
        dual,
        triple
    }
}
