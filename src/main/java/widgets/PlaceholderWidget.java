package widgets;

import java.io.Serializable;

/**
 * Model read and written by PlaceholderWidgetAdapter.
 */
public class PlaceholderWidget implements Serializable {
}
