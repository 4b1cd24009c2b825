package app.item;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorExtraOperandAdapter.
 */
public class CyvaLorExtraOperand implements Serializable {
}
