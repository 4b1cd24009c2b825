package app.claim;

import java.io.Serializable;

/**
 * Value the CartItemTypeAdapter adapter carries under one of its keys.
 */
public class Claim implements Serializable {
}
