package app.metrics;

import java.io.Serializable;

/**
 * Model read and written by EmiEmptyAdapter.
 */
public class EmiEmptyOption implements Serializable {
}
