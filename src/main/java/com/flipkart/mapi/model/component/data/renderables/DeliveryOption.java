package com.flipkart.mapi.model.component.data.renderables;

import java.io.Serializable;

/**
 * Model read and written by DeliveryOptionTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class DeliveryOption implements Serializable {
}
