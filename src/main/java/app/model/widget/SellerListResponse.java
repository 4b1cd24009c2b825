/*
 * Typed ListSection of TitleText entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.TitleText;

public class SellerListResponse extends ListSection<TitleText> {

}
