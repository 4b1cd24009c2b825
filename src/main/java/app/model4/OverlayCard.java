/*
 * Overlay card with two OverlayItem lists, primary, secondary, title and subtitle Actions, and an
 * animation.
 */
package app.model4;

import animation.Animation2;

import java.util.List;

public class OverlayCard extends BaseModel {
    public List<OverlayItem> items;
    public Action primary;
    public Action secondary;
    public Animation2 animation;

    public List<OverlayItem> overlay;
    public Action title;
    public Action subtitle;
}
