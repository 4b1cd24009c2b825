package models;

import java.io.Serializable;

/**
 * Model read and written by TrackingWrapperTypeAdapter.
 */
public class TrackingWrapper implements Serializable {
    public app.cart.model.WrapperData omnitureInfo;
}
