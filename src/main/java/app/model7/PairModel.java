/*
 * Serializable pair of an image component and callout data.
 */
package app.model7;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import java.io.Serializable;

public class PairModel implements Serializable {
    public ImageComponent primary;
    public CalloutData secondary;
}
