/*
 * Serializable link model with url and title strings and an ImageComponent icon.
 */
package app.cart.model;

import app.ui.ImageComponent;

import java.io.Serializable;

public class LinkInfo implements Serializable {
    public String url;
    public String title;
    public ImageComponent icon;

}
