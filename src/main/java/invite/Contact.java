package invite;

import java.io.Serializable;

/**
 * Model read and written by ContactTypeAdapter.
 */
public class Contact implements Serializable {
    public String name;
    public String mobileNumber;
}
