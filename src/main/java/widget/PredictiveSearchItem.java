package widget;

import java.io.Serializable;

/**
 * Value the CommonTypeAdapters, SearchBarValueTypeAdapter adapters carry under one of its keys.
 */
public class PredictiveSearchItem implements Serializable {
}
