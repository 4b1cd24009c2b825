package model;

import app.ui.ImageComponent;
import app.ui.TitleText;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Value the RenderableComponentsTypeAdapter adapter carries under one of its keys.
 */
public class ImageTextItem implements Serializable {
    public ValueWrapper<TitleText> title;
    public ValueWrapper<TitleText> subtitle;
    public ValueWrapper<ImageComponent> image;
    public String message;
}
