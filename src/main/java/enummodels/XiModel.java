package enummodels;

import java.io.Serializable;

/**
 * Model read and written by XiModelAdapter. The server sends it as an object whose keys the app does not read.
 */
public class XiModel implements Serializable {
}
