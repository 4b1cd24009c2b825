package entity;

import java.io.Serializable;

/**
 * A Serializable class with no fields, so its instances carry no state.
 */
public class RecordMarker implements Serializable {
}
