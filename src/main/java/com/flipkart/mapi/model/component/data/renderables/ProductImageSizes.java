package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

/**
 * Image URLs keyed by size. The JSON keys are bare numbers, which cannot be Java identifiers, so
 * each field carries an alias.
 */
public class ProductImageSizes {

	
    /**
     * ProductImageSizesAdapter matches these same literal keys. Renaming an alias without changing
     * the adapter's strings breaks the mapping.
     */
    @SerializedName("320")
    public String dp320;

	
    @SerializedName("480")
    public String dp480;

	
    @SerializedName("720")
    public String dp720;

	
    @SerializedName("1080")
    public String dp1080;

	
    /**
     * @return the dp1080
     */
    public String getDp1080() {
        return dp1080;
    }

    /**
     * @return the dp320
     */
    public String getDp320() {
        return dp320;
    }

    /**
     * @return the dp480
     */
    public String getDp480() {
        return dp480;
    }

    /**
     * @return the dp720
     */
    public String getDp720() {
        return dp720;
    }

    /**
     * @param dp1080
     *            the dp1080 to set
     */

    public void setDp1080(String dp1080) {
        this.dp1080 = dp1080;
    }

    /**
     * @param dp320
     *            the dp320 to set
     */

    public void setDp320(String dp320) {
        this.dp320 = dp320;
    }

    /**
     * @param dp480
     *            the dp480 to set
     */

    public void setDp480(String dp480) {
        this.dp480 = dp480;
    }

    /**
     * @param dp720
     *            the dp720 to set
     */

    public void setDp720(String dp720) {
        this.dp720 = dp720;
    }



}
