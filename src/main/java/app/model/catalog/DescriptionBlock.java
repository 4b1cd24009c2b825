package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by DescriptionBlockTypeAdapter.
 */
public class DescriptionBlock implements Serializable {
    public String body;
    public ComponentAction startImage;
    public ComponentAction endImage;
    public String bullet;
    public boolean ff;
}
