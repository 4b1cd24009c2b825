/*
 * Gson-mapped holder for the allStores JSON field, whose VAS store widget data getVasStoreData
 * returns.
 */
package widget.data;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;

public class VasStoreWidget {

    @SerializedName("allStores")
    public WidgetData<VasStoreData> allStores;

    public WidgetData<VasStoreData> getVasStoreData() {
        return allStores;
    }
}
