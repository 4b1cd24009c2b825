/*
 * ListSection of Announcement adding a single CalloutData layout field.
 */
package model2;

import app.model8.ListSection;
import app.ui.Announcement;
import app.ui.CalloutData;

public class GalleryBlock extends ListSection<Announcement> { // Announcement = Anuncio
    public CalloutData layout;
}
