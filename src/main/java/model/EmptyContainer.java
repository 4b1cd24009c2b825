package model;

import java.io.Serializable;

/**
 * Model read and written by EmptyContainerAdapter.
 */
public class EmptyContainer implements Serializable {
}
