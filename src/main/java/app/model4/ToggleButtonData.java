package app.model4;

/**
 * ButtonData with a boxed toggled flag, null until set.
 */
public class ToggleButtonData extends ButtonData {

    public Boolean toggled;

}
