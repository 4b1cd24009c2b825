package widgets;

import app.model4.CarouselContent;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListContainerAdapter.
 */
public class ListingData implements Serializable {
    public List<ValueWrapper<CarouselContent>> renderableComponents;
}
