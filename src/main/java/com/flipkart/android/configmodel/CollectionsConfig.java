/*
 * Gson-mapped settings for collections, read from the keys enableCollections,
 * addToCollectionsAction and goToCollectionsAction; the feature stays off unless the JSON turns it
 * on, and either action may be null.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for collections' related config
 */
public class CollectionsConfig {

    @SerializedName("enableCollections")
    public boolean collectionsEnabled = false;

    @SerializedName("addToCollectionsAction")
    public RenderableAction addToCollectionsAction;

    @SerializedName("goToCollectionsAction")
    public RenderableAction goToCollectionsAction;

}
