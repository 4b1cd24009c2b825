package model2;

import base.ListSection;
import app.ui.ProductData;

/**
 * Specializes ListSection with ProductData; ExtendedTrackingBlock builds on this type.
 */
public class TrackingBlock extends ListSection<ProductData> {
}
