package network;

import java.io.Serializable;

/**
 * Model read and written by AddressEmptyAdapter.
 */
public class AddressEmpty implements Serializable {
}
