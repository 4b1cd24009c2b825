package model;

import java.io.Serializable;

/**
 * Value the RenderableComponentsTypeAdapter adapter carries under one of its keys.
 */
public class ImageTextItem implements Serializable {
}
