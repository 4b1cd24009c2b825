/*
 * ListSection of CarouselComponentData adding a components list of wrapped CarouselComponentData
 * values.
 */
package model2;

import app.model8.ListSection;
import app.ui.CarouselComponentData;
import java.util.List;
import wrapper.ValueWrapper;

public class RatingBlock extends ListSection<CarouselComponentData> {

    public List<ValueWrapper<CarouselComponentData>> components;
}
