/*
 * Plain holder for the action bar's colour, theme and title strings.
 */
package ui.layout;

public class ActionBarConfig {
    public String actionBarColor;
    public String actionBarTheme;
    public String actionBarTitle;

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getActionBarTheme() {
        return actionBarTheme;
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    /**
     * Reads the same field as getActionBarTheme, so the two names are interchangeable.
     */
    public String getTheme() {
        return actionBarTheme;
    }
    public void setActionBarColor(String actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    public void setActionBarTheme(String actionBarTheme) {
        this.actionBarTheme = actionBarTheme;
    }

    public void setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
    }

    /**
     * Writes the same field as setActionBarTheme; whichever call runs last wins.
     */
    public void setTheme(String actionBarTheme) {
        this.actionBarTheme = actionBarTheme;
    }




}
