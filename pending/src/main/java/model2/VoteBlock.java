package model2;

import base.ListSection;
import app.ui.ProgressItem;

/**
 * Specializes ListSection with ProgressItem and declares no members of its own.
 */
public class VoteBlock extends ListSection<ProgressItem> {
}
