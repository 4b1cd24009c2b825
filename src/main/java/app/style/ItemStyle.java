package app.style;

import java.io.Serializable;

/**
 * Style block of an item (BaseItem.style); read with its owner.
 */
public class ItemStyle implements Serializable {
}
