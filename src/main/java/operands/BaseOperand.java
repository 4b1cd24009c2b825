package operands;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorOperandAdapter.
 */
public class BaseOperand implements Serializable {
    public String operandType;
}
