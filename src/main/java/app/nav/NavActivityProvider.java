/*
 * Lets code obtain the hosting NavigationActivity without knowing its concrete class.
 */
package app.nav;

public interface NavActivityProvider {
    NavigationActivity getNavActivity();
}
