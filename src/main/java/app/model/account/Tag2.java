package app.model.account;

import java.io.Serializable;

/**
 * A tag holding a single label.
 */
public class Tag2 implements Serializable {
    /**
     * label is the only field and stays null until assigned.
     */
    public String label;
}
