package app.model4;

import java.io.Serializable;

/**
 * Value the CollapsibleComponentsAdapter adapter carries under one of its keys.
 */
public class Component implements Serializable {
}
