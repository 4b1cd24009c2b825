/*
 * ListSection of VideoCard with a list of wrapped VideoCard components.
 */
package model2;

import app.model8.ListSection;
import app.ui.VideoCard;
import java.util.List;
import wrapper.ValueWrapper;

public class QuoteBlock extends ListSection<VideoCard> {

    public List<ValueWrapper<VideoCard>> components;
}
