package operands;

import java.io.Serializable;

/**
 * Model read and written by NoopOperandAdapter.
 */
public class NoopOperand implements Serializable {
    public String operandType;
}
