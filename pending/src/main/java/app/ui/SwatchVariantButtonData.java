package app.ui;

import wrapper.ValueWrapper;
import app.model.screen.ActionWidget;

public class SwatchVariantButtonData extends ActionWidget {
    /**
     * The only field added to ActionWidget. It stays null when the JSON omits it.
     */
    public ValueWrapper<EnabledRecord> enabledState;
}
