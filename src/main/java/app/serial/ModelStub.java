/*
 * A class with no members; it holds no state and adds no behaviour.
 */
package app.serial;

public class ModelStub {}
