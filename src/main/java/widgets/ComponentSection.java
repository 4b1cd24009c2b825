package widgets;

import app.model4.CalloutValue;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentSectionAdapter.
 */
public class ComponentSection implements Serializable {
    public List<ValueWrapper<CalloutValue>> renderableComponents;
}
