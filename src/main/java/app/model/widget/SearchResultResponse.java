/*
 * Typed ListSection of SearchItem entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.SearchItem;

public class SearchResultResponse extends ListSection<SearchItem> {

}
