/*
 * Declares an empty class with no fields or methods, so subclasses inherit only Object's members.
 */
package app.model;

public class BaseRecord {

}
