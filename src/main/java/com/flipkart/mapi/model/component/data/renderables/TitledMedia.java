/*
 * Pairs a Media item with title data kept as an untyped Gson JsonObject, so whatever fields the
 * title carries pass through without a fixed model.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.discovery.Media;

public class TitledMedia {
    public Media media;
    public com.google.gson.JsonObject titleData;

    public Media getMedia() {
        return this.media;
    }

    public com.google.gson.JsonObject getTitleData() {
        return this.titleData;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setTitleData(com.google.gson.JsonObject titleData) {
        this.titleData = titleData;
    }
}
