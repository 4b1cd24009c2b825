package transact;

import java.io.Serializable;

/**
 * Model read and written by TransactWidgetSkippingAdapter.
 */
public class TransactWidget implements Serializable {
}
