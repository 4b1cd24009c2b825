package app.screen;

import java.util.List;

import app.common.Wrapper;
import app.entry.ScreenEntry;

import entity.RecordMarker;

/**
 * screens keeps its wrapped ScreenEntry values in list order.
 */
public class ScreenList extends RecordMarker {
    public List<Wrapper<ScreenEntry>> screens;
}
