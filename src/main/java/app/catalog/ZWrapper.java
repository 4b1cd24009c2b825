package app.catalog;

import java.io.Serializable;

/**
 * Value the FormattedDataAdapter adapter carries under one of its keys.
 */
public class ZWrapper implements Serializable {
}
