package flightenums;

import java.io.Serializable;

/**
 * Value the RefundTypeAdapter adapter carries under one of its keys.
 */
public class RefundType implements Serializable {
}
