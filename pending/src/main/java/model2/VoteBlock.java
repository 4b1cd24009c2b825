package model2;

import base.ListSection;
import app.ui.ProgressItem;
import app.ui.ProgressBlock;
import wrapper.ValueWrapper;
import java.util.List;

/**
 * Specializes ListSection with ProgressItem and declares no members of its own.
 */
public class VoteBlock extends ListSection<ProgressItem> {

    public List<ValueWrapper<ProgressBlock>> renderableComponents;
}
