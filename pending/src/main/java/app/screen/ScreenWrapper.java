package app.screen;

import app.common.Wrapper;
import app.model8.BaseEntity;
import app.screenmodel.ScreenModel;

/**
 * data wraps a single ScreenModel in the shared Wrapper type.
 */
public class ScreenWrapper extends BaseEntity {
    public Wrapper<ScreenModel> data;
}
