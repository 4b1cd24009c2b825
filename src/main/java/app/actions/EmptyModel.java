/*
 * Empty class with no fields or methods; it carries no data.
 */
package app.actions;

public class EmptyModel {
}
