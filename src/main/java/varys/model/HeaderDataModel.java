package varys.model;

import app.ui.ImageComponent;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by HeaderDataModelAdapter.
 */
public class HeaderDataModel implements Serializable {
    public ValueWrapper<ImageComponent> header;
    public WidgetDataModel data;
}
