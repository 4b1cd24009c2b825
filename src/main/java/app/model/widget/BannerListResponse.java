/*
 * Typed ListSection of BannerItem entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.BannerItem;

public class BannerListResponse extends ListSection<BannerItem> {

}
