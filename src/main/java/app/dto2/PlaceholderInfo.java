package app.dto2;

import java.io.Serializable;

/**
 * Model read and written by PlaceholderAdapter.
 */
public class PlaceholderInfo implements Serializable {
}
