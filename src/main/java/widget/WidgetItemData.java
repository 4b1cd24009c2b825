package widget;

import java.io.Serializable;

/**
 * Value the RenderableComponentsTypeAdapter adapter carries under one of its keys.
 */
public class WidgetItemData implements Serializable {
}
