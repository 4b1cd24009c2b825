package app.model4;

import java.io.Serializable;

/**
 * Value the ComponentListAltDataTypeAdapter, StagFactory adapters carry under one of its keys.
 */
public class ComponentZ implements Serializable {
}
