package spotlight;

import java.io.Serializable;

/**
 * Value the NpsWidgetDataTypeAdapter, ProductCardAdapter adapters carry under one of its keys.
 */
public class Spotlight implements Serializable {
}
