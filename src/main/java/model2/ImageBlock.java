/*
 * ListSection of RatingWidget with an added list of wrapped RatingWidget components.
 */
package model2;

import app.model8.ListSection;
import app.ui.RatingWidget;
import wrapper.ValueWrapper;
import java.util.List;

public class ImageBlock extends ListSection<RatingWidget> {

    public List<ValueWrapper<RatingWidget>> components;
}
