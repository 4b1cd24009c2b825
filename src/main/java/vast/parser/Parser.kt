/*
 * Contract for turning an XML string into a T, failing with ErrorCodeException.
 */
package vast.parser

import error.ErrorCodeException

interface Parser<T> {
    @Throws(ErrorCodeException::class)
    fun parse(xmlString: String): T
}
