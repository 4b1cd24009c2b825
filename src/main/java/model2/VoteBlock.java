package model2;

import app.model8.ListSection;
import app.ui.ProgressBlock;
import wrapper.ValueWrapper;
import java.util.List;

/**
 * Specializes ListSection with ProgressItem and declares no members of its own.
 */
public class VoteBlock extends ListSection<ProgressBlock> {

    public List<ValueWrapper<ProgressBlock>> renderableComponents;
}
