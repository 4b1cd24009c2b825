package transactmodel;

import java.io.Serializable;

/**
 * Value the ShopsyTeenyTypeAdapter adapter carries under one of its keys.
 */
public class TransactActionButtonValue implements Serializable {
}
