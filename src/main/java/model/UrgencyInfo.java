package model;

import java.io.Serializable;

/**
 * Value the ProductCardTypeAdapter adapter carries under one of its keys.
 */
public class UrgencyInfo implements Serializable {
}
