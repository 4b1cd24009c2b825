/*
 * Component wrapping a single PageContentModel as its screen.
 */
package app.model17;

import app.ui.BaseComponent;

public class PageWrapperModel extends BaseComponent {

    public PageContentModel screen;

}
