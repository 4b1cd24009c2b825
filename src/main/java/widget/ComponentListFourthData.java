package widget;

import app.model4.ComponentL;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListFourthDataTypeAdapter.
 */
public class ComponentListFourthData implements Serializable {
    public List<ValueWrapper<ComponentL>> renderableComponents;
}
