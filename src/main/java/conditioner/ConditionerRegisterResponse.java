package conditioner;

import java.io.Serializable;

/**
 * Response body of MapiService.registerConditionerAccessorFlow.
 */
public class ConditionerRegisterResponse implements Serializable {
}
