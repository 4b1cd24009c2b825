/*
 * Holds player settings as public mutable fields that PlayerConfigTypeAdapter fills from JSON, one
 * field per key.
 */
package com.flipkart.android.configmodel;

import java.util.ArrayList;
import java.util.Map;

public class PlayerConfig {
	
	public Map<String,Integer> sourcePriorityMap;
	public boolean defaultMute;
	public int maxConcurrentPlayers;
	/**
	 * 200 stays in place when the JSON has no minBufferThresholdMs key, because the adapter only
	 * assigns fields whose keys appear.
	 */
	public int minBufferThresholdMs = 200;
	public Map<String, Integer> codecPriorityMap;
	public ArrayList<String> softwareCodecStartWith;
	public IntSetting downloadWhen, playWhen;
	public LoadConfig.TimeRangeConfig videoHealthConfig;
	public Long initialBitrateEstimate;
	public Map<String, Long> initialBitrateEstimateNwType;
	public LiveVideoConfig liveVideoConfig;
	public LongVideoConfig longVideoConfig;
	public boolean enableTrackSelection = false;
}
