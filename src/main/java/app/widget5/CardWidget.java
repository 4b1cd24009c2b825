/*
 * Card component model: icon, title, subtitle and button callouts, main and badge images, a
 * wrapped footer image and a free-form tag string.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

public class CardWidget extends BaseComponent {
    public CalloutData icon;
    public CalloutData title;
    public CalloutData subtitle;
    public CalloutData button;
    public ImageComponent image;
    public ValueWrapper<ImageComponent> footer;
    public ImageComponent badge;
    public String tag;
}
