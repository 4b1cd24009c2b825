package app.model4;

import java.io.Serializable;

/**
 * Value the ActionPairTypeAdapter, ActionStateTypeAdapter adapters carry under one of its keys.
 */
public class ActionValue implements Serializable {
}
