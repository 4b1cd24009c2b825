/*
 * Serializable named group holding its media items in a ValueWrapper of ButtonData.
 */
package app.media;

import app.ui.ButtonData;

import wrapper.ValueWrapper;

import java.io.Serializable;

public class MediaGroup implements Serializable {
    public String groupName;
    public ValueWrapper<ButtonData> mediaItems;
}
