package productenums;

import java.io.Serializable;

/**
 * Model read and written by EnumTypeBAdapter.
 */
public class EnumTypeB implements Serializable {
}
