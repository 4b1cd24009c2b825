package productenums;

import java.io.Serializable;

/**
 * Model read and written by EnumTypeCAdapter.
 */
public class EnumTypeC implements Serializable {
}
