package app.stub;

import java.io.Serializable;

/**
 * Model read and written by EmptyValueTypeAdapter5.
 */
public class EmptyValue5 implements Serializable {
}
