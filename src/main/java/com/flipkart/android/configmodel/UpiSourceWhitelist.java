/*
 * Holds the upiSourceWhitelistingEnabled switch and the whitelistedSources string list, each bound
 * to a JSON key of the same name.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpiSourceWhitelist
{
	@SerializedName("upiSourceWhitelistingEnabled")
	public boolean upiSourceWhitelistingEnabled;
	
	@SerializedName("whitelistedSources")
	public ArrayList<String> whitelistedSources;
}
