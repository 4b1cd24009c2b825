/*
 * BaseEntity subclass holding a list of ScreenEntry wrappers in screens.
 */
package app.screen;

import java.util.List;

import wrapper.ValueWrapper;
import com.flipkart.android.configmodel.ScreenEntry;

import app.model8.BaseEntity;

public class ScreenList extends BaseEntity {
    public List<ValueWrapper<ScreenEntry>> screens;
}
