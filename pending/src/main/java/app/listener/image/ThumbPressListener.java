/*
 * Single-method callback that receives a ThumbnailGallery.ThumbEvent through onImageThumbPress.
 */
package app.listener.image;

public interface ThumbPressListener {
    void onImageThumbPress(gallery.ThumbnailGallery.ThumbEvent event);
}
