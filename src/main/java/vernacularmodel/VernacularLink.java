package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by VernacularLinkAdapter.
 */
public class VernacularLink extends actionmodel.ActionResponseContext implements Serializable {
    public String locale;
    public String url;
    public String baseUrl;
}
