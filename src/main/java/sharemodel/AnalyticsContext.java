package sharemodel;

import java.io.Serializable;

/**
 * Model read and written by AnalyticsContextAdapter.
 */
public class AnalyticsContext implements Serializable {
    public CategoryInfo analyticsInfo;
}
