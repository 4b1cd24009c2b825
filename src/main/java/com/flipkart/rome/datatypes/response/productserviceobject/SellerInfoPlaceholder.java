package com.flipkart.rome.datatypes.response.productserviceobject;

import java.io.Serializable;

/**
 * Value the DynamicImageValueTypeAdapter adapter carries under one of its keys.
 */
public class SellerInfoPlaceholder implements Serializable {
}
