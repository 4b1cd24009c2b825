package widget;

import app.model4.ComponentZ;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListAltDataTypeAdapter.
 */
public class ComponentListAltData implements Serializable {
    public List<ValueWrapper<ComponentZ>> renderableComponents;
}
