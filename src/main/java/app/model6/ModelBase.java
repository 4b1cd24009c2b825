/*
 * Abstract BaseComponent carrying a public AnnouncementValue payload for subclasses.
 */
package app.model6;

import app.model4.AnnouncementValue;
import app.ui.BaseComponent;

public abstract class ModelBase extends BaseComponent {
    public AnnouncementValue payload;
}
