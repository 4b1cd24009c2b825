package com.flipkart.rome.datatypes.response.page.v4.federator;

import java.io.Serializable;

/**
 * Value the SearchSessionAdapter adapter carries under one of its keys.
 */
public class Federator implements Serializable {
}
