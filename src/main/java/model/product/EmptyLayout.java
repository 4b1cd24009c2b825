package model.product;

import java.io.Serializable;

/**
 * Model read and written by EmptyLayoutAdapter.
 */
public class EmptyLayout implements Serializable {
}
