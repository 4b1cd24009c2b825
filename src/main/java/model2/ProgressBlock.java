/*
 * ListSection of AnchorRecord with a list of wrapped AnchorRecord components.
 */
package model2;

import app.model8.ListSection;
import app.ui.AnchorRecord;
import java.util.List;
import wrapper.ValueWrapper;

public class ProgressBlock extends ListSection<AnchorRecord> {

    public List<ValueWrapper<AnchorRecord>> components;
}
