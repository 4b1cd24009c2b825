package component.entry;

import java.io.Serializable;

/**
 * Value the ComponentDataTypeAdapter adapter carries under one of its keys.
 */
public class ComponentEntry implements Serializable {
}
