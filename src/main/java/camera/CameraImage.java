/*
 * Built by CameraImages from one thumbnail Uri and one full-image Uri.
 */
package camera;

import android.net.Uri;

public class CameraImage {
    public CameraImage(Uri uri, Uri mediaUri) {

    }
}
