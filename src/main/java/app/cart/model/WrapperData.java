/*
 * Serializable holder whose only field wraps a FlagMap.
 */
package app.cart.model;

import java.io.Serializable;

public class WrapperData implements Serializable {

    public FlagMap wrapped;
}
