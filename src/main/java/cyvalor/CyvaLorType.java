package cyvalor;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorTypeAdapter.
 */
public class CyvaLorType implements Serializable {
}
