package lockin;

import java.io.Serializable;

/**
 * Model read and written by ExperienceActionAdapter.
 */
public class ExperienceAction implements Serializable {
    public String type;
    public String previousPageType;
    public String experienceName;
    public String url;
}
