/*
 * Serializable pairing of an ImageComponent source with a text label.
 */
package app.model17;

import app.ui.ImageComponent;

import java.io.Serializable;

public class ComponentRef implements Serializable {

    public ImageComponent source;

    public String label;

}
