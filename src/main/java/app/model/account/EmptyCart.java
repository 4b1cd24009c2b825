package app.model.account;

import java.io.Serializable;

/**
 * Model read and written by EmptyCartAdapter.
 */
public class EmptyCart implements Serializable {
}
