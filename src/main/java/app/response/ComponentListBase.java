package app.response;

import app.model8.ListSection;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Parent of ExtendedComponent; elements are ProductListingData, the same as ComponentCollection.
 */
public class ComponentListBase extends ListSection<ProductListingData> {

    public List<ValueWrapper<ProductListingData>> renderableComponents;
}
