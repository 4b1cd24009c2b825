package flightmodels;

import java.io.Serializable;

/**
 * Model read and written by TextWeightTypeAdapter.
 */
public class TextWeight implements Serializable {
    public String text;
    public String weight;
}
