package widget;

import java.io.Serializable;

/**
 * Model read and written by ProteusLayoutKeyDataTypeAdapter.
 */
public class ProteusLayoutKeyData implements Serializable {
    public String proteusLayoutKey;
}
