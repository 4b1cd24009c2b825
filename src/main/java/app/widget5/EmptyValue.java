package app.widget5;

import java.io.Serializable;

/**
 * Model read and written by EmptyValueAdapter.
 */
public class EmptyValue implements Serializable {
}
