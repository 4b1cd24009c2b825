/*
 * Contract for turning a cryptography request into a cryptography result.
 */
package app.scope

import app.cryptography.CryptographyRequest
import app.cryptography.CryptographyResult

interface ConfigResolver {
    fun resolve(request: CryptographyRequest) : CryptographyResult
}
