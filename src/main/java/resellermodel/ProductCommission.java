package resellermodel;

import app.model4.Action;
import java.io.Serializable;

/**
 * Model read and written by ResellerTitleTypeAdapter.
 */
public class ProductCommission implements Serializable {
    public java.lang.Boolean background;
    public Action subTitle;
    public Action title;
}
