package app.dto2;

import java.io.Serializable;

/**
 * Model read and written by EmptyAdapter.
 */
public class EmptyInfo implements Serializable {
}
