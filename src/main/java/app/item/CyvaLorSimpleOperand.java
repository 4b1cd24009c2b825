package app.item;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorSimpleOperandAdapter.
 */
public class CyvaLorSimpleOperand implements Serializable {
}
