/*
 * Serializable entry with a name, label, price detail, and enabled and visible flags.
 */
package app.model.transfer;

import app.model.PriceInfo;

import java.io.Serializable;

public class TransferDetail implements Serializable {
    public boolean enabled;
    public PriceInfo detail;
    public String name;
    public String label;
    public boolean visible;
}
