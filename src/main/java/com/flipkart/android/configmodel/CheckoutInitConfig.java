/*
 * Plain holder for one integer version, which is 0 until set.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class CheckoutInitConfig {
    @SerializedName("checkoutInitVersion")
    public int checkoutInitVersion;
}
