package com.flipkart.mapi.model.component.data.renderables;

import java.io.Serializable;

/**
 * Value the DataComponentsListAdapter adapter carries under one of its keys.
 */
public class RenderableItem implements Serializable {
}
