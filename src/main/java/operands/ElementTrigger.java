package operands;

import java.util.List;

/**
 * Model read and written by OperationOperandAdapter.
 */
public class ElementTrigger extends BaseOperand {
    public OperatorType operator;
    public List<BaseOperand> operands;
}
