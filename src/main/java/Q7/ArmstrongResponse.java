package Q7;

import java.io.Serializable;

/**
 * Model read and written by ArmstrongResponseAdapter.
 */
public class ArmstrongResponse implements Serializable {
}
