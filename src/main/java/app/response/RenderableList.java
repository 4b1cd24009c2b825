/*
 * ListSection specialised to ProductData, with no members of its own.
 */
package app.response;

import app.model8.ListSection;
import app.ui.ProductData;

public class RenderableList  extends ListSection<ProductData> {

}
