/*
 * Fluent builder: each setter returns the builder so calls chain, and build returns the configured
 * ImageTarget.
 */
package ui.image;

import android.net.Uri;

public interface ImageRequestBuilder {

    ImageRequestBuilder setUri(Uri uri);

    ImageRequestBuilder setTarget(ImageTarget target);

    ImageTarget build();

}
