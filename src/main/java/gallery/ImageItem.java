package gallery;

import android.net.Uri;

/**
 * A simple POJO pairing a thumbnail URI with the URI of its full-sized image.
 */

public class ImageItem
{
    /**
     * Construct an ImageItem given the URI of the thumbnail and the URI of the full-sized image
     */
    public ImageItem(Uri thumbPath, Uri imagePath)
    {
    }
}
