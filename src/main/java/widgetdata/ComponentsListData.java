package widgetdata;

import app.model4.MediaModel;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Value the ComponentsListAdapter, StagFactory adapters carry under one of its keys.
 */
public class ComponentsListData implements Serializable {
    public List<ValueWrapper<MediaModel>> renderableComponents;
}
