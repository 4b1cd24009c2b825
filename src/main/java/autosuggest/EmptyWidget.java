package autosuggest;

import java.io.Serializable;

/**
 * Model read and written by EmptyWidgetAdapter.
 */
public class EmptyWidget implements Serializable {
}
