/*
 * Declares an abstract subtype of BaseEntity that adds no members.
 */
package app.model8;

public abstract class AbstractPayload extends BaseEntity {
}
