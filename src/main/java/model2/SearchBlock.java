/*
 * ListSection of StripComponentData adding a components list of wrapped StripComponentData.
 */
package model2;

import app.model8.ListSection;
import app.ui.StripComponentData;
import java.util.List;
import wrapper.ValueWrapper;

public class SearchBlock extends ListSection<StripComponentData> {

    public List<ValueWrapper<StripComponentData>> components;
}
