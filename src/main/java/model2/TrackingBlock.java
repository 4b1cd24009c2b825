/*
 * ListSection typed to ProductData with no members; ExtendedTrackingBlock builds on it.
 */
package model2;

import app.model8.ListSection;
import app.ui.ProductData;

public class TrackingBlock extends ListSection<ProductData> {

}
