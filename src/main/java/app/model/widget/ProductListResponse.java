/*
 * Typed ListSection of CalloutData entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.CalloutData;

public class ProductListResponse extends ListSection<CalloutData> {

}
