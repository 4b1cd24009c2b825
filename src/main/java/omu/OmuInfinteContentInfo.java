package omu;

import java.io.Serializable;

/**
 * Model read and written by OmuInfinteContentInfoTypeAdapter.
 */
public class OmuInfinteContentInfo implements Serializable {
    public String title;
    public String contentProvider;
    public String dataKey;
}
