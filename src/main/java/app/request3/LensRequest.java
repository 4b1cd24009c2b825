/*
 * A request built from an image source, an image id and an integer request type.
 */
package app.request3;

public class LensRequest {
    public LensRequest(String imageSource, String imageId, int requestType) {
    }
}
