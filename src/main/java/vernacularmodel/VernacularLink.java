package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by VernacularLinkAdapter.
 */
public class VernacularLink implements Serializable {
    public String type;
    public String locale;
    public String url;
    public String baseUrl;
}
