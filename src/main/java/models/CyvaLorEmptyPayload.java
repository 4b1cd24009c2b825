package models;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorEmptyPayloadAdapter.
 */
public class CyvaLorEmptyPayload implements Serializable {
}
