package model;

import java.io.Serializable;

/**
 * Model read and written by EmptyBodyAdapter.
 */
public class EmptyBody implements Serializable {
}
