package screen;

import content.MeasurementGuidelines;
import java.io.Serializable;

/**
 * Model read and written by MeasurementGuidelinesTypeAdapter.
 */
public class NpsMeasurementGuidelines implements Serializable {
    public MeasurementGuidelines measurementGuidelines;
}
