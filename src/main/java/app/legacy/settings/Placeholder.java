/*
 * Empty class with no members.
 */
package app.legacy.settings;

public class Placeholder {
}
