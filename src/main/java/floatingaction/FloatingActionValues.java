package floatingaction;

import java.io.Serializable;

/**
 * Value the NpsWidgetDataTypeAdapter adapter carries under one of its keys.
 */
public class FloatingActionValues implements Serializable {
}
