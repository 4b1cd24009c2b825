/*
 * ListSection specialised to ProductListingData, adding no members of its own.
 */
package app.response;

import app.model8.ListSection;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

public class ComponentCollection extends ListSection<ProductListingData> {

}
