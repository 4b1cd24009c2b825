package navigation;

import java.io.Serializable;

/**
 * Value the ActionLeafAdapter, AdapterFactory adapters carry under one of its keys.
 */
public class CyvaLorItem implements Serializable {
}
