package actionmodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyActionTypeAdapter.
 */
public class EmptyAction implements Serializable {
}
