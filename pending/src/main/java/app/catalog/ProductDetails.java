package app.catalog;

import java.util.List;

import app.model.widget.WidgetGroup;
import app.model4.BaseModel;
import app.model4.EmojiData;
import app.model4.MediaModel;
import wrapper.ValueWrapper;

public class ProductDetails extends BaseModel {
    public String title;

    public String brand;

    public String subtitle;

    public String description;

    public ValueWrapper<MediaModel> heroImage;

    public ValueWrapper<EmojiData> banner;

    public List<String> tags;

    public String footer;

    /**
     * sections and tags start null, not empty, so callers must check for null before iterating
     * either list.
     */
    public List<ValueWrapper<WidgetGroup>> sections;
}
