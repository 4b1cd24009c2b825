package app.placeholder2;

import java.io.Serializable;

/**
 * Model read and written by SkipAllFieldsAdapterB.
 */
public class SkipAllFieldsPayloadB implements Serializable {
}
