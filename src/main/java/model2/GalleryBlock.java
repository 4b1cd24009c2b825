package model2;

import app.model8.ListSection;
import app.ui.Announcement;
import app.ui.CalloutData;
import java.util.List;
import wrapper.ValueWrapper;

public class GalleryBlock extends ListSection<Announcement> { // Announcement = Anuncio
    /**
     * One CalloutData applies to the whole block, alongside the Announcement list.
     */
    public CalloutData layout;

    public List<ValueWrapper<Announcement>> components;
}
