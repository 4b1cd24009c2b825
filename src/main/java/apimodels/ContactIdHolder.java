package apimodels;

import java.io.Serializable;

/**
 * Model read and written by ContactIdAdapter.
 */
public class ContactIdHolder implements Serializable {
    public String contactId;
}
