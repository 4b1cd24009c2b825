/*
 * Component carrying a url and a text on top of BaseComponent.
 */
package app.model.section;

import app.ui.BaseComponent;

public class ItemLabel extends BaseComponent {
    public String url;
    public String text;

}
