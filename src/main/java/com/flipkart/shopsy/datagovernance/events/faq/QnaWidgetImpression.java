/*
 * Product page event named QWI for the QnA widget. It records the product id, the parent
 * impression's three identifiers and whether a view-all option was shown, while the page name goes
 * to ProductPageEvent.
 */
package com.flipkart.shopsy.datagovernance.events.faq;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.productpage.ProductPageEvent;
import com.google.gson.annotations.SerializedName;

public class QnaWidgetImpression extends ProductPageEvent {

    @SerializedName("iid")
    String impressionId;
    @SerializedName("biid")
    private String baseImpressionId;
    @SerializedName("ubi")
    private String useBaseImpressionId;
    @SerializedName("pid")
    String productId;

    @SerializedName("vas")
    boolean viewAllShown;

    /**
     * A null parentImpression leaves iid, biid and ubi null. The product id, the viewAll flag (as
     * vas) and the page name are stored regardless.
     */
    public QnaWidgetImpression(String productId, ImpressionInfo parentImpression, String pageName, boolean viewAll) {
        super(pageName);
        this.impressionId = parentImpression != null ? parentImpression.impressionId : null;
        this.baseImpressionId = parentImpression != null ? parentImpression.baseImpressionId : null;
        this.useBaseImpressionId = parentImpression != null ? parentImpression.useBaseImpression : null;
        this.productId = productId;
        this.viewAllShown = viewAll;
    }

    @Override
    public String getEventName() {
        return "QWI";
    }
}
