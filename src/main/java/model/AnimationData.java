package model;

import java.io.Serializable;

/**
 * Value the WidgetHeaderTypeAdapter adapter carries under one of its keys.
 */
public class AnimationData implements Serializable {
}
