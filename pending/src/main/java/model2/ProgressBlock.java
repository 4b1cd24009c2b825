package model2;

import base.ListSection;
import app.ui.AnchorRecord;

public class ProgressBlock extends ListSection<AnchorRecord> {}
