package browsemodel;

import java.io.Serializable;

/**
 * Model read and written by SelectionParamsAdapter.
 */
public class Resource implements Serializable {
    public boolean selected;
    public String params;
}
