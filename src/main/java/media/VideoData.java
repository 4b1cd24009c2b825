package media;

import app.ui.BaseComponent;

import java.io.Serializable;
import java.util.List;

/**
 * One video item of a video widget: its title, subtitle and the variants it comes in, each with
 * its video id and the URLs it is served from.
 */
public class VideoData extends BaseComponent {
    public String title;
    public String subtitle;
    public List<Variant> variants;

    public static class Variant implements Serializable {
        public String id;
        public List<String> urls;
    }
}
