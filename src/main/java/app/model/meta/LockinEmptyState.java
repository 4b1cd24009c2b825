package app.model.meta;

import java.io.Serializable;

/**
 * Model read and written by EmptyStateTypeAdapter.
 */
public class LockinEmptyState implements Serializable {
}
