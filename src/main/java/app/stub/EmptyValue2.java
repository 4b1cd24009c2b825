package app.stub;

import java.io.Serializable;

/**
 * Model read and written by EmptyValueTypeAdapter2.
 */
public class EmptyValue2 implements Serializable {
}
