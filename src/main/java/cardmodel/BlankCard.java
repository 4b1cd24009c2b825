package cardmodel;

import java.io.Serializable;

/**
 * Model read and written by BlankCardAdapter.
 */
public class BlankCard implements Serializable {
}
