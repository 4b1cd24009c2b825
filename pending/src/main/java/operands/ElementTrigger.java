package operands;

import java.io.Serializable;

/**
 * Model read and written by OperationOperandAdapter.
 */
public class ElementTrigger implements Serializable {
    public String operandType;
    public OperatorType operator;
    public Object operands;
}
