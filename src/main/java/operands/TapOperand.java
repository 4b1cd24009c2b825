package operands;

import java.io.Serializable;

/**
 * Value the CyvaLorOperandAdapter adapter carries under one of its keys.
 */
public class TapOperand extends BaseOperand {
}
