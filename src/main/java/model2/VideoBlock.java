/*
 * ListSection of BannerContent with a list of wrapped BannerContent components.
 */
package model2;

import app.model8.ListSection;
import app.ui.BannerContent;
import wrapper.ValueWrapper;
import java.util.List;

public class VideoBlock extends ListSection<BannerContent> {

    public List<ValueWrapper<BannerContent>> components;
}
