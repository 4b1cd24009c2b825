package app.stub;

import java.io.Serializable;

/**
 * Model read and written by EmptyValueTypeAdapter3.
 */
public class EmptyValue3 implements Serializable {
}
