/*
 * Holds a product data set and an ad data set; each is also read from the gridview and fullview
 * keys but written under the listview key.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class ProteusDataSets {
    @SerializedName(alternate = {"product_gridview", "product_fullview"}, value = "product_listview")
    public ProteusData productListView;
    @SerializedName(alternate = {"ad_gridview", "ad_fullview"}, value = "ad_listview")
    public ProteusData adListView;

    public ProteusDataSets() {
    }

}
