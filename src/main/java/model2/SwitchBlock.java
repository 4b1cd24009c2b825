/*
 * ListSection of CollapsibleComponentData with a primitive checked flag, false by default, and a
 * list of wrapped components.
 */
package model2;

import app.model8.ListSection;
import app.ui.CollapsibleComponentData;
import java.util.List;
import wrapper.ValueWrapper;

public class SwitchBlock extends ListSection<CollapsibleComponentData> {
    public boolean checked;

    public List<ValueWrapper<CollapsibleComponentData>> components;
}
