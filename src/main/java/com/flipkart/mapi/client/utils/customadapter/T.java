package com.flipkart.mapi.client.utils.customadapter;

import java.io.Serializable;

/**
 * Model read and written by RuntimeTypeAdapter.
 */
public class T implements Serializable {
}
