package com.flipkart.mapi.model.browse;

import java.io.Serializable;

/**
 * Model read and written by ProductInfoLevelTypeAdapter.
 */
public class ProductInfoLevel implements Serializable {
}
