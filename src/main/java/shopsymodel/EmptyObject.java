package shopsymodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectTypeAdapter.
 */
public class EmptyObject implements Serializable {
}
