package com.flipkart.mapi.model.component.data.renderables;

import java.io.Serializable;

/**
 * Model read and written by ReviewTagTypeAdapter.
 */
public class ReviewTag implements Serializable {
}
