package shopsymodel;

import java.io.Serializable;

/**
 * Model read and written by IncentiveTypeAdapter.
 */
public class Incentive implements Serializable {
    public double incentiveAmount;
    public String incentiveType;
    public String incentiveActionType;
}
