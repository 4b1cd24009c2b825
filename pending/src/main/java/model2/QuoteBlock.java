package model2;

import base.ListSection;
import app.ui.VideoCard;

/**
 * Specializes ListSection with VideoCard and declares no members of its own.
 */
public class QuoteBlock extends ListSection<VideoCard> {}
