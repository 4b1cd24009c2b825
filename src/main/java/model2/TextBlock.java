/*
 * ListSection of AspectRatingData adding a components list of wrapped AspectRatingData entries.
 */
package model2;

import app.model8.ListSection;
import app.ui.AspectRatingData;
import wrapper.ValueWrapper;
import java.util.List;

public class TextBlock extends ListSection<AspectRatingData> {

    public List<ValueWrapper<AspectRatingData>> components;
}
