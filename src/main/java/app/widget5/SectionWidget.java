/*
 * Section component that holds ContentWidget text and an ImageComponent action.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class SectionWidget extends BaseComponent {
    public ContentWidget content;
    public ImageComponent action;
}
