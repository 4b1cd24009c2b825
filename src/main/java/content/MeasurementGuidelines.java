package content;

import java.io.Serializable;

/**
 * Value the MeasurementGuidelinesTypeAdapter adapter carries under one of its keys.
 */
public class MeasurementGuidelines implements Serializable {
}
