package leafmodel;

import java.io.Serializable;

/**
 * Value the SherlockWidgetDataTypeAdapter adapter carries under one of its keys.
 */
public class Store implements Serializable {
}
