package app.screen;

import app.common.Wrapper;
import entity.RecordMarker;
import app.screenmodel.ScreenModel;

/**
 * data wraps a single ScreenModel in the shared Wrapper type.
 */
public class ScreenWrapper extends RecordMarker {
    public Wrapper<ScreenModel> data;
}
