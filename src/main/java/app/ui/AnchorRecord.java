/*
 * Component pairing a tag string with an anchor image component.
 */
package app.ui;

public class AnchorRecord extends BaseComponent {

    public String tag;
    public ImageComponent anchor;
}
