/*
 * ListSection specialised to ProductSourceItem, with no members of its own.
 */
package app.response;

import app.model8.ListSection;
import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;

public class RenderableCollection extends ListSection<ProductSourceItem> {

}
