package ui;

import java.io.Serializable;

/**
 * Value the ItemListResponseAdapter adapter carries under one of its keys.
 */
public class ComponentItem implements Serializable {
}
