/*
 * Serializable pair of a string value and a raw, untyped wrapper payload.
 */
package transfer;

import java.io.Serializable;

import wrapper.ValueWrapper;

public class PayloadHolder implements Serializable {
    public String value;

    public ValueWrapper payload;
}
