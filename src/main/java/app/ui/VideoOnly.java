/*
 * Holds one VideoValue, a type distinct from this package's Video.
 */
package app.ui;

public class VideoOnly extends BaseComponent {
    public VideoValue video;
}
