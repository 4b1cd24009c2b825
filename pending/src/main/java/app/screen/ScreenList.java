package app.screen;

import java.util.List;

import app.common.Wrapper;
import app.entry.ScreenEntry;

import app.model8.BaseEntity;

/**
 * screens keeps its wrapped ScreenEntry values in list order.
 */
public class ScreenList extends BaseEntity {
    public List<Wrapper<ScreenEntry>> screens;
}
