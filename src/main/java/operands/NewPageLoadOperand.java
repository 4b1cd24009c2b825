package operands;

import java.io.Serializable;

/**
 * Model read and written by NewPageLoadOperandAdapter.
 */
public class NewPageLoadOperand implements Serializable {
    public String operandType;
}
