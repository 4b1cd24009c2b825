package actiondata;

import java.io.Serializable;

/**
 * Model read and written by MethodActionAdapter.
 */
public class MethodAction implements Serializable {
    public String type;
    public String method;
}
