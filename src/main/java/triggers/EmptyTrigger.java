package triggers;

import java.io.Serializable;

/**
 * Model read and written by EmptyTriggerAdapter.
 */
public class EmptyTrigger implements Serializable {
}
