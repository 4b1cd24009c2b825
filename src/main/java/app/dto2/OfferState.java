/*
 * Serializable offer state; its Boolean flags stay null when unset.
 */
package app.dto2;

import java.io.Serializable;

public class OfferState implements Serializable {
    public String code;
    public Boolean verified;
    public Boolean premium;
    public SelectionType details;
}
