package operands;

/**
 * Model read and written by OnloadOperandAdapter.
 */
public class OnloadOperand extends BaseOperand {
}
