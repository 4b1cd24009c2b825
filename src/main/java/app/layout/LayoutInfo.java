package app.layout;

import java.io.Serializable;

/**
 * Layout block of an item (BaseItem.layout); read with its owner.
 */
public class LayoutInfo implements Serializable {
}
