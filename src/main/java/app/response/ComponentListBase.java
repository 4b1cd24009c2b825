/*
 * ListSection of ProductListingData with no members of its own; ExtendedComponent builds on it.
 */
package app.response;

import app.model8.ListSection;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

public class ComponentListBase extends ListSection<ProductListingData> {

}
