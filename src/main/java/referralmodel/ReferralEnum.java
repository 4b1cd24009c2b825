package referralmodel;

import java.io.Serializable;

/**
 * Model read and written by ReferralEnumTypeAdapter.
 */
public class ReferralEnum implements Serializable {
}
