/*
 * Holds a list of wrapped components and a single collapsed flag.
 */
package widgets;

import app.model4.Component;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by CollapsibleComponentsAdapter.
 */
public class CollapsibleComponents implements Serializable {
    public List<ValueWrapper<Component>> renderableComponents;
    /**
     * Primitive, so it is false whenever never set.
     */
    public boolean collapsed;
}
