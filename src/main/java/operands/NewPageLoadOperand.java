package operands;

/**
 * Model read and written by NewPageLoadOperandAdapter.
 */
public class NewPageLoadOperand extends BaseOperand {
}
