/*
 * Serializable pair of a string key and its string value.
 */
package app.model.transfer;

import java.io.Serializable;

public class TransferItem implements Serializable {
    public String key;
    public String value;
}
