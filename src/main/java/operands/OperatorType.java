package operands;

import java.io.Serializable;

/**
 * Value the OperationOperandAdapter adapter carries under one of its keys.
 */
public class OperatorType implements Serializable {
}
