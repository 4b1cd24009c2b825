package com.flipkart.mapi.model.models;

import java.io.Serializable;

/**
 * Model read and written by RuntimeTypeAdapterWrapper.
 */
public class T implements Serializable {
}
