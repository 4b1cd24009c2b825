/*
 * Enumerates how a search was started, such as direct text, voice, image, barcode, or None.
 */
package com.flipkart.shopsy.analytics;

public enum SearchMode {

    Direct,
    Voice,
    Image,
    UpFrontSearch,
    CLP,
    ProductListNullSearchPage,
    ProductPageBarCode,
    GoogleNowSearch,
    None
}
