/*
 * BaseEntity subclass holding one ScreenModel wrapper in data.
 */
package app.screen;

import wrapper.ValueWrapper;
import app.model8.BaseEntity;
import app.content.ScreenModel;

public class ScreenWrapper extends BaseEntity {
    public ValueWrapper<ScreenModel> data;
}
