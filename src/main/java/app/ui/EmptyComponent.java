/*
 * Declares an empty class extending only Object, not BaseComponent.
 */
package app.ui;

public class EmptyComponent {
}
