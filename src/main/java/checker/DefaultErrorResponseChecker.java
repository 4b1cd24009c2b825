package checker;

import java.io.Serializable;

/**
 * Value the FkCallAdapterFactory adapter carries under one of its keys.
 */
public class DefaultErrorResponseChecker implements Serializable {
}
