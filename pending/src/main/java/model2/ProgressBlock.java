package model2;

import base.ListSection;
import app.ui.AnchorRecord;
import java.util.List;
import wrapper.ValueWrapper;

public class ProgressBlock extends ListSection<AnchorRecord> {

    public List<ValueWrapper<AnchorRecord>> components;
}
