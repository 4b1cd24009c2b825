package app.widget3;

import Mg.c_2;

/**
 * SearchPage reads productListView and adListView directly from these fields.
 */
public class ProteusDataSets {
    @c_2(alternate = {"product_gridview", "product_fullview"}, value = "product_listview")
    public ProteusData productListView;
    @c_2(alternate = {"ad_gridview", "ad_fullview"}, value = "ad_listview")
    public ProteusData adListView;

    public ProteusDataSets() {
    }

}
