package triggers;

import java.io.Serializable;

/**
 * Model read and written by EmptyActionAdapter.
 */
public class EmptyAction implements Serializable {
}
