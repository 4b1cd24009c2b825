/*
 * Declares a model class with no fields, which carries no data.
 */
package app.model.page2;

public class EmptyModel{
}
