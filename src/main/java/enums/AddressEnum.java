package enums;

import java.io.Serializable;

/**
 * Model read and written by AddressEnumEmptyAdapter.
 */
public class AddressEnum implements Serializable {
}
