/*
 * Declares two no-argument callbacks, one for the navigation context, one general.
 */
package app.bottombar;

public interface NavigationContextListener {
    public void updateNavigationContext();

    public void update();
}
