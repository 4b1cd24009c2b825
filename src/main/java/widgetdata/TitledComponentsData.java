/*
 * Holds a list of wrapped announcement values, with a title that is typed as an Action rather than
 * as text.
 */
package widgetdata;

import app.model4.Action;
import app.model4.AnnouncementValue;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by TitledComponentsAdapter.
 */
public class TitledComponentsData implements Serializable {
    public List<ValueWrapper<AnnouncementValue>> renderableComponents;
    public Action title;
}
