/*
 * Gson-mapped holder for the storePageContent JSON field, which holds widget data wrapping VAS
 * product data, returned by a plain getter.
 */
package widget.data;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasProductData;

public class StorePageWidget {

    @SerializedName("storePageContent")
    public WidgetData<VasProductData> storePageContent;

    public WidgetData<VasProductData> getStorePageContent() {
        return storePageContent;
    }

}
