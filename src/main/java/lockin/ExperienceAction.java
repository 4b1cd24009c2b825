package lockin;

import app.dto.ValueHolder;

/**
 * Model read and written by ExperienceActionAdapter.
 */
public class ExperienceAction extends ValueHolder {
    public String previousPageType;
    public String experienceName;
    public String url;
}
