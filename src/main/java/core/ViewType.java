package core;

import java.io.Serializable;

/**
 * Value the ImageTypeAdapter adapter carries under one of its keys.
 */
public class ViewType implements Serializable {
}
