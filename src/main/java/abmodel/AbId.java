package abmodel;

import java.io.Serializable;

/**
 * Model read and written by AbIdAdapter.
 */
public class AbId implements Serializable {
    public String abId;
}
