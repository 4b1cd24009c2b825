package operands;

import java.io.Serializable;

/**
 * Model read and written by OnloadOperandAdapter.
 */
public class OnloadOperand implements Serializable {
    public String operandType;
}
