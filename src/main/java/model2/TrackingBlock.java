package model2;

import app.model8.ListSection;
import app.ui.ProductData;
import wrapper.ValueWrapper;
import java.util.List;

/**
 * Specializes ListSection with ProductData; ExtendedTrackingBlock builds on this type.
 */
public class TrackingBlock extends ListSection<ProductData> {

    public List<ValueWrapper<ProductData>> renderableComponents;
}
