package ui;

import java.io.Serializable;

/**
 * Value the DenominationDataTypeAdapter adapter carries under one of its keys.
 */
public class DenominationData implements Serializable {
}
