package app.model4;

import java.io.Serializable;

/**
 * Value the ComplexTypeAdapter adapter carries under one of its keys.
 */
public class DetailInfo implements Serializable {
}
