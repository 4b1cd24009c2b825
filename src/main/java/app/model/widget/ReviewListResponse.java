/*
 * Typed ListSection of ReviewData entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.ReviewData;

public class ReviewListResponse extends ListSection<ReviewData> {

}
