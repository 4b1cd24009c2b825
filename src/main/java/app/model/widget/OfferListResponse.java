/*
 * Typed ListSection of ContentItem entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.ContentItem;

public class OfferListResponse extends ListSection<ContentItem> {

}
