package app.payload;

import java.io.Serializable;

/**
 * Model read and written by SuggestItemAdapter.
 */
public class SuggestItem implements Serializable {
}
