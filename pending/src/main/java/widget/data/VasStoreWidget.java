package widget.data;

import jsonannotation.FieldAlias;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;

public class VasStoreWidget {

    @FieldAlias("allStores")
    public WidgetData<VasStoreData> allStores;

    public WidgetData<VasStoreData> getVasStoreData() {
        return allStores;
    }
}
