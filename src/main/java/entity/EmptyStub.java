package entity;

/**
 * An empty class body with no fields, constructors or methods declared.
 */
public class EmptyStub {
}
