package operands;

import java.io.Serializable;

/**
 * Model read and written by OperandAdapter.
 */
public class Operand implements Serializable {
    public String operandType;
}
