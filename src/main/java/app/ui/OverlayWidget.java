/*
 * Holds an overlay's title and subtitle, its list of border styles, an animation and a type
 * string.
 */
package app.ui;

import animation.Animation2;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by OverlayWidgetTypeAdapter.
 */
public class OverlayWidget implements Serializable {
    public String type;
    public List<BorderStyle> overlay;
    public CalloutData title;
    public CalloutData subtitle;
    public Animation2 animation;
}
