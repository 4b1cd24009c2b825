/*
 * Marks a ScopeContext as class-level without adding any members.
 */
package descriptor.scope

interface ClassScopeContext : ScopeContext
