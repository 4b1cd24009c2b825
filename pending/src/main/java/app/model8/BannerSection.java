package app.model8;

/**
 * Section that adds a description to BaseSection's title and subtitle.
 */
public class BannerSection extends BaseSection {

    public String description;
}
