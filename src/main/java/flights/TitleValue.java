package flights;

import java.io.Serializable;

/**
 * Model read and written by TitleValueTypeAdapter.
 */
public class TitleValue implements Serializable {
    public String title;
    public String value;
}
