package buy;

import java.io.Serializable;

/**
 * Value the ProductCardAdapter adapter carries under one of its keys.
 */
public class Buyability implements Serializable {
}
