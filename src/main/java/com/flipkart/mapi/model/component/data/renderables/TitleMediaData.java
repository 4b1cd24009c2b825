/*
 * Holds a Media value alongside titleData, a Gson JsonObject kept as a JSON tree rather than
 * mapped to a model class.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.discovery.Media;

public class TitleMediaData {
    public Media media;
    public com.google.gson.JsonObject titleData;

    public Media getMedia() {
        return media;
    }

    public com.google.gson.JsonObject getTitleData() {
        return titleData;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setTitleData(com.google.gson.JsonObject titleData) {
        this.titleData = titleData;
    }
}
