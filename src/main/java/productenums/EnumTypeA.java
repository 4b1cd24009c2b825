package productenums;

import java.io.Serializable;

/**
 * Model read and written by EnumTypeAAdapter.
 */
public class EnumTypeA implements Serializable {
}
