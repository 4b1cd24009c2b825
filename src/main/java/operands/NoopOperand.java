package operands;


/**
 * Model read and written by NoopOperandAdapter.
 */
public class NoopOperand extends app.item.Item {
}
