/*
 * Holds an operation's outcome state plus an optional message, null by default.
 */
package app.cryptography

class CryptographyResult(
  val state: CryptographyState,
  val message: String? = null
)
