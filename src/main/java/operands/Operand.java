package operands;

/**
 * Model read and written by OperandAdapter.
 */
public class Operand extends BaseOperand {
}
