package image;

/**
 * Width and height, in pixels, of the image to ask the image server for.
 */
public class ImageSize {
    public int width;
    public int height;
}
