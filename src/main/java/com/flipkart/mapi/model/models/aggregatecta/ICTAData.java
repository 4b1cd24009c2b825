package com.flipkart.mapi.model.models.aggregatecta;

/**
 * The data of an aggregate call to action. Serialized and read through the app's Gson.
 */
public class ICTAData {
}
