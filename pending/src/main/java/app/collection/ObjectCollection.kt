/*
 * Abstract base that is both a read-only Collection<Any> and a Scope.
 */
package app.collection

import descriptor.scope.Scope

abstract class ObjectCollection : Collection<Any>, Scope
