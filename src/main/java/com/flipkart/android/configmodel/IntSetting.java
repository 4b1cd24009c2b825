/*
 * Wraps a single int value, which is zero until it is set.
 */
package com.flipkart.android.configmodel;

public class IntSetting {

	public int value;
	
}
