package com.flipkart.rome.datatypes.response.amp.timeline.enums;

import java.io.Serializable;

/**
 * Value the ProductViewWidgetAdapter adapter carries under one of its keys.
 */
public class TimelinePosition implements Serializable {
}
