package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.discovery.Media;

/**
 * Both fields may be null, and TitleMediaTypeAdapter writes them as JSON nulls.
 */
public class TitleMediaData {
    public Media media;
    public Lg.o_2 titleData;

    public Media getMedia() {
        return media;
    }

    public Lg.o_2 getTitleData() {
        return titleData;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setTitleData(Lg.o_2 titleData) {
        this.titleData = titleData;
    }
}
