package cardmodel;

import java.io.Serializable;

/**
 * Model read and written by VoidCardAdapter.
 */
public class VoidCard implements Serializable {
}
