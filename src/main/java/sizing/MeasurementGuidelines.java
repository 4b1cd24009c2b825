package sizing;

import java.io.Serializable;

/**
 * Value the ProductDetailsTypeAdapter adapter carries under one of its keys.
 */
public class MeasurementGuidelines implements Serializable {
}
