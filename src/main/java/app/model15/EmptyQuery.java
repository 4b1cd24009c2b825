package app.model15;

import java.io.Serializable;

/**
 * Model read and written by QueryEmptyAdapter.
 */
public class EmptyQuery implements Serializable {
}
