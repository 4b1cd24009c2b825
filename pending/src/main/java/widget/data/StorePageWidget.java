package widget.data;

import jsonannotation.FieldAlias;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasProductData;

public class StorePageWidget {

    @FieldAlias("storePageContent")
    public WidgetData<VasProductData> storePageContent;

    public WidgetData<VasProductData> getStorePageContent() {
        return storePageContent;
    }

}
