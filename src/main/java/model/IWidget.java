package model;

import java.io.Serializable;

/**
 * Value the PageWidgetAdapter adapter carries under one of its keys.
 */
public class IWidget implements Serializable {
}
