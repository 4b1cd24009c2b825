package model2;

import base.ListSection;
import app.ui.BannerContent;

/**
 * Specializes ListSection with BannerContent and declares no members of its own.
 */
public class VideoBlock extends ListSection<BannerContent> {}
