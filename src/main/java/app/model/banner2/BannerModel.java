/*
 * Label model that adds a visibility flag and a message text to LabelBase.
 */
package app.model.banner2;

import app.label.LabelBase;

public class BannerModel extends LabelBase {
    public boolean visible;

    public String message;
}
