package app.dto2;

import java.io.Serializable;

/**
 * Model read and written by SelectionTypeAdapter.
 */
public class SelectionType implements Serializable {
}
