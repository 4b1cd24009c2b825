package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import java.io.Serializable;

/**
 * Value the CuePointAdapter adapter carries under one of its keys.
 */
public class SummaryVideoValue implements Serializable {
}
