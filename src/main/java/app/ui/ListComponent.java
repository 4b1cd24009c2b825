package app.ui;

import java.io.Serializable;

/**
 * Value the RenderableComponentsListTypeAdapter adapter carries under one of its keys.
 */
public class ListComponent implements Serializable {
}
