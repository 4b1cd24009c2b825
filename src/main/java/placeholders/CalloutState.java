package placeholders;

import java.io.Serializable;

/**
 * Model read and written by EmptyEnumAdapterF.
 */
public class CalloutState implements Serializable {
}
