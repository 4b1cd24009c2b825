package cartrequest;

import java.io.Serializable;

/**
 * Model read and written by ComboContextAdapter.
 */
public class ComboContext implements Serializable {
    public String comboId;
    public int comboCount;
    public Integer replicationValue;
}
