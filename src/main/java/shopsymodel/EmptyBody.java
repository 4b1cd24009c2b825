package shopsymodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyBodyTypeAdapter.
 */
public class EmptyBody implements Serializable {
}
